/*
 * Stores queue data for a user as rows in games_queue and games_queue_logs, and turns stored rows
 * back into typed queue data. The static TYPES table maps each type key to an empty instance,
 * which decodeQueueData fills from a row's content. IncomingQueueData calls that decoder for each
 * row it reads. saveQueueData encodes on the caller's thread, writes both rows in an async task
 * and then schedules the optional callback. The remaining overrides build loot box, gems and event
 * queue data for callers.
 */
package net.fenvolix.minigames.core.queue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.database.queries.GameQueueQuery;
import net.fenvolix.minigames.api.queue.QueueAPI;
import net.fenvolix.minigames.api.queue.QueueData;
import net.fenvolix.minigames.api.user.types.GlobalUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.queue.type.impl.BoosterQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.BrainsQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.CoinsQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.CosmeticQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.EastergameQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.ExperienceQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.GemsQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.HalloweenQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.IngameCosmeticQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.LevelBracketColorQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.LootBoxBundleQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.LootBoxQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.TipQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.VoteQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.VoteStatQueueDataImpl;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.logging.Logger;

/**
 * The cross-server queue: rewards and purchases for a player are written to games_queue (and
 * games_queue_logs) and handed to the player's user on a server that can give them. A row's
 * content is the queue data's encoded string: {"type": ..., "content": {...}}.
 */
public class QueueService implements QueueAPI {

    /**
     * When true, each successful save is logged with its user id and encoded content.
     */
    public static boolean DEBUG_QUEUE = false;

    /**
     * An empty queue data of each type, to decode stored rows into.
     */
    private static final Map<String, Supplier<QueueData>> TYPES = new HashMap<>();

    static {
        // Each key must match the type that an instance writes in asEncodedString, or rows of that
        // type decode to null. A repeated key would keep only the last supplier.
        TYPES.put(TipQueueDataImpl.TYPE, TipQueueDataImpl::new);
        TYPES.put(CoinsQueueDataImpl.TYPE, CoinsQueueDataImpl::new);
        TYPES.put(VoteStatQueueDataImpl.TYPE, VoteStatQueueDataImpl::new);
        TYPES.put(VoteQueueDataImpl.TYPE, VoteQueueDataImpl::new);
        TYPES.put(LootBoxQueueDataImpl.TYPE, LootBoxQueueDataImpl::new);
        TYPES.put(BrainsQueueDataImpl.TYPE, BrainsQueueDataImpl::new);
        TYPES.put(GemsQueueDataImpl.TYPE, GemsQueueDataImpl::new);
        TYPES.put(ExperienceQueueDataImpl.TYPE, ExperienceQueueDataImpl::new);
        TYPES.put(IngameCosmeticQueueDataImpl.TYPE, IngameCosmeticQueueDataImpl::new);
        TYPES.put(CosmeticQueueDataImpl.TYPE, CosmeticQueueDataImpl::new);
        TYPES.put(BoosterQueueDataImpl.TYPE, BoosterQueueDataImpl::new);
        TYPES.put(HalloweenQueueDataImpl.TYPE, HalloweenQueueDataImpl::new);
        TYPES.put(EastergameQueueDataImpl.TYPE, EastergameQueueDataImpl::new);
        TYPES.put(LevelBracketColorQueueDataImpl.TYPE, LevelBracketColorQueueDataImpl::new);
        TYPES.put(LootBoxBundleQueueDataImpl.TYPE, LootBoxBundleQueueDataImpl::new);
    }

    /**
     * Decodes a stored row's content; null when its type is unknown or the row cannot be read, so
     * the row stays queued and the user's other rows are still given.
     */
    public static QueueData decodeQueueData(String encoded) {
        try {
            // Malformed JSON, a root that is not an object, or a missing "type" each throw a
            // runtime exception here, and the catch below turns it into a null result.
            JsonObject object = JsonParser.parseString(encoded).getAsJsonObject();
            String type = object.get("type").getAsString();
            Supplier<QueueData> supplier = TYPES.get(type);
            if (supplier == null) {
                Logger.log("Unknown queue data type " + type);
                return null;
            }

            // Each row gets a fresh empty instance, so decoded values never carry over between
            // rows. For {"type":"gems","content":{"amount":5}}, the gems supplier builds an
            // instance with amount 0, and the content element is then passed in to be read.
            QueueData queueData = supplier.get();
            JsonElement content = object.get("content");
            queueData.preDecodeContent(content, type);
            return queueData;
        } catch (RuntimeException e) {
            Logger.log("Unreadable queue data " + encoded + ": " + e.getMessage());
            return null;
        }
    }

    @Override
    public void saveQueueData(GlobalUser user, QueueData queueData) {
        // Same as the three-argument form, with no callback.
        saveQueueData(user, queueData, null);
    }

    /**
     * Writes the row off the main thread; the callback, if any, then runs on the main thread.
     */
    @Override
    public void saveQueueData(GlobalUser user, QueueData queueData, Supplier<Void> run) {
        // Encoded, and the id read, on the calling thread, so the async task works only on these
        // two values.
        String content = queueData.asEncodedString();
        int userId = user.getUserId();

        Schedulers.runTaskLaterAsynchronously(() -> {
            try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
                // The queue row is written before the log row, and both get the same user id and
                // content.
                PreparedStatement insert = c.prepareStatement(GameQueueQuery.INSERT_QUEUE_DATA);
                insert.setInt(1, userId);
                insert.setString(2, content);
                insert.execute();

                PreparedStatement log = c.prepareStatement(GameQueueQuery.INSERT_QUEUE_LOG_DATA);
                log.setInt(1, userId);
                log.setString(2, content);
                log.execute();

                if (DEBUG_QUEUE) {
                    Logger.debug("Saved queue data for user " + userId + ": " + content);
                }
            } catch (SQLException e) {
                // On a database error the stack trace is printed, the error is reported and the
                // callback is not scheduled.
                e.printStackTrace();
                MinigameCore.quickSentryCapture(e);
                return;
            }

            // Reached only when both inserts succeeded.
            if (run != null) {
                Schedulers.runTask(run::get);
            }
        }, 0);
    }

    @Override
    public QueueData getLootBoxQueueImpl(int amount) {
        // No rarity and no loot box type, so the defaults apply.
        return new LootBoxQueueDataImpl(amount, null, null);
    }

    @Override
    public QueueData getLootBoxQueueImpl(int amount, Rarity rarity) {
        return new LootBoxQueueDataImpl(amount, rarity, null);
    }

    @Override
    public QueueData getLootBoxQueueImpl(int amount, Rarity rarity, String modeName) {
        // modeName is stored as the loot box type.
        return new LootBoxQueueDataImpl(amount, rarity, modeName);
    }

    @Override
    public QueueData getGemsQueueImpl(int amount) {
        return new GemsQueueDataImpl(amount);
    }

    @Override
    public QueueData getHalloweenQueueImpl() {
        return new HalloweenQueueDataImpl();
    }

    @Override
    public QueueData getEastergameQueueImpl() {
        return new EastergameQueueDataImpl();
    }
}
