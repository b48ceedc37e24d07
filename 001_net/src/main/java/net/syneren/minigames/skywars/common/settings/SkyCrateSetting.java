/*
 * Provides a boolean private-game setting under the key "sky-crate" that toggles spawning of a
 * special crate. Any click flips the stored value, plays a sound and broadcasts the new state. The
 * crate name, colours, mode name and hint text in both the broadcast and the icon are chosen by
 * the server type, and the icon's lore reads the current value each time it is built.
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

public class SkyCrateSetting extends PrivateGameSetting<Boolean> {

    public SkyCrateSetting() {
        super("sky-crate");
    }

    @Override
    public void onClick(User user, ClickType clickType) {
        setValue(!getValue());
        user.playSound(Sound.ORB_PICKUP);
        // The crate name is picked per server type, so one broadcast line serves both types.
        MinigameCore.getGameEngine().broadcast((MinigameCore.getServerType() == ServerType.FENVOLIX ? "&fDivine Drop" : "&fRumble Box") + " &7has been " + (getValue() ? "&aenabled" : "&cdisabled") + "&7.");
    }

    @Override
    public Boolean getDefaultValue() {
        // Unlike the other toggles in this package, this one starts enabled, so the first click
        // disables it.
        return true;
    }

    @Override
    public ItemBuilder getIcon() {
        // The name, crate colour and mode word each repeat the same server-type check, so a new
        // server type would fall into the non-matching branch of all of them.
        return new ItemBuilder(Material.ENDER_CHEST)
                .setName(MinigameCore.getServerType().getMainColor() + "&l" + (MinigameCore.getServerType() == ServerType.FENVOLIX ? "Divine Drop Spawn" : "Rumble Box Spawn"))
                .addLoreLines("",
                        "&7Select the option to toggle",
                        "&7the spawns of " + (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&dDivine Drops" : "&eRumble Boxes") + "&7.",
                        "&7This setting only works in",
                        "&7" + (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&cExtreme" : "&eRumble") + " &7mode.",
                        "",
                        " " + (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&8▪" : "&b◆") + " &7Currently: &f" + (getValue() ? "&aenabled" : "&cdisabled"),
                        "",
                        MinigameCore.getServerType() == ServerType.FENVOLIX ? "&a&lClick here&a to toggle" : "&a► Click to toggle"
                );
    }
}
