/*
 * Runs a player's attempt at a lobby parkour course as the ParkourAPI that ParkourModule hands to
 * ParkourHandler. startParkour binds the course to the user, replaces their inventory with hotbar
 * items, sets "noInteraction" metadata and starts a repeating task. That task shows the timer and
 * ends the run on speed, jump, flight or riding. setCheckpoint only moves the user forward one
 * checkpoint id at a time, and an unforced completeParkour refuses to finish until the highest id
 * is held. A finished run, like stopParkour, fires ParkourQuitEvent and then clears the user's
 * course, checkpoint and parkouring flag.
 */
package net.fenvolix.lobby.parkour;

import java.util.Collections;
import java.util.Map;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.lobby.parkour.Parkour;
import net.fenvolix.minigames.core.lobby.parkour.ParkourAPI;
import net.fenvolix.minigames.core.lobby.parkour.ParkourQuitEvent;
import net.fenvolix.minigames.core.lobby.parkour.ParkourUser;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.LazyLocation;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class ParkourCore implements ParkourAPI {

    /**
     * These three hotbar items are non-final so that the static block below can swap their
     * materials and names; static initialisers run in textual order, so the swap overwrites these
     * values.
     */
    public static ItemStack START = new ItemBuilder(Material.PRISMARINE_SHARD)
        .setName("&e&lGo to start &7(Click)").toItemStack();

    public static ItemStack CHECKPOINT = new ItemBuilder(Material.ARROW)
        .setName("&6&lTeleport Checkpoint &7(Click)").toItemStack();

    public static ItemStack QUIT = new ItemBuilder(Material.BARRIER)
        .setName("&c&lQuit Parkour &7(Click)").toItemStack();

    static {
        // PIKA servers get different materials and a different name style for the same three
        // actions.
        if (MinigameCore.getServerType() == ServerType.PIKA) {
            START = new ItemBuilder(Material.RABBIT_FOOT).setName("&e&lGo to start &7\u25ba &fClick").toItemStack();
            CHECKPOINT = new ItemBuilder(Material.LADDER).setName("&e&lTeleport Checkpoint &7\u25ba &fClick").toItemStack();
            QUIT = new ItemBuilder(Material.BIRCH_DOOR_ITEM).setName("&c&lQuit Parkour &7\u25ba &fClick").toItemStack();
        }
    }

    @Override
    public void startParkour(Parkour parkour, ParkourUser user) {
        // The course is set first because the repeating task and the later calls all read it from
        // the user.
        user.setParkour(parkour);

        // Flight is turned off here because the repeating task starts with no delay, and on its
        // first tick it would stop the run of a user who is still flying.
        if (user.getAllowFlight() && user.isFlying()) {
            user.setFlying(false);
        }

        user.getInventory().clear();

        // With a start point the checkpoint item sits in slot 1 and the start item in slot 2;
        // without one the checkpoint item takes slot 2, so the held slot 2 holds an item in both
        // cases.
        if (parkour.getStartPoint() != null) {
            user.getInventory().setItem(1, CHECKPOINT);
            user.getInventory().setItem(2, START);
        } else {
            user.getInventory().setItem(2, CHECKPOINT);
        }
        user.getInventory().setItem(6, QUIT);
        user.getInventory().setHeldItemSlot(2);

        // This metadata is removed only by completeParkour or stopParkour.
        user.setMetadata("noInteraction", new FixedMetadataValue(MinigameCore.getPlugin(), true));

        user.setParkouring(true);
        user.msg("&7&oIf you want to leave the parkour type /stopparkour.");
        // This start time feeds both the action-bar attempt clock and the run time measured in
        // completeParkour.
        user.setStartTime(System.currentTimeMillis());
        // The task runs every 10 ticks (half a second) from the first tick. An offline user only
        // cancels the task, without calling stopParkour. Each rule check stops the run and
        // returns, so at most one message is sent per tick.
        user.setParkourTask(new BukkitRunnable() {
            @Override
            public void run() {
                if (!user.isOnline()) {
                    cancel();
                    return;
                }

                if (user.hasPotionEffect(PotionEffectType.SPEED) || user.hasPotionEffect(PotionEffectType.JUMP)) {
                    user.stopParkour();
                    user.msg("&cYou cannot complete parkour with potion effects.");
                    return;
                }
                if (user.isFlying()) {
                    user.stopParkour();
                    user.msg("&cYou cannot complete parkour with fly. &7Use &f/fly &7to disable flight.");
                    return;
                }
                if (user.getVehicle() != null) {
                    user.stopParkour();
                    user.msg("&cYou cannot complete parkour riding.");
                    return;
                }
                // A stored fastest time of 0 means the course was never completed, so the bar
                // shows "No score." instead of a formatted time.
                int fastestTime = Math.abs(user.getFastestTime(parkour));
                String score = "No score.";
                if (fastestTime != 0) {
                    score = Utils.formatMinuteSecondMillis((long) fastestTime);
                }
                user.sendActionbar("\u00a7e\u00a7lPARKOUR \u00a77\u279F \u00a7f\u00a7lBEST TIME: \u00a7a" + score + " \u00a77\u2666 " +
                    "\u00a7f\u00a7lATTEMPT: \u00a7a" + Utils
                    .formatMinuteSecond(System.currentTimeMillis() - user.getStartTime()));
            }
        }.runTaskTimer(MinigameCore.getPlugin(), 0L, 10L));
    }

    @Override
    public void completeParkour(ParkourUser user) {
        // A plain completion is never forced, so the checkpoint rule below applies.
        completeParkour(user, false);
    }

    @Override
    public void completeParkour(ParkourUser user, boolean force) {
        Parkour parkour = user.getParkour();
        // A user with no course is not in a run, so reaching an end block does nothing.
        if (parkour == null) {
            return;
        }

        LazyLocation checkpoint = user.getCheckpoint();

        // Check if user walked over all checkpoints
        if (!force) {
            Map<Integer, LazyLocation> checkpoints = parkour.getCheckpoints();

            if (checkpoints != null && !checkpoints.isEmpty()) {
                // For example, with checkpoints 1, 2 and 3, a user holding checkpoint 2 gets 2 < 3
                // and is sent back with a message; only holding checkpoint 3 lets the run finish.
                // Courses without checkpoints skip this check.
                int maxCheckpoint = Collections.max(parkour.getCheckpoints().keySet());
                if (parkour.getCheckpointId(checkpoint) < maxCheckpoint) {
                    user.playSound(Sound.ENDERMAN_TELEPORT);
                    user.msg("\u00a7e\u00a7lPARKOUR \u00a77\u279F &7You missed out on some checkpoints. You can only finish the parkour when" +
                        " you have reached all &b" + maxCheckpoint + " checkpoints&7!");
                    return;
                }
            }
        }

        // The timer task and the metadata are released before scoring.
        user.getParkourTask().cancel();
        user.removeMetadata("noInteraction", MinigameCore.getPlugin());

        if (user.hasPotionEffect(PotionEffectType.SPEED) || user.hasPotionEffect(PotionEffectType.JUMP)) {
            return;
        }
        user.playSound(Sound.LEVEL_UP);
        // This is the run time in milliseconds since startParkour, which is compared with the
        // stored best below.
        long time = Math.abs(System.currentTimeMillis() - user.getStartTime());
        user.msg("\u00a7e\u00a7lPARKOUR \u00a77\u279F &7You completed the parkour in &a&l" + Utils.formatMinuteSecondMillis(time));

        // Update user score
        int fastest = Math.abs(user.getFastestTime(parkour));
        // A time of 0 marks a first completion; otherwise only a faster time replaces the stored
        // one. For example, a best of 65000 ms and a run of 61000 ms stores 61000.
        if (time < fastest || fastest == 0) {
            if (fastest == 0) {
                user.msg("&a&lCongratulations! &fThis is your first time completing parkour!");
            } else {
                user.msg("&a&lCongratulations! &fThis is your new highscore!");
            }
            user.setFastestTime(parkour, (int) time);
        }

        // The event is fired while the user still holds the course, so listeners receive it; only
        // afterwards are course, checkpoint and flag cleared.
        Bukkit.getServer().getPluginManager().callEvent(new ParkourQuitEvent(user.getParkour(), user));
        user.setCheckpoint(null);
        user.setParkour(null);
        user.setParkouring(false);
    }

    @Override
    public void stopParkour(ParkourUser user) {
        // Nothing here checks for an active run, so the event carries whatever getParkour returns,
        // which is null for a user who is not on a course.
        Bukkit.getServer().getPluginManager().callEvent(new ParkourQuitEvent(user.getParkour(), user));

        user.removeMetadata("noInteraction", MinigameCore.getPlugin());

        user.setParkouring(false);
        user.setCheckpoint(null);
        BukkitTask task = user.getParkourTask();
        // The task is cancelled only if present with a positive id; it is then cleared, so a
        // repeated stop skips the cancel.
        if (task != null && task.getTaskId() > 0) {
            task.cancel();
        }
        user.setParkourTask(null);
        user.setParkour(null);
    }

    @Override
    public void setCheckpoint(Block block, ParkourUser user) {
        // The course is used without a null check, so this must only be called for a user who is
        // on a course.
        Parkour parkour = user.getParkour();
        LazyLocation checkpoint = user.getCheckpoint();

        LazyLocation location = new LazyLocation(block.getLocation());

        // User already reached this checkpoint
        if (checkpoint != null && checkpoint.equals(location)) {
            return;
        }

        int checkpointId = parkour.getCheckpointId(location);
        // An id of -1 means the block is not a checkpoint of the user's course.
        if (checkpointId == -1) {
            return;
        }

        // No checkpoint yet counts as 0, so the first accepted checkpoint must be id 1. For
        // example, holding 2, stepping on 3 is accepted, stepping on 1 gets the "previous"
        // message, and stepping on 5 gets the "missed" message.
        int currentId = checkpoint != null ? parkour.getCheckpointId(checkpoint) : 0;

        if (checkpointId == currentId + 1) {
            user.setCheckpoint(new LazyLocation(block.getLocation()));
            user.playSound(Sound.ORB_PICKUP);
            user.msg("&e&lPARKOUR \u00a77\u279F &bCheckpoint " + checkpointId + " &7has been reached.");
            return;
        }

        if (checkpointId < currentId) {
            user.msg("&e&lPARKOUR \u00a77\u279F &7This is previous checkpoint. You need to go in different direction in " +
                "order to finish.");
        } else {
            user.msg("&e&lPARKOUR \u00a77\u279F &7You missed out on the previous checkpoint. Make sure you walk on every " +
                "checkpoint.");
        }
    }

    @Override
    public void teleportCheckpoint(ParkourUser user) {
        // Without a checkpoint the user goes to the centre of the course start block, or hears
        // only a click if not on a course.
        LazyLocation checkpoint = user.getCheckpoint();

        if (checkpoint == null) {
            Parkour parkour = user.getParkour();
            if (parkour == null) {
                user.playSound(Sound.CLICK);
                return;
            }
            user.playSound(Sound.ENDERMAN_TELEPORT);
            user.teleport(parkour.getStart().getLocation().clone().add(.5, 0, .5));
            return;
        }
        user.playSound(Sound.ENDERMAN_TELEPORT);
        Location location = checkpoint.getLocation();
        // The user is centred on the checkpoint block and keeps their current yaw and pitch, so
        // the view direction does not jump.
        user.teleport(new Location(location.getWorld(), location.getBlockX() + .5, location.getBlockY(), location
            .getBlockZ() + .5, user.getLocation().getYaw(), user.getLocation().getPitch()));
    }
}
