// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityFireworks: a firework rocket, which bursts when its flight
// time is up.
package net.minecraft.server.v1_8_R3;

public class EntityFireworks extends Entity {
    /**
     * Ticks flown so far.
     */
    public int ticksFlown;
    /**
     * Ticks of flight before the burst.
     */
    public int expectedLifespan;

    public EntityFireworks(World world) {
        super(world);
    }
}
