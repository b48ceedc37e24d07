package net.fenvolix.minigames.skywars.mode;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Set;

import net.syneren.minigames.skywars.common.settings.ChestRefillSetting;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.event.GameEvent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

/**
 * Base class for a SkyWars mode. It owns the listeners the mode registers, from enabling until
 * disabling.
 */
public abstract class SkyWarsMode {

    /**
     * Keeps what onModeEnable registered, so onModeDisable unregisters exactly those listeners.
     */
    private final List<Listener> registered = Lists.newArrayList();

    public void onModeEnable() {
        // registerEvents is called again on each enable.
        for (Listener listener : registerEvents()) {
            registered.add(listener);
            MinigameCore.getInstance().registerListener(listener);
        }
    }

    public void onModeDisable() {
        for (Listener listener : registered) {
            HandlerList.unregisterAll(listener);
        }
        // Cleared so a later enable starts empty and a second disable unregisters nothing twice.
        registered.clear();
    }

    public abstract void onGameStart();

    public abstract ModeType getModeType();

    public abstract GameEvent[] getEvents();

    public abstract Set<Listener> registerEvents();

    public String getName() {
        return getModeType().getName();
    }

    /**
     * Modes of one type are one mode: the start makes a new instance of the voted mode, which
     * compares equal to its ModeType's shared instance.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof SkyWarsMode && ((SkyWarsMode) other).getModeType() == getModeType();
    }

    /**
     * Matches equals: modes of one type hash alike.
     */
    @Override
    public int hashCode() {
        return getModeType().hashCode();
    }

    protected boolean usingChestRefill() {
        // Reads the private game's chest refill setting.
        return API.getPrivateGameAPI().getSetting(ChestRefillSetting.class).getValue();
    }

    /**
     * Picks random X/Z within the box between min and max at min's Y, then snaps to the highest
     * block. It tries up to maxTries + 1 times and returns null if every try fails.
     */
    protected Location randomLocation(Location min, Location max, int maxTries) {
        // range holds the X and Z widths, not a point: min X 10 and max X -20 give a width of 30,
        // and picks fall between -20 and 10.
        Location range = new Location(min.getWorld(), Math.abs(max.getX() - min.getX()), min.getY(), Math.abs(max.getZ() - min.getZ()));
        Location loc = null;
        int tries = 0;
        // maxTries 0 still gives one try; a negative value gives none and returns null.
        while (tries <= maxTries && loc == null) {
            loc = new Location(min.getWorld(), Math.random() * range.getX() + Math.min(min.getX(), max.getX()), range.getY(), Math.random() * range.getZ() + Math.min(min.getZ(), max.getZ()));
            // A point outside the border is dropped before the height lookup.
            if (!MinigameCore.getGameEngine().getBorderManager().isInBorder(loc)) {
                loc = null;
            }
            if (loc != null) {
                loc = loc.getWorld().getHighestBlockAt(loc).getLocation();
                // The spot must stand on a block and lie above the bottom of the world
                if (loc.clone().subtract(0, 1, 0).getBlock().getType() == Material.AIR || loc.getBlockY() < 5) {
                    loc = null;
                }
            }
            tries++;
        }
        return loc;
    }
}
