/*
 * Turns on or off giving every player all talents at their highest level in a private game. A
 * click flips this setting's own value, plays a sound and broadcasts the new state. Nothing in
 * this class reads the separate talents toggle, so the two settings are stored independently of
 * each other.
 */
package net.syneren.minigames.bedwars.common.settings;

import net.fenvolix.minigames.api.game.privategame.PrivateGameSetting;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.event.inventory.ClickType;

public class MaxedTalentSetting extends PrivateGameSetting<Boolean> {

    public MaxedTalentSetting() {
        super("maxed-talents");
    }

    @Override
    public void onClick(User user, ClickType clickType) {
        // The value is only flipped here; no static copy is written and no player is updated from
        // this method.
        this.setValue(!this.getValue());
        user.playSound(Sound.ORB_PICKUP);
        MinigameCore.getGameEngine().broadcast("&fMaxed out talents &7has been " + (this.getValue() ? "&aenabled" : "&cdisabled") + "&7.");
    }

    @Override
    public Boolean getDefaultValue() {
        // Players keep their own talent levels unless the host enables this.
        return false;
    }

    @Override
    public ItemBuilder getIcon() {
        return new ItemBuilder(Material.NETHER_STAR)
            .setName(MinigameCore.getServerType().getMainColor() + "&lMaxed Out Talents")
            .addLoreLines(
                "",
                "&7Select if all players will",
                "&7have all talents activated",
                "&7with the maxed out level",
                "",
                " " + (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&8▪" : "&b◆") + " &7Currently: &f" + (this.getValue() ? "&aenabled" : "&cdisabled"),
                "",
                (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&a&lClick here&a to toggle" : "&a► Click to toggle")
            );
    }
}
