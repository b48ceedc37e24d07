/*
 * Bukkit event that carries the SongPlayer whose song ended. The class's getHandlers and
 * getHandlerList both return the same static HandlerList, which Bukkit requires to register
 * listeners for this event type.
 */
package net.fenvolix.minigames.lobby.cosmetics.utils.music;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SongEndEvent extends Event {

    private static final HandlerList handlerList = new HandlerList();
    private SongPlayer song;

    public SongEndEvent(SongPlayer song) {
        this.song = song;
    }

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    public SongPlayer getSong() {
        return song;
    }

    public void setSong(SongPlayer song) {
        this.song = song;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }
}
