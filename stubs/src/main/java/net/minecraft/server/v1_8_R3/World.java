// Stand-in for NMS v1_8_R3's net.minecraft.server.World: the members the project and the host stand-in call. The
// host stand-in's world (CraftWorld) keeps the blocks and entities.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.event.entity.CreatureSpawnEvent;

public abstract class World {
    public MethodProfiler methodProfiler;
    private final CraftWorld world;

    protected World(CraftWorld world) {
        this.world = world;
    }

    public CraftWorld getWorld() {
        return world;
    }

    public CraftServer getServer() {
        return world.getServer();
    }

    /**
     * Adds the entity to the world, where players are shown it; false when it was refused (a
     * cancelled spawn event).
     */
    public boolean addEntity(Entity entity) {
        return world.addEntity(entity, CreatureSpawnEvent.SpawnReason.DEFAULT);
    }

    /**
     * A block's animation for the players near it (a chest's lid); the in-memory world has no
     * players' screens to change.
     */
    public void playBlockAction(BlockPosition position, Block block, int action, int param) {
    }
}
