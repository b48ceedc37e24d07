package net.fenvolix.minigames.lobby.cosmetics.lobby.mounts.entity;

import net.minecraft.server.v1_8_R3.EntitySheep;
import net.minecraft.server.v1_8_R3.PathfinderGoalSelector;
import net.minecraft.server.v1_8_R3.World;

/**
 * A mount sheep: it has no goals of its own, so it neither wanders nor attacks; the mount handler
 * walks it after its owner.
 */
public class MountSheepEntity extends EntitySheep {

    public MountSheepEntity(World world) {
        super(world);
        // Empty selectors replace the vanilla goals and targets from super; a null world gives a
        // null profiler.
        this.goalSelector = new PathfinderGoalSelector(world != null ? world.methodProfiler : null);
        this.targetSelector = new PathfinderGoalSelector(world != null ? world.methodProfiler : null);
    }
}
