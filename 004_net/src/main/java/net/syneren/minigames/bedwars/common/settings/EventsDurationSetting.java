/*
 * Scales how long game events take in a private game. Each click moves a multiplier by 0.25 within
 * 0.25 to 3, stores it as this setting's value, copies it into the static multiplier of the game
 * event manager and announces it as a percentage. The default of 1 is only returned here; the
 * static multiplier is written only when a click is accepted.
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

/**
 * How long the game events take, as a share of their own time: 50% halves every countdown. Steps
 * of 25% per click, between 25% and 300% (inferred, the range of the generator speeds).
 */
public class EventsDurationSetting extends PrivateGameSetting<Double> {

    public EventsDurationSetting() {
        super("events-duration");
    }

    @Override
    public void onClick(User user, ClickType clickType) {
        // Any click other than a left click lowers the value. A step of 0.25 is exact in binary
        // floating point, so 1.0 goes to 1.25 and 1.5 with no drift, and the bounds below compare
        // exactly.
        final double durationAfter = clickType.isLeftClick() ? this.getValue() + 0.25 : this.getValue() - 0.25;

        // At 3.0 a left click gives 3.25 and at 0.25 a right click gives 0; both are refused with
        // the error sound and nothing changes.
        if (durationAfter < 0.25 || durationAfter > 3) {
            user.playSound(Sound.ENDERMAN_TELEPORT);
            return;
        }

        this.setValue(durationAfter);
        // Events started from now on count down for this share of their time.
        GameEventManager.DURATION_MULTIPLIER = durationAfter;

        user.playSound(Sound.ORB_PICKUP);
        MinigameCore.getGameEngine().broadcast("&fEvents duration &7has been set to &f" + this.getValueDisplay() + "&7.");
    }

    @Override
    public Double getDefaultValue() {
        // 1 means events take their normal time.
        return 1D;
    }

    @Override
    public String getValueDisplay() {
        // The cast cuts off any fraction; on the quarter steps there is none, so 1.25 shows as
        // 125% and 0.25 as 25%.
        return (int) (this.getValue() * 100) + "%";
    }

    @Override
    public ItemBuilder getIcon() {
        return new ItemBuilder(Material.WATCH)
            .setName(MinigameCore.getServerType().getMainColor() + "&lSelect Events Duration")
            .addLoreLines(
                "",
                "&7Select how long the game",
                "&7events take to happen.",
                "",
                " " + (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&8▪" : "&b◆") + " &7Current modifier: &e" + this.getValueDisplay(),
                "",
                (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&a&lLeft Click&a here to increase by 25%" : "&a► Left Click to increase by 25%"),
                (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&c&lRight Click&c here to decrease by 25%" : "&c► Right Click to decrease by 25%")
            );
    }
}
