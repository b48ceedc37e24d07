// Stand-in for Bukkit 1.8.8's org.bukkit.event.entity.CreatureSpawnEvent: a living entity about to spawn, and why.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

public class CreatureSpawnEvent extends EntitySpawnEvent {
    private final SpawnReason spawnReason;

    public CreatureSpawnEvent(final LivingEntity spawnee, final SpawnReason spawnReason) {
        super(spawnee);
        this.spawnReason = spawnReason;
    }

    @Override
    public LivingEntity getEntity() {
        return (LivingEntity) entity;
    }

    public SpawnReason getSpawnReason() {
        return spawnReason;
    }

    /**
     * Only the reasons the project names, CUSTOM for entities plug-ins spawn and DEFAULT for
     * entities added to the world directly.
     */
    public enum SpawnReason {
        BUILD_SNOWMAN,
        BUILD_IRONGOLEM,
        BUILD_WITHER,
        CUSTOM,
        DEFAULT
    }
}
