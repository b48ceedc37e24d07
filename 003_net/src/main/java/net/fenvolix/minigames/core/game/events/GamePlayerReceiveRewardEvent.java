/*
 * A Bukkit event carrying the receiving user, the reward and the amount as final fields with
 * Lombok getters; listeners register through the static handler list, which Bukkit looks up by the
 * event class.
 */
package net.fenvolix.minigames.core.game.events;

import lombok.Getter;
import net.fenvolix.minigames.core.game.reward.GameReward;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a game reward is handed to a user; the game's user listener credits the amount.
 */
@Getter
public class GamePlayerReceiveRewardEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    private final IngameUser user;
    private final GameReward reward;
    private final int amount;

    public GamePlayerReceiveRewardEvent(IngameUser user, GameReward reward, int amount) {
        this.user = user;
        this.reward = reward;
        this.amount = amount;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    /**
     * Bukkit reaches this event's listeners through this static method, so it must return the same
     * list as getHandlers.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
