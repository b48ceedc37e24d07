// Stand-in for NMS v1_8_R3's net.minecraft.server.World: the members the project calls.
package net.minecraft.server.v1_8_R3;

public abstract class World {
    public MethodProfiler methodProfiler;

    /**
     * Adds the entity to the world, where players are shown it; false when it was refused.
     */
    public abstract boolean addEntity(Entity entity);
}
