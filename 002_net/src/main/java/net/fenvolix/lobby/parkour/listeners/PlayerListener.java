/*
 * Runs the lobby parkour from player events: pressure-plate steps start, checkpoint or finish a
 * run, and hotbar items restart, return to a checkpoint or quit. Plate presses are debounced per
 * user by a PlateRunnable stored under PLATE_TASK, so only the first press of a stay on a plate
 * reaches the parkour logic. Flying, teleporting off a plate and nickname changes stop a running
 * parkour, and velocity is blocked while running. The parkourUsers set gains a user when a run
 * starts and loses them wherever a run is stopped, completed or quit.
 */
package net.fenvolix.lobby.parkour.listeners;

import com.cryptomorin.xseries.XSound;

import java.util.HashSet;
import java.util.Set;

import net.fenvolix.lobby.parkour.ParkourCore;
import net.fenvolix.lobby.parkour.ParkourModule;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.lobby.parkour.Parkour;
import net.fenvolix.minigames.core.lobby.parkour.ParkourUser;
import net.fenvolix.minigames.core.nickname.event.NicknameEvent;
import net.fenvolix.minigames.core.nickname.event.NicknameRemovedEvent;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.player.PlayerVelocityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

public class PlayerListener implements Listener {

    /**
     * Added to in onWalkPlayer when a run starts; every stop, quit or completion path in this
     * class removes the user again.
     */
    private final Set<ParkourUser> parkourUsers = new HashSet<>();

    private static final String PLATE_TASK = "plate-task";
    private static PlayerListener instance;

    /**
     * Lazily creates the single instance on first call, so registration code gets the same
     * listener and set each time.
     */
    public static PlayerListener getInstance() {
        if (instance == null) {
            instance = new PlayerListener();
        }

        return instance;
    }

    private PlayerListener() {}

    /**
     * Shows the parkour holograms to the joining player, running late among the join handlers at
     * HIGHEST priority.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onJoin(PlayerJoinEvent e) {
        ParkourModule.getInstance().showHolos(e.getPlayer());
    }

    /**
     * While parkouring, any velocity change is cancelled so launches cannot carry a player through
     * the course; otherwise the "velocity" tick is set to one second from now, and onWalkPlayer
     * refuses to start a run while that value is above zero.
     */
    @EventHandler
    public void onVelocity(PlayerVelocityEvent e) {
        ParkourUser user = Users.getUser((Entity) e.getPlayer(), ParkourUser.class);

        if (user == null) {
            return;
        }

        if (user.isParkouring()) {
            e.setCancelled(true);
        } else {
            user.setLastTicked("velocity", System.currentTimeMillis() + 1000L);
        }
    }

    @EventHandler
    public void onFly(PlayerToggleFlightEvent e) {
        ParkourUser user = Users.getUser((Entity) e.getPlayer(), ParkourUser.class);

        if (user == null) {
            return;
        }

        if (!user.isParkouring()) {
            return;
        }

        // Only turning flight on ends the run; landing from flight raises the same event with
        // isFlying false and is ignored.
        if (e.isFlying()) {
            user.msg(MinigameCore.getSuccessPrefix() + "Flying will automatically cancel the parkour! &7Use &f/fly &7to disable flight.");
            user.stopParkour();
            parkourUsers.remove(user);
        }
    }

    @EventHandler
    public void onTeleport(PlayerTeleportEvent e) {
        ParkourUser user = Users.getUser((Entity) e.getPlayer(), ParkourUser.class);

        if (user == null) {
            return;
        }

        // Teleports that land on any block whose type name ends in "_PLATE" keep the run alive;
        // every other destination stops it.
        if (user.isParkouring()) {
            if (e.getTo().getBlock() != null) {
                if (!e.getTo().getBlock().getType().name().endsWith("_PLATE")) {
                    user.msg(MinigameCore.getSuccessPrefix() + "You left the parkour. Teleporting will automatically cancel the parkour!");
                    user.stopParkour();
                    parkourUsers.remove(user);
                }
            }
        }
    }

    @EventHandler
    public void onClickItemAtEntity(PlayerInteractAtEntityEvent e) {
        handleClick(e.getPlayer(), e.getPlayer().getItemInHand(), e);
    }

    // Keeps running while the player stays on a plate; fires onStepOff once a check passes without a re-trigger
    private static class PlateRunnable extends SynerenRunnable {

        private final Runnable onStepOff;
        private boolean verifyNextCheck = false;

        @Override
        public void run() {
            if (verifyNextCheck) {
                verifyNextCheck = false;
            } else {
                cancel();
                if (onStepOff != null) {
                    onStepOff.run();
                }
            }
        }

        public PlateRunnable(Runnable onStepOff) {
            this.onStepOff = onStepOff;
        }
    }

    /**
     * LOWEST priority lets this see plate presses first; every plate press is cancelled here,
     * whether or not the player is a parkour user.
     */
    @SuppressWarnings("deprecation")
    @EventHandler(priority = EventPriority.LOWEST)
    public void onWalkPlayer(PlayerInteractEvent e) {
        if (e.getAction() == Action.PHYSICAL) {
            final Block block = e.getClickedBlock();
            if (!block.getType().name().endsWith("_PLATE")) {
                return;
            }

            e.setCancelled(true);

            ParkourUser user = Users.getUser((Entity) e.getPlayer(), ParkourUser.class);
            if (user == null) {
                return;
            }

            // A task already present means the player is still on a plate, so the press only
            // re-arms the check and skips all parkour logic.
            if (user.hasObject(PLATE_TASK)) {
                PlateRunnable runnable = user.getObject(PLATE_TASK, PlateRunnable.class);
                runnable.verifyNextCheck = true;
                return;
            }

            // On step-off the key is removed, so the next press creates a new task and is handled
            // again, and a quieter, lower click marks leaving the plate.
            PlateRunnable runnable = new PlateRunnable(() -> {
                user.removeObject(PLATE_TASK);
                user.playSound(XSound.UI_BUTTON_CLICK, 0.5F, 0.5F);
            });

            // The first check comes a period after this step, so the presses of the ticks between
            // keep the task (and the plate's single trigger) alive while the player stays on it.
            runnable.runTaskTimer(3L, 3L);
            user.setObject(PLATE_TASK, runnable);
            user.playSound(XSound.UI_BUTTON_CLICK, 1F, 1F);

            Parkour start = ParkourModule.getInstance().byLocation(block, true);
            Parkour end = ParkourModule.getInstance().byLocation(block, false);
            // Only iron plates are looked up as checkpoints; start and end lookups use the same
            // block with the boolean selecting which one.
            boolean isCheckpoint = block.getType() == Material.IRON_PLATE && ParkourModule.getInstance().isParkourCheckpoint(block);

            if (start == null && end == null && !isCheckpoint) {
                return;
            }

            // Branches are ordered start, then checkpoint, then end, so a block that is both a
            // start and an end starts a run.
            if (start != null) {
                if (user.getLastTicked("velocity") > 0L) {
                    return;
                }

                if (user.isInsideVehicle()) {
                    return;
                }

                if (!user.canParkour()) {
                    return;
                }

                // Blindness, slowness, speed and jump boost are cleared so the run begins without
                // movement effects.
                user.removePotionEffect(PotionEffectType.BLINDNESS);
                user.removePotionEffect(PotionEffectType.SLOW);
                user.removePotionEffect(PotionEffectType.SPEED);
                user.removePotionEffect(PotionEffectType.JUMP);

                // The inventory is closed two ticks later instead of at once.
                Schedulers.runTaskLater(user::closeInventory, 2L);

                // Stepping on a start plate again during a run stops the current run first, so the
                // new run begins from scratch.
                if (user.isParkouring()) {
                    user.stopParkour();
                    parkourUsers.remove(user);
                }

                user.startParkour(start);
                user.playSound(Sound.LEVEL_UP);

                parkourUsers.add(user);
            } else if (isCheckpoint) {
                if (user.isParkouring() && user.getParkour() != null) {
                    user.setCheckpointBlock(block);
                } else {
                    user.msg(MinigameCore.getErrorPrefix() + "&7This is the parkour checkpoint! Go to the start to start this parkour.");
                }
            } else {
                // Objects.equals compares the names without throwing when either is null; a run on
                // a different course gets the same message as no run at all.
                if (user.getParkour() == null || !java.util.Objects.equals(user.getParkour().getName(), end.getName())) {
                    user.msg(MinigameCore.getErrorPrefix() + "&7This is the parkour end! Go to the start to complete this parkour.");
                } else {
                    user.completeParkour();
                    parkourUsers.remove(user);
                }
            }
        } else {
            handleClick(e.getPlayer(), e.getItem(), e);
        }
    }

    /**
     * Items are matched by equals against the ParkourCore constants; null or air returns early.
     */
    private void handleClick(Player player, ItemStack item, Cancellable event) {
        if (item == null || item.getType() == Material.AIR) {
            return;
        }

        ParkourUser user = Users.getUser(player, ParkourUser.class);
        if (user == null) {
            return;
        }

        // START needs a current parkour, because its start point is the teleport target after the
        // run is stopped.
        if (item.equals(ParkourCore.START)) {
            Parkour parkour = user.getParkour();
            if (parkour == null) {
                return;
            }

            user.stopParkour();
            user.teleport(parkour.getStartPoint());
        } else if (item.equals(ParkourCore.CHECKPOINT)) {
            user.teleportCheckpoint();
            event.setCancelled(true);
        } else if (item.equals(ParkourCore.QUIT)) {
            user.stopParkour();
            parkourUsers.remove(user);

            user.playSound(Sound.CLICK);
        }
    }

    /**
     * Removing a nickname ends any running parkour, as does setting one in onNickname below.
     */
    @EventHandler
    public void onNicknameRemoved(NicknameRemovedEvent e) {
        ParkourUser user = Users.getUser(e.getUser(), ParkourUser.class);
        if (user == null) {
            return;
        }

        if (user.isParkouring()) {
            user.stopParkour();
            parkourUsers.remove(user);
        }
    }

    @EventHandler
    public void onNickname(NicknameEvent e) {
        ParkourUser user = Users.getUser(e.getUser(), ParkourUser.class);
        if (user == null) {
            return;
        }

        if (user.isParkouring()) {
            user.stopParkour();
            parkourUsers.remove(user);
        }
    }
}
