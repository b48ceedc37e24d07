package net.fenvolix.minigames.lobby.core.types;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.lobby.core.handlers.BookManager;
import net.fenvolix.minigames.lobby.core.handlers.DeliveryManager;
import net.fenvolix.minigames.lobby.core.handlers.LeaderboardsHandler;
import net.fenvolix.minigames.lobby.core.handlers.VanishHandler;
import net.fenvolix.minigames.lobby.core.inventory.ServerInventory;
import net.fenvolix.minigames.lobby.cosmetics.lootbox.interfaces.AbstractLootBoxHandler;

import org.bukkit.Location;

/**
 * The kind of lobby this server is, its game type (BEDWARS for a BedWars lobby, MAIN_LOBBY for the
 * main lobby, from config.yml's "serverType"), and the parts every lobby class reaches through
 * LobbyPlugin.getLobbyType(): the spawn, the hotbar and its menus, the leaderboards, vanish, the
 * announcement books, the mailman's deliveries and the loot box handlers.
 */
@Getter
public class LobbyType {

    /**
     * All fields are set when the object is built, in this order. Each new LobbyType makes a new
     * LeaderboardsHandler, which reads config.yml and registers its own refresh.
     */
    private final GameType gameType = MinigameCore.getGameType();
    /**
     * config.yml's "spawn"; null when unset, and players then stay where they join.
     */
    private final Location spawn = MinigameCore.getConfig().contains("spawn")
            ? LocationSerializer.deserialize(MinigameCore.getConfig().getString("spawn")) : null;
    private final ServerInventory serverInventory = new ServerInventory();
    private final LeaderboardsHandler leaderboardsHandler = new LeaderboardsHandler();
    private final VanishHandler vanishHandler = new VanishHandler();
    private final BookManager bookManager = new BookManager();
    private final DeliveryManager deliveryManager = new DeliveryManager();
    /**
     * Null until set.
     */
    @Setter
    private List<AbstractLootBoxHandler> lootBoxHandlers;
}
