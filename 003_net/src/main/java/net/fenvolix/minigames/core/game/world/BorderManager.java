package net.fenvolix.minigames.core.game.world;

import lombok.Getter;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.core.utils.config.SynerenConfig;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.Location;
import org.bukkit.WorldBorder;

/**
 * The map's world border, centred on the config's "center" with the width "bordersize" (275 when
 * unset). Without a center the map has no border: getWorldBorder is null and every location is
 * inside.
 */
public class BorderManager {

    private final Location center;
    private final int size;
    @Getter
    private WorldBorder worldBorder;

    public BorderManager(SynerenConfig config) {
        // Read before the center check, so the final field is set on both paths.
        this.size = config.getInt("bordersize", 275);

        if (!config.contains("center")) {
            this.center = null;
            return;
        }

        this.center = LocationSerializer.deserialize(config.getString("center"));
        // The border of the world the center lies in.
        this.worldBorder = center.getWorld().getWorldBorder();
        // Applies the configured center and width as soon as the manager is built.
        reset();
    }

    /**
     * Puts the border back to the map's center and full width.
     */
    public void reset() {
        if (worldBorder == null)
            return;

        worldBorder.setCenter(center);
        worldBorder.setSize(size);
    }

    /**
     * Whether the location is within the border's current square.
     */
    public boolean isInBorder(Location location) {
        if (worldBorder == null)
            return true;

        Location borderCenter = worldBorder.getCenter();
        // Uses the current width, including mid-shrink. A width of 275 gives 137.5, so a point
        // exactly 137.5 blocks from the center on X is still inside.
        double half = worldBorder.getSize() / 2.0;

        return Math.abs(location.getX() - borderCenter.getX()) <= half
                && Math.abs(location.getZ() - borderCenter.getZ()) <= half;
    }

    /**
     * Shrinks the border to the width over the seconds; onDone runs once it has arrived.
     */
    public void onShrink(int width, int seconds, Runnable onDone) {
        // Without a border, onDone never runs.
        if (worldBorder == null)
            return;

        worldBorder.setSize(width, seconds);
        // 20 ticks per second, so 30 seconds waits 600 ticks. onDone runs after that delay
        // whatever the border did in between.
        Schedulers.runTaskLater(onDone, seconds * 20L);
    }
}
