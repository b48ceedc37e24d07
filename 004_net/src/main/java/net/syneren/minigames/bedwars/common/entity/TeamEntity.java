/*
 * Describes a mob owned by a team, pairing its UUID, living entity and owner, plus the metadata
 * key that stores it on the entity.
 */
package net.syneren.minigames.bedwars.common.entity;

import java.util.UUID;

import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.utils.metadata.MetadataKey;

import org.bukkit.entity.LivingEntity;

public interface TeamEntity {

    MetadataKey<TeamEntity> TEAM_ENTITY_META_DATA = MetadataKey.create("TeamEntity", TeamEntity.class);

    UUID getUuid();

    Team<?> getOwner();

    void setOwner(Team<?> teams);

    LivingEntity getEntity();

    void setEntity(LivingEntity entity);

    /**
     * Casts the owner to the requested team type; a null owner or a different type throws.
     */
    default <T extends Team<?>> T getTeamAs(Class<T> clazz) {
        if (clazz.isInstance(this.getOwner())) {
            return clazz.cast(this.getOwner());
        } else {
            throw new UnsupportedOperationException("Invalid team type was given.");
        }
    }
}
