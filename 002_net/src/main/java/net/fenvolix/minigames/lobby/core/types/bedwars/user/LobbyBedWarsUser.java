package net.fenvolix.minigames.lobby.core.types.bedwars.user;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.syneren.minigames.bedwars.core.shop.gson.QuickBuyItemPair;
import net.fenvolix.minigames.api.panda.PandaServer;
import net.fenvolix.minigames.core.users.game.RejoinUser;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;

/**
 * The user of a BedWars lobby: the BedWars game they may rejoin, their quick-buy layout and their
 * stats NPC.
 */
public interface LobbyBedWarsUser extends LobbyUser, RejoinUser {

    /**
     * The server of the game the user may rejoin, completed with null when there is none.
     */
    CompletableFuture<PandaServer> getRejoinServer();

    /**
     * The quick-buy layout by slot; null for the default layout.
     */
    Map<Integer, QuickBuyItemPair> getQuickBuy();

    /**
     * Null stands for the default layout, as the getter reads, so passing null puts the user back
     * on it. A map replaces the whole layout.
     */
    void setQuickBuy(Map<Integer, QuickBuyItemPair> quickBuy);

    /**
     * Shows the user their own NPC with their BedWars totals.
     */
    void spawnStatsNPC();
}
