package net.fenvolix.minigames.api.cosmetic.lobby;

/**
 * How a morph's effect is set off: never needed (always active), by clicking, or by sneaking.
 */
public enum MorphEffectType {
    /**
     * Each morph reports one of these through Morph.getEffectType.
     */
    NONE, CLICK, SNEAK
}
