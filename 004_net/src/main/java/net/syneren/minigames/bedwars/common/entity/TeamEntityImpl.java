package net.syneren.minigames.bedwars.common.entity;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;
import net.fenvolix.minigames.core.game.team.Team;

import org.bukkit.entity.LivingEntity;

/**
 * A mob a team owns, such as a golem or silverfish a player spawned; it carries the mob's own
 * unique id.
 */
@Getter
@Setter
public class TeamEntityImpl implements TeamEntity {

    /**
     * Taken once from the mob in the constructor; replacing the entity through the setter does not
     * change it.
     */
    private final UUID uuid;
    private LivingEntity entity;
    private Team<?> owner;

    /**
     * The entity must be non-null, since its unique id is read here.
     */
    public TeamEntityImpl(LivingEntity entity, Team<?> owner) {
        this.uuid = entity.getUniqueId();
        this.entity = entity;
        this.owner = owner;
    }
}
