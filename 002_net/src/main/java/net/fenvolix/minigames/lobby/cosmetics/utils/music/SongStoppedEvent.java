/*
 * Bukkit event that carries the SongPlayer whose song was stopped. getHandlers and getHandlerList
 * both return one static HandlerList, which Bukkit needs to register listeners for the event type.
 */
package net.fenvolix.minigames.lobby.cosmetics.utils.music;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SongStoppedEvent extends Event {

    private static final HandlerList handlerList = new HandlerList();
    private SongPlayer song;

    public SongStoppedEvent(SongPlayer song) {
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
