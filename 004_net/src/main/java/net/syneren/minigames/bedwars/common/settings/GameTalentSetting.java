/*
 * Turns players' talents on or off for a private game. A click only flips this setting's own
 * value, plays a sound and announces the result. Unlike the pause and free-shop settings, it has
 * no static copy and no applyTo, so the state lives only in the setting's value.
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

public class GameTalentSetting extends PrivateGameSetting<Boolean> {

    public GameTalentSetting() {
        super("game-talents");
    }

    @Override
    public void onClick(User user, ClickType clickType) {
        // Each click flips the value, so two clicks bring it back to where it was.
        this.setValue(!this.getValue());
        user.playSound(Sound.ORB_PICKUP);
        // The plural "have been" matches "Talents", unlike the singular wording of the other
        // toggles.
        MinigameCore.getGameEngine().broadcast("&fTalents &7have been " + (this.getValue() ? "&aenabled" : "&cdisabled") + "&7.");
    }

    @Override
    public Boolean getDefaultValue() {
        // Players play with their own talents by default.
        return true;
    }

    @Override
    public ItemBuilder getIcon() {
        return new ItemBuilder(Material.BOOK)
            .setName(MinigameCore.getServerType().getMainColor() + "&lToggle Talents")
            .addLoreLines(
                "",
                "&7Select if the talents of the",
                "&7players work in this game.",
                "",
                " " + (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&8▪" : "&b◆") + " &7Currently: &f" + (this.getValue() ? "&aenabled" : "&cdisabled"),
                "",
                (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&a&lClick here&a to toggle" : "&a► Click to toggle")
            );
    }
}
