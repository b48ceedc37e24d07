package net.fenvolix.minigames.api.cosmetic.lobby.types;

import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.MorphEffectType;

import org.bukkit.entity.EntityType;

/**
 * A lobby cosmetic that disguises the player as a mob.
 */
public interface Morph extends LobbyCosmetic {

    /**
     * Lore lines describing the morph, or null.
     */
    String[] getDescription();

    /**
     * Decides whether the morph's effect runs on its own, or on a click or a sneak.
     */
    MorphEffectType getEffectType();

    /**
     * The mob the player is disguised as.
     */
    EntityType getEntityType();
}
