/*
 * Click handling, display text and menu icon for the refill-time setting. onClick works out the
 * new time from the click type, refuses an out-of-bounds result with an error sound, and otherwise
 * stores and broadcasts it. getValueDisplay renders either Automatic or GameEvent's formatted
 * seconds, and both the broadcast and the icon lore use it.
 */
package net.syneren.minigames.skywars.common.settings;

import net.fenvolix.minigames.api.game.privategame.PrivateGameSetting;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.game.event.GameEvent;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.event.inventory.ClickType;

/**
 * Private-game setting for the seconds until each chest refill; -1, the default, leaves the time
 * to the mode. Steps of 10 seconds, a minute with shift, between 10 seconds and 10 minutes
 * (range inferred); the first step starts from 3 minutes.
 */
public class ChestRefillTimeSetting extends PrivateGameSetting<Integer> {

    public ChestRefillTimeSetting() {
        super("chest-refill-time");
    }

    @Override
    public void onClick(User user, ClickType clickType) {
        final int amount = clickType.isShiftClick() ? 60 : 10;
        final int current = getValue() == -1 ? 180 : getValue();
        // Any click that is not a left click subtracts, middle clicks included; for example, a
        // first shift-right-click from -1 gives 180 - 60 = 120, and a shift-left-click at 600
        // gives 660, which is refused.
        final int timeAfter = clickType.isLeftClick() ? current + amount : current - amount;

        // Both bounds are inclusive, so exactly 10 and 600 are accepted; a refused click stores
        // nothing, so an Automatic setting stays -1.
        if (timeAfter < 10 || timeAfter > 600) {
            user.playSound(Sound.ENDERMAN_TELEPORT);
            return;
        }

        // After any stored click the value is between 10 and 600, so no click brings back -1.
        setValue(timeAfter);
        user.playSound(Sound.ORB_PICKUP);
        MinigameCore.getGameEngine().broadcast("&fChest refill time &7has been set to &f" + getValueDisplay() + "&7.");
    }

    @Override
    public Integer getDefaultValue() {
        return -1;
    }

    @Override
    public String getValueDisplay() {
        // -1 is the only special value; every other value goes to GameEvent.secondsToString.
        return getValue() == -1 ? "&aAutomatic" : GameEvent.secondsToString(getValue());
    }

    @Override
    public ItemBuilder getIcon() {
        // Marker and hint wording switch on server type, as in the chest-refill icon; the shift
        // step is noted on its own line.
        return new ItemBuilder(Material.WATCH)
                .setName(MinigameCore.getServerType().getMainColor() + "&lChest Refill Time")
                .addLoreLines("",
                        "&7Select the time until",
                        "&7each chest refill.",
                        "",
                        " " + (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&8▪" : "&b◆") + " &7Current time: &e" + getValueDisplay(),
                        "",
                        MinigameCore.getServerType() == ServerType.FENVOLIX ? "&a&lLeft Click&a here to increase by 10s" : "&a► Left Click to increase by 10s",
                        MinigameCore.getServerType() == ServerType.FENVOLIX ? "&c&lRight Click&c here to decrease by 10s" : "&c► Right Click to decrease by 10s",
                        "&7&oOr shift click to modify by 1m"
                );
    }
}
