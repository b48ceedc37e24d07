/*
 * Lets the host of a private game move the countdown of the game event that is running now.
 * onClick works out a new time from the current value and the click type, refuses it when no event
 * runs or when it would fall below one second, and otherwise writes it straight into the game
 * event manager rather than into this setting's own value. getDefaultValue reads that time back
 * from the manager, and getValueDisplay and getIcon show it.
 */
package net.syneren.minigames.bedwars.common.settings;

import net.fenvolix.minigames.api.game.privategame.PrivateGameSetting;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.game.event.GameEvent;
import net.fenvolix.minigames.core.game.event.GameEventManager;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.event.inventory.ClickType;

/**
 * The timer of the running game event: its value is the seconds the event has left, moved by 10
 * seconds per click, or by a minute with shift; -1 while no event runs.
 */
public class EventTimerSetting extends PrivateGameSetting<Integer> {

    public EventTimerSetting() {
        super("event-timer");
    }

    @Override
    public void onClick(User user, ClickType clickType) {
        final GameEventManager manager = MinigameCore.getGameEngine().getGameEventManager();
        // Shift wins over the plain step, so a shift click moves by a full minute whichever button
        // was used.
        final int amount = clickType.isShiftClick() ? 60 : 10;
        // Only a left click adds; any other click type subtracts. From 90 seconds a shift right
        // click gives 30, and from 5 seconds a plain right click gives -5, which the check below
        // refuses.
        final int timerAfter = clickType.isLeftClick() ? this.getValue() + amount : this.getValue() - amount;

        // The -1 test comes first so that a left click with no event running is refused, even
        // though -1 + 10 = 9 would pass the lower bound.
        if (this.getValue() == -1 || timerAfter < 1) {
            user.playSound(Sound.ENDERMAN_TELEPORT);
            return;
        }

        manager.setTimeLeft(timerAfter);

        user.playSound(Sound.ORB_PICKUP);
        MinigameCore.getGameEngine().broadcast("&fEvent timer &7has been set to &f" + this.getValueDisplay() + "&7.");
    }

    @Override
    public Integer getDefaultValue() {
        final GameEventManager manager = MinigameCore.getGameEngine().getGameEventManager();
        // A missing manager and a manager without a current event both give the -1 marker that
        // onClick and getValueDisplay check for.
        return manager == null || manager.getCurrentEvent() == null ? -1 : manager.getTimeLeft();
    }

    @Override
    public String getValueDisplay() {
        // Any value other than -1 is treated as seconds and formatted by the game event helper.
        return this.getValue() == -1 ? "&cNo event" : GameEvent.secondsToString(this.getValue());
    }

    @Override
    public ItemBuilder getIcon() {
        return new ItemBuilder(Material.COMPASS)
            .setName(MinigameCore.getServerType().getMainColor() + "&lChange Event Timer")
            .addLoreLines(
                "",
                "&7Change the time left until",
                "&7the next game event.",
                "",
                " " + (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&8▪" : "&b◆") + " &7Time left: &e" + this.getValueDisplay(),
                "",
                (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&a&lLeft Click&a here to increase by 10s" : "&a► Left Click to increase by 10s"),
                (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&c&lRight Click&c here to decrease by 10s" : "&c► Right Click to decrease by 10s"),
                "&7&oOr shift click to modify by 1m"
            );
    }
}
