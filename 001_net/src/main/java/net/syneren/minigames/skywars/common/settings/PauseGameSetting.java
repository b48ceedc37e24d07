/*
 * Provides a boolean private-game setting under the key "pause-game" that freezes the game event
 * timer. Any click flips the stored value and copies it into the static
 * GameEventManager.PAUSE_TIMER flag, which is global rather than per setting instance. It then
 * plays a sound and broadcasts whether the game is paused or resumed.
 */
package net.syneren.minigames.skywars.common.settings;

import net.fenvolix.minigames.api.game.privategame.PrivateGameSetting;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.game.event.GameEventManager;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.event.inventory.ClickType;

public class PauseGameSetting extends PrivateGameSetting<Boolean> {

    public PauseGameSetting() {
        super("pause-game");
    }

    @Override
    public void onClick(User user, ClickType clickType) {
        setValue(!getValue());
        // The static flag is written only here in this class, so a value set through other means
        // would not reach the timer until the next click.
        GameEventManager.PAUSE_TIMER = getValue();
        user.playSound(Sound.ORB_PICKUP);
        // Uses the post-toggle value: true announces paused, false announces resumed.
        MinigameCore.getGameEngine().broadcast("&7Game has been " + (getValue() ? "&epaused" : "&aresumed") + "&7.");
    }

    @Override
    public Boolean getDefaultValue() {
        // Games start unpaused.
        return false;
    }

    @Override
    public ItemBuilder getIcon() {
        return new ItemBuilder(Material.RECORD_8)
                .hideAttributes()
                .setName(MinigameCore.getServerType().getMainColor() + "&lPause Game Timer")
                .addLoreLines("",
                        "&7Freeze game events timer.",
                        "&7You can still play the game",
                        "&7normally.",
                        "&7Game cannot end while paused.",
                        "",
                        " " + (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&8▪" : "&b◆") + " &7Currently: &f" + (getValue() ? "&aenabled" : "&cdisabled"),
                        "",
                        MinigameCore.getServerType() == ServerType.FENVOLIX ? "&a&lClick here&a to toggle" : "&a► Click to toggle"
                );
    }
}
