/*
 * Turns flying on or off for players in a private game. A click flips the stored boolean, pushes
 * the new value to every game user through applyTo while the game is running, and broadcasts the
 * new state. applyTo leaves spectators untouched and sets allow-flight for everyone else.
 */
package net.syneren.minigames.bedwars.common.settings;

import net.fenvolix.minigames.api.game.privategame.PrivateGameSetting;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.event.inventory.ClickType;

public class FlySetting extends PrivateGameSetting<Boolean> {

    public FlySetting() {
        super("fly");
    }

    @Override
    public void onClick(User user, ClickType clickType) {
        this.setValue(!this.getValue());
        // A running game gets the change at once; otherwise players get it when the game starts.
        if (GameState.currentState(GameState.IN_GAME)) {
            // Every game user is handed to applyTo, which filters out the spectators itself.
            Users.getUserList(GameUser.class).forEach(this::applyTo);
        }
        user.playSound(Sound.ORB_PICKUP);
        MinigameCore.getGameEngine().broadcast("&fFlying &7has been " + (this.getValue() ? "&aenabled" : "&cdisabled") + "&7.");
    }

    /**
     * Spectators keep their flight.
     */
    @Override
    public void applyTo(GameUser user) {
        if (user.isSpectating()) return;

        // In Bukkit, taking allow-flight away also ends a flight in progress, so disabling the
        // setting drops players who are flying.
        user.setAllowFlight(this.getValue());
    }

    @Override
    public Boolean getDefaultValue() {
        // Players start on the ground unless the host turns flying on.
        return false;
    }

    @Override
    public ItemBuilder getIcon() {
        return new ItemBuilder(Material.FEATHER)
            .setName(MinigameCore.getServerType().getMainColor() + "&lToggle Fly")
            .addLoreLines(
                "",
                "&7Select if players are allowed",
                "&7to fly in this game.",
                "",
                " " + (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&8▪" : "&b◆") + " &7Currently: &f" + (this.getValue() ? "&aenabled" : "&cdisabled"),
                "",
                (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&a&lClick here&a to toggle" : "&a► Click to toggle")
            );
    }
}
