package net.fenvolix.minigames.lobby.cosmetics.lobby.mounts.entity;

import net.minecraft.server.v1_8_R3.EntityHorse;
import net.minecraft.server.v1_8_R3.PathfinderGoalSelector;
import net.minecraft.server.v1_8_R3.World;

/**
 * A mount horse: it has no goals of its own, so it neither wanders nor attacks; the mount handler
 * walks it after its owner.
 */
public class MountHorseEntity extends EntityHorse {

    public MountHorseEntity(World world) {
        super(world);
        // Empty selectors replace the goals and targets super set up; a null world gives a null
        // profiler.
        this.goalSelector = new PathfinderGoalSelector(world != null ? world.methodProfiler : null);
        this.targetSelector = new PathfinderGoalSelector(world != null ? world.methodProfiler : null);
    }
}
