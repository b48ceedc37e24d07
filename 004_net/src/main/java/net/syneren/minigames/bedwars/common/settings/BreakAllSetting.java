/*
 * Toggles a break-all rule for the private game, off by default. A click flips the stored value,
 * mirrors it into the static CommonBlockListener.breakAll flag, plays a sound to the clicker and
 * broadcasts the new state.
 */
package net.syneren.minigames.bedwars.common.settings;

import net.syneren.minigames.bedwars.core.listeners.CommonBlockListener;
import net.fenvolix.minigames.api.game.privategame.PrivateGameSetting;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.event.inventory.ClickType;

public class BreakAllSetting extends PrivateGameSetting<Boolean> {

    public BreakAllSetting() {
        super("break-all");
    }

    @Override
    public void onClick(User user, ClickType clickType) {
        // Block-break and explosion handling read the flag from CommonBlockListener.
        this.setValue(!this.getValue());
        // Written after setValue, so the static flag holds the new value; this class writes it
        // only on a click, not when the setting is created.
        CommonBlockListener.breakAll = this.getValue();
        user.playSound(Sound.ORB_PICKUP);
        MinigameCore.getGameEngine().broadcast("&fBreaking all blocks &7has been "+(this.getValue() ? "&aenabled" : "&cdisabled") + "&7.");
    }

    @Override
    public Boolean getDefaultValue() {
        // A new setting starts disabled, so the first click turns break-all on.
        return false;
    }

    @Override
    public ItemBuilder getIcon() {
        return new ItemBuilder(Material.DIAMOND_PICKAXE)
            .setName(MinigameCore.getServerType().getMainColor() + "&lToggle Break All")
            .addLoreLines(
                "",
                "&7Select the option where players",
                "&7can destroy all blocks in this game.",
                "&7You can not break near a generator",
                "&7or a shop NPC.",
                "",
                " " + (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&8▪" : "&b◆") + " &7Currently: &f" + (this.getValue() ? "&aenabled" : "&cdisabled"),
                "",
                (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&a&lClick here&a to toggle" : "&a► Click to toggle")
            );
    }
}
