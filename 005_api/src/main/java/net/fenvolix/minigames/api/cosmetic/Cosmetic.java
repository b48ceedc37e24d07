package net.fenvolix.minigames.api.cosmetic;

import net.fenvolix.minigames.api.data.Identifiable;

/**
 * A lobby or in-game cosmetic, known by its id.
 */
public interface Cosmetic extends Identifiable {

    /**
     * The family this cosmetic belongs to, e.g. WIN_EFFECT.
     */
    CosmeticType getType();
}
