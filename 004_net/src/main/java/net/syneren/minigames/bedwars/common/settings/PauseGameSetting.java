/*
 * Pauses and resumes the game event timer in a private game. A click flips the stored boolean and
 * copies it into the static pause flag of the game event manager, then tells everyone whether the
 * game is paused or resumed. The static flag is only written on a click, so it keeps its own
 * starting value until the first toggle.
 */
package net.syneren.minigames.bedwars.common.settings;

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
        this.setValue(!this.getValue());
        // The event timer and the game's end check both read this switch.
        GameEventManager.PAUSE_TIMER = this.getValue();
        user.playSound(Sound.ORB_PICKUP);
        // The message says "paused" when the new value is true and "resumed" when it is false.
        MinigameCore.getGameEngine().broadcast("&7Game has been " + (this.getValue() ? "&epaused" : "&aresumed") + "&7.");
    }

    @Override
    public Boolean getDefaultValue() {
        // A game starts unpaused.
        return false;
    }

    @Override
    public ItemBuilder getIcon() {
        return new ItemBuilder(Material.RECORD_8)
            .hideAttributes()
            .setName(MinigameCore.getServerType().getMainColor() + "&lPause Game Timer")
            .addLoreLines(
                "",
                "&7Freeze game events timer.",
                "&7You can still play the game",
                "&7normally.",
                "&7Game cannot end while paused.",
                "",
                " " + (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&8▪" : "&b◆") + " &7Currently: &f" + (this.getValue() ? "&aenabled" : "&cdisabled"),
                "",
                (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&a&lClick here&a to toggle" : "&a► Click to toggle")
            );
    }
}
