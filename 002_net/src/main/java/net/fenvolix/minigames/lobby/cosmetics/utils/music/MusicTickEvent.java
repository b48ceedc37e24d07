/*
 * Callback that a song player runs once per tick, on that tick's first played note.
 */
package net.fenvolix.minigames.lobby.cosmetics.utils.music;

public interface MusicTickEvent {

    void onTick();
}
