package net.fenvolix.minigames.core.game.events;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import net.fenvolix.minigames.core.game.fight.UserDeathState;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/**
 * First of the death events: the game decides whether the user respawns or is out (DIED unless a
 * listener says otherwise) and may take items out of the drops. The killer is null for a death
 * without one.
 */
@Getter
public class GamePlayerPreDeathEvent extends Event {
    /**
     * Bukkit finds listeners through the static getHandlerList, so each event class keeps its own
     * list.
     */
    private static final HandlerList handlers = new HandlerList();

    private final IngameUser user;
    private final IngameUser killer;
    /**
     * The same list later goes to the post-death event, so items removed here are never dropped.
     */
    private final List<ItemStack> drops;
    /**
     * Read after listeners ran: RESPAWNING fires GamePlayerRespawnEvent, anything else makes the
     * user a spectator.
     */
    @Setter
    private UserDeathState deathState = UserDeathState.DIED;

    public GamePlayerPreDeathEvent(IngameUser user, IngameUser killer, List<ItemStack> drops) {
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
