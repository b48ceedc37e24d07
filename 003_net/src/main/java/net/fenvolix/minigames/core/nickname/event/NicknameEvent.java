/*
 * Carries the user who took a nickname to Bukkit listeners, with getUser made by Lombok;
 * getHandlers and getHandlerList both return one shared static list.
 */
package net.fenvolix.minigames.core.nickname.event;

import lombok.Getter;
import net.fenvolix.minigames.api.user.types.core.User;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a user takes a nickname.
 */
@Getter
public class NicknameEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    private final User user;

    public NicknameEvent(User user) {
        this.user = user;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    /**
     * Bukkit finds the listeners for this event through this static method.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
