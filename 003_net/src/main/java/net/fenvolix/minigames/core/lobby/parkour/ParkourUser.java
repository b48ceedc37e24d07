package net.fenvolix.minigames.core.lobby.parkour;

import java.util.List;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.util.LazyLocation;

import org.bukkit.block.Block;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.scheduler.BukkitTask;

/**
 * A lobby player who runs parkour courses. The parkour actions go to the installed ParkourAPI.
 *
 * <p>Best times are kept negated, so the fastest time is the highest value (e.g. 83.45 s is
 * -83450): in the course's stat when it has one, otherwise in the session's ParkourData. 0 means
 * the course was never finished.
 */
public interface ParkourUser extends GameUser {

    ParkourData getParkourStats();

    void setParkourStats(ParkourData parkourStats);

    Parkour getParkour();

    void setParkour(Parkour parkour);

    /**
     * The last checkpoint reached in the current attempt, null before the first.
     */
    LazyLocation getCheckpoint();

    void setCheckpoint(LazyLocation checkpoint);

    /**
     * When (ms) the current attempt started.
     */
    Long getStartTime();

    void setStartTime(Long startTime);

    BukkitTask getParkourTask();

    void setParkourTask(BukkitTask parkourTask);

    boolean isParkouring();

    void setParkouring(boolean parkouring);

    default void startParkour(Parkour parkour) {
        ParkourHandler.getParkourAPI().startParkour(parkour, this);
    }

    default void completeParkour() {
        ParkourHandler.getParkourAPI().completeParkour(this);
    }

    default void stopParkour() {
        ParkourHandler.getParkourAPI().stopParkour(this);
    }

    default void teleportCheckpoint() {
        ParkourHandler.getParkourAPI().teleportCheckpoint(this);
    }

    default void setCheckpointBlock(Block block) {
        ParkourHandler.getParkourAPI().setCheckpoint(block, this);
    }

    /**
     * Whether the player may start a course; any player may, unless a kind of user says
     * otherwise.
     */
    default boolean canParkour() {
        return true;
    }

    /**
     * The best time as stored: negated milliseconds, 0 when never finished.
     */
    default int getFastestTime(Parkour parkour) {
        // A course with a stat reads its total value. Otherwise the session data is used, giving 0
        // when none exists yet.
        if (parkour.getStat() != null) return getTotalValue(parkour.getStat());
        return getParkourStats() != null ? getParkourStats().getFastestTime(parkour.getName()) : 0;
    }

    /**
     * Keeps a finishing time in milliseconds as the new best time.
     */
    default void setFastestTime(Parkour parkour, int time) {
        if (parkour.getStat() != null) {
            // Negated so that a higher stored value is faster: 83450 ms becomes -83450. The value
            // is replaced, not compared, so keeping only improvements is left to the caller.
            setStat(parkour.getStat(), -time);
            return;
        }
        // Session data is created on first use, so a null ParkourStats is fine here.
        if (getParkourStats() == null) setParkourStats(new ParkourData());
        getParkourStats().setFastestTime(parkour.getName(), -time);
    }

    /**
     * Whether an object is kept under the key. Objects are kept as the player's metadata.
     */
    default boolean hasObject(String key) {
        return hasMetadata(key);
    }

    /**
     * The object kept under the key, null when there is none or it is not of the type.
     */
    default <T> T getObject(String key, Class<T> type) {
        List<MetadataValue> values = getMetadata(key);
        for (MetadataValue value : values) {
            // Only values set by this plugin count, so metadata under the same key from other
            // plugins is ignored. The first matching value wins.
            if (value.getOwningPlugin() == MinigameCore.getPlugin() && type.isInstance(value.value())) {
                return type.cast(value.value());
            }
        }
        return null;
    }

    default void setObject(String key, Object object) {
        // Setting the same key again replaces this plugin's earlier value under it.
        setMetadata(key, new FixedMetadataValue(MinigameCore.getPlugin(), object));
    }

    default void removeObject(String key) {
        // Removes only this plugin's value under the key.
        removeMetadata(key, MinigameCore.getPlugin());
    }
}
