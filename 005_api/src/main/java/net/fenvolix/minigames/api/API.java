/*
 * Service locator shared across the process: the core stores each service through the Lombok
 * setters, and any code reads them back through the static getters. Every service except the stats
 * handler stays null until it is set. The private constructor means the class is only used
 * statically.
 */
package net.fenvolix.minigames.api;

import lombok.Getter;
import lombok.Setter;
import net.fenvolix.minigames.api.cosmetic.CosmeticAPI;
import net.fenvolix.minigames.api.data.CoreAPI;
import net.fenvolix.minigames.api.database.DatabaseHandler;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.game.privategame.PrivateGameAPI;
import net.fenvolix.minigames.api.kit.KitAPI;
import net.fenvolix.minigames.api.panda.PandaAPI;
import net.fenvolix.minigames.api.queue.QueueAPI;
import net.fenvolix.minigames.api.reward.RewardAPI;
import net.fenvolix.minigames.api.stats.StatsHandler;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Static holder of the running server's services; the core fills it when the game plug-in starts.
 */
public final class API {

    @Getter @Setter private static JavaPlugin javaPlugin;
    @Getter @Setter private static CoreAPI coreAPI;
    @Getter @Setter private static DatabaseHandler databaseHandler;
    @Getter @Setter private static PandaAPI pandaAPI;
    @Getter @Setter private static QueueAPI queueAPI;
    @Getter @Setter private static CosmeticAPI cosmeticAPI;
    @Getter @Setter private static KitAPI kitAPI;
    @Getter @Setter private static RewardAPI rewardAPI;
    @Getter @Setter private static PrivateGameAPI privateGameAPI;
    /**
     * The only service that cannot be replaced; it is built when the class is initialised.
     */
    @Getter private static final StatsHandler statsHandler = new StatsHandler();

    private API() {
    }

    /**
     * The mode the running server plays, e.g. SOLO.
     */
    public static Mode getMode() {
        // Needs coreAPI to have been set first, otherwise this throws NullPointerException.
        return coreAPI.getMode();
    }
}
