/*
 * Provides a boolean private-game setting under the key "spawn-armor", off by default, shown as a
 * gold chestplate icon. Any click flips the stored value, plays a sound and broadcasts whether
 * spawn armor is now enabled or disabled. The icon's lore shows the current value and uses
 * server-type-specific marker and hint text.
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

public class SpawnArmorSetting extends PrivateGameSetting<Boolean> {

    public SpawnArmorSetting() {
        super("spawn-armor");
    }

    @Override
    public void onClick(User user, ClickType clickType) {
        setValue(!getValue());
        user.playSound(Sound.ORB_PICKUP);
        // The leading space sits inside each branch because the preceding literal ends at "been"
        // with no trailing space.
        MinigameCore.getGameEngine().broadcast("&fSpawn Armor &7setting has been" + (getValue() ? "&a enabled&7." : "&c disabled&7."));
    }

    @Override
    public Boolean getDefaultValue() {
        // Starts disabled, so the first click turns it on.
        return false;
    }

    @Override
    public ItemBuilder getIcon() {
        return new ItemBuilder(Material.GOLD_CHESTPLATE)
                .setName(MinigameCore.getServerType().getMainColor() + "&lSpawn Armor")
                .addLoreLines("",
                        "&7When enabled, players will",
                        "&7always get full set of",
                        "&7armor from spawn chest.",
                        "",
                        " " + (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&8▪" : "&b◆") + " &7Currently: &f" + (getValue() ? "&aenabled" : "&cdisabled"),
                        "",
                        MinigameCore.getServerType() == ServerType.FENVOLIX ? "&a&lClick here&a to toggle" : "&a► Click to toggle"
                );
    }
}
