package net.fenvolix.minigames.lobby;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.UUID;

import lombok.Getter;
import net.fenvolix.lobby.parkour.ParkourModule;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.UserRegister;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.AbstractGamePlugin;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.game.GameSetting;
import net.fenvolix.minigames.core.utils.config.SynerenConfig;
import net.fenvolix.minigames.corelobby.skullhunt.SkullHuntAddon;
import net.fenvolix.minigames.ingamecosmetics.IngameCosmeticsManager;
import net.fenvolix.minigames.lobby.commands.lobby.cmds.CmdLootbox;
import net.fenvolix.minigames.lobby.core.types.LobbyType;
import net.fenvolix.minigames.lobby.core.types.bedwars.user.LobbyBedWarsUser;
import net.fenvolix.minigames.lobby.core.types.bedwars.user.LobbyBedWarsUserImpl;
import net.fenvolix.minigames.lobby.core.types.mainlobby.games.LobbyGameCommand;
import net.fenvolix.minigames.lobby.core.types.mainlobby.games.duckhunt.DuckHunt;
import net.fenvolix.minigames.lobby.core.types.mainlobby.user.MainLobbyUserImpl;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.lobby.cosmetics.core.CosmeticHandler;
import net.fenvolix.minigames.lobby.listeners.PlayerBasicListener;
import net.fenvolix.minigames.util.Schedulers;
import net.syneren.minigames.jartexcosmetics.FenvolixIngameCosmetics;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Main class of the lobby: a BedWars lobby or the main lobby, by config.yml's "serverType".
 * Players join at the spawn with the lobby hotbar and find the lobby cosmetics, loot boxes and
 * parkour there; the main lobby adds its lobby games (Duck Hunt).
 */
public class LobbyPlugin extends AbstractGamePlugin implements UserRegister<LobbyUser> {

    @Getter
    private static LobbyPlugin instance;
    @Getter
    private static LobbyType lobbyType;

    @Override
    public void getGameSettings() {
        if (MinigameCore.isMainLobby()) {
            // The main lobby has no game of its own: its users keep only the lobby games' stats
            // there (main_lobby).
            GameSetting.disableAllCosmetics();
            GameSetting.USING_COINS.disable();
            GameSetting.USING_BRAINS.disable();
            GameSetting.USING_TALENTS.disable();
            GameSetting.USING_MISSIONS.disable();
            GameSetting.USING_CONTRACTS.disable();
        } else if (MinigameCore.getGameType() == GameType.BEDWARS) {
            // A BedWars lobby loads and stores the BedWars-only cosmetics its players select, as
            // the BedWars game does.
            GameSetting.USING_BED_DESTROY_EFFECT.enable();
            GameSetting.USING_FIREBALL_TRAIL.enable();
            GameSetting.USING_WOOD_TYPE.enable();
            GameSetting.USING_SHOPKEEPER_SKIN.enable();
        }
    }

    @Override
    public void onServerEnable() {
        // getInstance returns null until this line runs.
        instance = this;
        // The bundled files are copied only when absent, so edited copies in the data folder are
        // kept.
        for (String resource : new String[]{"parkour.yml", "games/duckhunt.yml"}) {
            if (!new File(getDataFolder(), resource).exists()) {
                saveResource(resource, false);
            }
        }

        // The lobby type comes first: the listeners below read it as they are made.
        lobbyType = new LobbyType();
        // SkullHuntAddon reads its hunts here. It is registered even with no hunt; then every
        // click finds no match.
        registerListener(lobbyType.getServerInventory(), new PlayerBasicListener(), SkullHuntAddon.getInstance());
        CosmeticHandler.init();
        new ParkourModule().onEnable();
        registerCommand(new CmdLootbox());

        // The network asks for a player's queue to be handed over now, after writing to it
        API.getPandaAPI().registerForceQueueMessage(request -> {
            LobbyUser user = Users.getUser(request.getTarget(), LobbyUser.class);
            if (user == null) return;
            // Runs off the main thread on the next tick, so the database connection is not held on
            // it. The connection is closed by try-with-resources, even on failure.
            Schedulers.runTaskLaterAsynchronously(() -> {
                try (Connection connection = API.getDatabaseHandler().getConnection()) {
                    user.processQueueUser(connection);
                } catch (SQLException e) {
                    e.printStackTrace();
                    // On a database error the queue is not processed.
                    return;
                }
                // processQueue runs back on the main thread, after the queue data has loaded.
                Schedulers.runTask(() -> user.processQueue(user.getLoadedQueueData()));
            }, 0L);
        });

        if (MinigameCore.isMainLobby()) {
            new DuckHunt(1, "Duck Hunt").load();
            registerCommand(new LobbyGameCommand());
        }
    }

    /**
     * A BedWars lobby shows the joining player the NPC with their statistics, at config.yml's
     * "statsSpawn".
     */
    @EventHandler
    public void spawnStatsNPC(PlayerJoinEvent event) {
        LobbyBedWarsUser user = Users.getUser(event.getPlayer(), LobbyBedWarsUser.class);
        // A null result spawns nothing.
        if (user != null) {
            user.spawnStatsNPC();
        }
    }

    /**
     * The lobby runs no game engine.
     */
    @Override
    public void loadEngine() {
    }

    /**
     * A lobby has no rounds, so nothing starts or resets between them.
     */
    @Override
    public void onStartup() {
    }

    /**
     * A lobby has no rounds to clean up after.
     */
    @Override
    public void onCleanup() {
    }

    /**
     * config.yml's "EASTER", like the core's seasonal flags (inferred).
     */
    public boolean isEaster() {
        return MinigameCore.getConfig().getBoolean("EASTER", false);
    }

    @Override
    public LobbyUser registerUser(String name, UUID uuid) {
        // The user type follows the server type, as the branches in getGameSettings do.
        return MinigameCore.isMainLobby() ? new MainLobbyUserImpl(name, uuid) : new LobbyBedWarsUserImpl(name, uuid);
    }

    /**
     * config.yml, copied from the plug-in's own on the first start.
     */
    @Override
    public SynerenConfig getGameConfig() {
        // Bukkit's saveDefaultConfig writes config.yml from the plug-in only when it does not
        // exist yet.
        return new SynerenConfig(this, "config") {
            @Override
            public void loadDefaultConfig() {
                saveDefaultConfig();
            }
        };
    }

    @Override
    public ServerType getServerType() {
        return ServerType.FENVOLIX;
    }

    @Override
    public IngameCosmeticsManager getIngameCosmeticManager() {
        // A new manager on each call.
        return new FenvolixIngameCosmetics();
    }
}
