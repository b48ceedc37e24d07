/*
 * Toggles whether players may /spectate this private game, and allows it by default. A click flips
 * the stored value and announces it. It then copies the value onto the private game object and
 * sends a private-game info message through PolarAPI carrying that object.
 */
package net.syneren.minigames.bedwars.common.settings;

import net.craftigames.polar.api.PolarAPI;
import net.craftigames.polar.common.messages.Message;
import net.craftigames.polar.common.messages.collection.minigames.privategame.MessagePrivateGameInfo;
import net.craftigames.polar.common.privategame.PrivateGame;
import net.fenvolix.minigames.api.game.privategame.PrivateGameSetting;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.event.inventory.ClickType;

public class AllowSpectatorSetting extends PrivateGameSetting<Boolean> {

    public AllowSpectatorSetting() {
        super("allow-spectator");
    }

    @Override
    public void onClick(User user, ClickType clickType) {
        // Every click flips the value; no menu opens, so the click type makes no difference.
        this.setValue(!this.getValue());

        MinigameCore.getGameEngine().broadcast("&7Players can " + (this.getValue() ? "&anow" : "&cno longer") + "&7 /spectate on this game.");

        PrivateGame privateGame = PolarMinigame.getPrivateGame();
        // The flag is set on the private game before the message below is built, so the message
        // carries the new value.
        privateGame.setAllowSpectators(this.getValue());

        user.playSound(Sound.ORB_PICKUP);

        // The message wraps the same PrivateGame instance that was just updated.
        PolarAPI.getInstance().sendMessage(new Message[]{new MessagePrivateGameInfo(privateGame)});
    }

    @Override
    public Boolean getDefaultValue() {
        return true;
    }

    @Override
    public ItemBuilder getIcon() {
        return new ItemBuilder(Material.EYE_OF_ENDER)
            .setName(MinigameCore.getServerType().getMainColor() + "&lToggle Spectators")
            .addLoreLines(
                "",
                "&7Select if players are allowed",
                "&7to /spectate on this game.",
                "",
                " " + (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&8▪" : "&b◆") + " &7Currently: &f" + (this.getValue() ? "&aenabled" : "&cdisabled"),
                "",
                (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&a&lClick here&a to toggle" : "&a► Click to toggle")
            );
    }

}
