package net.fenvolix.minigames.core.game.common;

import lombok.Setter;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * The player tracker compass: a right click (handled by CommonGameListener) points it at the
 * nearest alive player who is not a team mate and shows who and how far away, by default with
 * NEARTEST_MESSAGE, or through the game's custom track.
 */
public final class PlayerTracker {

    /**
     * Only clones go into inventories, so this shared stack is never changed.
     */
    public static final ItemStack TRACKER = new ItemBuilder(Material.COMPASS).setName("&a&lPlayer Tracker &7(Right Click)").toItemStack();

    /**
     * Takes the target's name, then the distance in blocks.
     */
    public static final String NEARTEST_MESSAGE = "&fNearest player: %s &8▪ &a%sm";

    /**
     * Replaces the default actionbar; setting it to null restores the default.
     */
    @Setter
    private static TrackAction customTrack;

    private PlayerTracker() {
    }

    public static void giveTracker(IngameUser user) {
        user.getInventory().addItem(TRACKER.clone());
    }

    public static void track(IngameUser user) {
        IngameUser nearest = null;
        double nearestDistance = Double.MAX_VALUE;

        for (IngameUser target : MinigameCore.getTeamManager().getPlayersAlive()) {
            // Self, spectators and team mates are never tracked, even while alive.
            if (target.getUniqueId().equals(user.getUniqueId()) || target.isSpectating() || user.areTeamMates(target))
                continue;
            // Bukkit's Location.distance throws for locations in different worlds, so those
            // players are skipped first.
            if (!target.getWorld().equals(user.getWorld()))
                continue;

            double distance = target.getLocation().distance(user.getLocation());
            if (distance < nearestDistance) {
                nearest = target;
                nearestDistance = distance;
            }
        }

        if (nearest == null) {
            user.sendActionbar("&c&lNo players found...");
            return;
        }

        // The compass points where the target stood at this click and does not follow them
        // afterwards.
        user.setCompassTarget(nearest.getLocation());

        if (customTrack != null) {
            customTrack.onTrack(user, nearest, nearestDistance);
        } else {
            user.sendActionbar(String.format(NEARTEST_MESSAGE, nearest.getDisplayName(), Utils.formatDouble(nearestDistance)));
        }
    }

    @FunctionalInterface
    public interface TrackAction {
        void onTrack(IngameUser user, IngameUser target, double distance);
    }
}
