/*
 * Boolean private-game setting, keyed chest-refill and true by default, that every click flips.
 * The flip is broadcast to the game with the new state, and the menu icon shows the current state,
 * with marker and hint wording chosen by server type.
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

/**
 * Private-game toggle for the chest refills, on by default; the mode reads it when the game
 * starts to pick its events.
 */
public class ChestRefillSetting extends PrivateGameSetting<Boolean> {

    public ChestRefillSetting() {
        super("chest-refill");
    }

    @Override
    public void onClick(User user, ClickType clickType) {
        // Every ClickType toggles; left and right clicks are not told apart.
        setValue(!getValue());
        user.playSound(Sound.ORB_PICKUP);
        // Reads getValue() after setValue, so it reports the new state; the first click on the
        // default true broadcasts disabled.
        MinigameCore.getGameEngine().broadcast("&fChest Refill &7has been " + (getValue() ? "&aenabled" : "&cdisabled") + "&7.");
    }

    @Override
    public Boolean getDefaultValue() {
        return true;
    }

    @Override
    public ItemBuilder getIcon() {
        // The lore is built from getValue() at each call, so the icon shows the value as it is at
        // that moment.
        return new ItemBuilder(Material.CHEST)
                .setName(MinigameCore.getServerType().getMainColor() + "&lChest Refill")
                .addLoreLines("",
                        "&7Select the option to toggle",
                        "&7the chest refills.",
                        "",
                        " " + (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&8▪" : "&b◆") + " &7Currently: &f" + (getValue() ? "&aenabled" : "&cdisabled"),
                        "",
                        MinigameCore.getServerType() == ServerType.FENVOLIX ? "&a&lClick here&a to toggle" : "&a► Click to toggle"
                );
    }
}
