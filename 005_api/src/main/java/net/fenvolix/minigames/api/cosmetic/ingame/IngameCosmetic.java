package net.fenvolix.minigames.api.cosmetic.ingame;

import net.fenvolix.minigames.api.cosmetic.Cosmetic;

/**
 * A cosmetic shown inside a game.
 */
public interface IngameCosmetic extends Cosmetic {
}
