/*
 * Provides a boolean private-game setting under the key "maxed-kits", off by default, shown as a
 * beacon icon in the settings menu. Any click flips the stored value, plays a confirmation sound
 * to the clicker and broadcasts the new state to the game. The icon's lore reads the current value
 * each time it is built, and its marker and click hint text depend on the server type.
 */
package net.syneren.minigames.skywars.common.settings;

import net.fenvolix.minigames.api.game.privategame.PrivateGameSetting;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.event.inventory.ClickType;

public class MaxedKitsSetting extends PrivateGameSetting<Boolean> {

    public MaxedKitsSetting() {
        super("maxed-kits");
    }

    @Override
    public void onClick(User user, ClickType clickType) {
        // Every click type toggles, so a shift or right click behaves the same as a left click.
        setValue(!getValue());
        user.playSound(Sound.ORB_PICKUP);
        // Runs after setValue, so the message states the new value.
        MinigameCore.getGameEngine().broadcast("&fMaxed out kits &7has been " + (getValue() ? "&aenabled" : "&cdisabled") + "&7.");
    }

    @Override
    public Boolean getDefaultValue() {
        return false;
    }

    @Override
    public ItemBuilder getIcon() {
        return new ItemBuilder(Material.BEACON)
                .setName(MinigameCore.getServerType().getMainColor() + "&lMaxed Out Kits")
                .addLoreLines("",
                        "&7Select if all players will",
                        "&7have all kits unlocked",
                        "&7with the maxed out level.",
                        "",
                        " " + (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&8▪" : "&b◆") + " &7Currently: &f" + (getValue() ? "&aenabled" : "&cdisabled"),
                        "",
                        MinigameCore.getServerType() == ServerType.FENVOLIX ? "&a&lClick here&a to toggle" : "&a► Click to toggle"
                );
    }
}
