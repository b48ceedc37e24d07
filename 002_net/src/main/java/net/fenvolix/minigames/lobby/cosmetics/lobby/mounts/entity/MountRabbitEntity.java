package net.fenvolix.minigames.lobby.cosmetics.lobby.mounts.entity;

import net.minecraft.server.v1_8_R3.EntityRabbit;
import net.minecraft.server.v1_8_R3.PathfinderGoalSelector;
import net.minecraft.server.v1_8_R3.World;

/**
 * A mount rabbit: it has no goals of its own, so it neither wanders nor attacks; the mount handler
 * walks it after its owner.
 */
public class MountRabbitEntity extends EntityRabbit {

    public MountRabbitEntity(World world) {
        super(world);
        // Empty selectors drop the vanilla goals and targets super set up; a null world gives a
        // null profiler.
        this.goalSelector = new PathfinderGoalSelector(world != null ? world.methodProfiler : null);
        this.targetSelector = new PathfinderGoalSelector(world != null ? world.methodProfiler : null);
    }
}
