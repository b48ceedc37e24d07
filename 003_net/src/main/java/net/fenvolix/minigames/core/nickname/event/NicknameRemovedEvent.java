/*
 * Tells Bukkit listeners whose nickname was removed, through the Lombok-made getUser; every
 * instance shares the one static handler list.
 */
package net.fenvolix.minigames.core.nickname.event;

import lombok.Getter;
import net.fenvolix.minigames.api.user.types.core.User;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a user's nickname is removed.
 */
@Getter
public class NicknameRemovedEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    private final User user;

    public NicknameRemovedEvent(User user) {
        this.user = user;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    /**
     * Bukkit calls this static method when it registers listeners for the event.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
