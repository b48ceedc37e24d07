package net.fenvolix.minigames.api.cosmetic.lobby.types;

import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmeticUser;

import org.bukkit.entity.Player;

/**
 * A lobby cosmetic played on the player its user right-clicks.
 */
public interface ClickEffect extends LobbyCosmetic {

    /**
     * clicked is the right-clicked target, not the user's own player.
     */
    void play(LobbyCosmeticUser user, Player clicked);
}
