package net.fenvolix.minigames.api.cosmetic.lobby.types;

import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;
import net.minecraft.server.v1_8_R3.EntityInsentient;

import org.bukkit.entity.LivingEntity;

/**
 * A rideable lobby pet: a custom mob that follows its owner and plays an effect now and then.
 *
 * @param <T> the Bukkit type of the mob
 */
public interface Mount<T extends LivingEntity> extends LobbyCosmetic {

    /**
     * The custom server-side class spawned for the mount.
     */
    Class<? extends EntityInsentient> getEntityClass();

    /**
     * Sets up the freshly spawned mob, e.g. its colour or size.
     */
    void setupEntity(T entity);

    /**
     * {@link #setupEntity} for a mob known only as a LivingEntity; it must be of type T.
     */
    @SuppressWarnings("unchecked")
    default void setupEntity0(LivingEntity entity) {
        // The cast is unchecked. A mob of the wrong type throws ClassCastException when the
        // implementing setupEntity is entered, not here.
        setupEntity((T) entity);
    }

    /**
     * Milliseconds between two effects; 0 or less plays none.
     */
    long effectDelay();

    /**
     * Plays one effect on the spawned mob, at intervals of effectDelay milliseconds.
     */
    void displayEffect(LivingEntity entity);
}
