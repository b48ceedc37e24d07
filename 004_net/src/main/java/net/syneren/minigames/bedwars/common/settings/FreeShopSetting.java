/*
 * Turns free purchases on or off for a private game. The instance value drives the menu icon and
 * the broadcast, while the static VALUE copy lets code without a reference to this setting object
 * see the same state. onClick keeps the two in step by copying after each flip.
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

public class FreeShopSetting extends PrivateGameSetting<Boolean> {

    /**
     * Read by the shop and the team upgrades on each purchase: while true nothing costs anything.
     */
    public static boolean VALUE = false;

    public FreeShopSetting() {
        super("free-shop");
    }

    @Override
    public void onClick(User user, ClickType clickType) {
        this.setValue(!this.getValue());
        // The copy comes after the flip, so the static field holds the new state. Both start as
        // false, so they also agree before the first click.
        VALUE = this.getValue();
        user.playSound(Sound.ORB_PICKUP);
        MinigameCore.getGameEngine().broadcast("&fFree shop &7has been " + (this.getValue() ? "&aenabled" : "&cdisabled") + "&7.");
    }

    @Override
    public Boolean getDefaultValue() {
        // Purchases cost their normal price until the host enables this.
        return false;
    }

    @Override
    public ItemBuilder getIcon() {
        return new ItemBuilder(Material.GOLD_INGOT)
            .setName(MinigameCore.getServerType().getMainColor() + "&lToggle Free Shop")
            .addLoreLines(
                "",
                "&7Select if the items in the shop",
                "&7and the team upgrades cost",
                "&7nothing in this game.",
                "",
                " " + (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&8▪" : "&b◆") + " &7Currently: &f" + (this.getValue() ? "&aenabled" : "&cdisabled"),
                "",
                (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&a&lClick here&a to toggle" : "&a► Click to toggle")
            );
    }
}
