package net.fenvolix.minigames.core.module;

/**
 * A part of a game that is switched on and off as a whole. Subclasses call super first in both
 * hooks.
 */
public abstract class AbstractGameModule {

    /**
     * Loads the module; here, nothing yet.
     */
    public void onEnable() {
    }

    /**
     * Unloads the module; here, nothing yet.
     */
    public void onDisable() {
    }
}
