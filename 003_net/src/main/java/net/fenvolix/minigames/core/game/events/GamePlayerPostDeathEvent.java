package net.fenvolix.minigames.core.game.events;

import java.util.List;

import lombok.Getter;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/**
 * Last of the death events, fired after the user respawned or became a spectator; the drops left
 * in the list are dropped where the user died.
 */
@Getter
public class GamePlayerPostDeathEvent extends Event {
    /**
     * Bukkit finds listeners through the static getHandlerList, so each event class keeps its own
     * list.
     */
    private static final HandlerList handlers = new HandlerList();

    private final IngameUser user;
    private final IngameUser killer;
    /**
     * The same list the pre-death event carried; what is left here is dropped, unless the user
     * died at or below y 0.
     */
    private final List<ItemStack> drops;

    public GamePlayerPostDeathEvent(IngameUser user, IngameUser killer, List<ItemStack> drops) {
        this.user = user;
        this.killer = killer;
        this.drops = drops;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
