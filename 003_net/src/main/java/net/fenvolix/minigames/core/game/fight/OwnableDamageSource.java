package net.fenvolix.minigames.core.game.fight;

import java.util.UUID;

import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.entity.Entity;

/**
 * An entity that deals damage on behalf of a user, such as a fireball or a summoned mob. The
 * fight handler keeps these by the entity's unique id, so a hit or kill by the entity is credited
 * to its owner.
 */
public interface OwnableDamageSource {

    /**
     * The entity supplies the key that getUuid returns, so set it before caching the source.
     */
    void setEntity(Entity entity);

    /**
     * The user credited with hits and kills by the entity.
     */
    IngameUser getOwner();

    void setOwner(IngameUser owner);

    /**
     * The unique id of the entity; the key in the fight handler's cache.
     */
    UUID getUuid();

    /**
     * Marks the moment the source was put to use.
     */
    void onSourceExecute();
}
