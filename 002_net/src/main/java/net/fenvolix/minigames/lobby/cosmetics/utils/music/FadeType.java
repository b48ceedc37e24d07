package net.fenvolix.minigames.lobby.cosmetics.utils.music;

/**
 * Fading styles a player may use; only linear exists.
 */
public enum  FadeType {
    /**
     * A simple linear fading with constant speed.
     */
    FADE_LINEAR;
}
