/*
 * Base class for Bed Wars game modes. Enabling a mode loads the shops and registers the listeners
 * the subclass supplies, remembering them so that disabling unregisters exactly those. Subclasses
 * provide the start logic, the mode type and the listener set, and may hook respawns and kills.
 * The name comes from the mode type and the default tools from a shared cache. randomLocation
 * gives subclasses a retrying search for a spot between two corners.
 */
package net.fenvolix.minigames.bedwars.mode;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Set;

import net.syneren.minigames.bedwars.core.shop.ToolType;
import net.syneren.minigames.bedwars.core.shop.fenvolix.normal.FenvolixToolType;
import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.core.MinigameCore;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public abstract class BedWarsMode
{
    /**
     * Listeners registered by onModeEnable, kept so onModeDisable can remove them.
     */
    private final List<Listener> registered;

    public BedWarsMode() {
        this.registered = Lists.newArrayList();
    }
    
    public void onModeEnable() {
        BedWarsPlugin.getInstance().getShopManager().loadShops();
        for (final Listener listener : this.registerEvents()) {
            this.registered.add(listener);
            MinigameCore.getInstance().registerListener(listener);
        }
    }
    
    public void onModeDisable() {
        for (final Listener listener : this.registered) {
            HandlerList.unregisterAll(listener);
        }
    }
    
    public abstract void onGameStart();
    
    public void onRespawn(final BedUser bedUser) {
    }
    
    public void onKill(final BedUser killer, final BedUser died) {
    }
    
    public ToolType[] getTools() {
        return FenvolixToolType.CACHE;
    }
    
    public abstract ModeType getModeType();
    
    public String getName() {
        return this.getModeType().getName();
    }
    
    public abstract Set<Listener> registerEvents();
    
    /**
     * Picks x and z at random between the two corners' coordinates, keeps min's y, then snaps to
     * the highest block there. A candidate is dropped if the block under it is air or its y is
     * below 5. It makes up to maxTries + 1 attempts, so 0 still tries once, and returns null if
     * all fail. For example, min x 10 and max x -10 give a width of 20 and x from -10 up to 10.
     */
    protected Location randomLocation(final Location min, final Location max, final int maxTries) {
        final Location range = new Location(min.getWorld(), Math.abs(max.getX() - min.getX()), min.getY(), Math.abs(max.getZ() - min.getZ()));
        Location loc = null;
        int tries = 0;
        while (tries <= maxTries && loc == null) {
            loc = new Location(min.getWorld(), Math.random() * range.getX() + Math.min(min.getX(), max.getX()), range.getY(), Math.random() * range.getZ() + Math.min(min.getZ(), max.getZ()));
            if (!MinigameCore.getGameEngine().getBorderManager().isInBorder(loc) && loc.clone().subtract(0.0, 1.0, 0.0).getBlock() != null && loc.clone().subtract(0.0, 1.0, 0.0).getBlock().getType() != Material.AIR) {
                loc = null;
            }
            if (loc != null) {
                loc = loc.getWorld().getHighestBlockAt(loc).getLocation();
                if (loc.clone().subtract(0.0, 1.0, 0.0).getBlock().getType() == Material.AIR) {
                    loc = null;
                }
            }
            if (loc != null && loc.getBlockY() < 5) {
                loc = null;
            }
            ++tries;
        }
        return loc;
    }
}
