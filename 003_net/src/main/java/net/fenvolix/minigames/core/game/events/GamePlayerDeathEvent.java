package net.fenvolix.minigames.core.game.events;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import net.fenvolix.minigames.core.game.fight.DeathMessageType;
import net.fenvolix.minigames.core.game.fight.UserDeathState;
import net.fenvolix.minigames.core.game.reward.GameReward;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Second of the death events: the game chooses how the death is shown and which rewards the
 * killer gets. Rewards are only paid when there is a killer; brain rewards only when
 * giveBrainReward is set.
 */
@Getter
@Setter
public class GamePlayerDeathEvent extends Event {
    /**
     * Bukkit finds listeners through the static getHandlerList, so each event class keeps its own
     * list.
     */
    private static final HandlerList handlers = new HandlerList();

    private final IngameUser user;
    private final IngameUser killer;
    private final UserDeathState deathState;
    /**
     * Paid to the killer in the order added, and only when the kill event is not cancelled; a
     * reward added twice is paid twice.
     */
    private final List<GameReward> rewards = new ArrayList<>();

    private DeathMessageType deathMessageType = DeathMessageType.DEFAULT;
    private int brainDropChance = 0;
    private boolean showKillMessage = true;
    private boolean showKillEffect = false;
    /**
     * BRAINS rewards in the list are skipped unless this is set.
     */
    private boolean giveBrainReward = false;

    public GamePlayerDeathEvent(IngameUser user, IngameUser killer, UserDeathState deathState) {
        this.user = user;
        this.killer = killer;
        this.deathState = deathState;
    }

    /**
     * Appends to the list; calling it with no arguments adds nothing.
     */
    public void addRewards(GameReward... rewards) {
        this.rewards.addAll(Arrays.asList(rewards));
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
