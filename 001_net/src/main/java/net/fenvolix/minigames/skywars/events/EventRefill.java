/*
 * Chest-refill game event. While it counts down, onCountdown keeps a floating armor-stand label
 * above each tracked chest, showing the time left and whether the chest is empty. When it fires,
 * onExecute alerts players, removes every label and advances the shared GameChest.CHEST_STATE. It
 * then drops tracked locations that no longer hold a chest, sends a lid block action to unviewed
 * chests and refills viewed chests at once through fillRandomChest. The tracked chest list and the
 * label map both live on the game manager, and onExecute empties both.
 */
package net.fenvolix.minigames.skywars.events;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.syneren.minigames.skywars.common.settings.ChestRefillTimeSetting;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.event.GameEvent;
import net.fenvolix.minigames.skywars.SkyWarsPlugin;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.game.ChestState;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.mode.ModeType;
import net.fenvolix.minigames.util.LazyLocation;
import net.fenvolix.minigames.util.Utils;
import net.minecraft.server.v1_8_R3.BlockPosition;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.util.CraftMagicNumbers;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;

public class EventRefill extends GameEvent {

    @Override
    public int getTimer() {
        ChestRefillTimeSetting setting = API.getPrivateGameAPI().getSetting(ChestRefillTimeSetting.class);
        if (setting.getValue() == -1) {
            // A setting of -1 means the default: 120 in the lunatic mode and 180 otherwise. Any
            // other value is returned as it is. For example, -1 under NormalMode gives 60 * 3 =
            // 180.
            return 60 * (SkyWarsPlugin.getInstance().getMode().equals(ModeType.LUNATIC.getMode()) ? 2 : 3);
        }
        return setting.getValue();
    }

    @Override
    public void onExecute() {
        for (SkyUser user : Users.getUserList(SkyUser.class)) {
            user.playSound(Sound.CHEST_OPEN, 5, 0);
            user.sendTitle(10, 30, 10, "", "&eChests have been &6&lrefilled&e!");
        }
        MinigameCore.getGameEngine().broadcast("&7Chests have been &6&lrefilled&7!");

        // Remove all countdown stands above the chests
        Iterator<ArmorStand> stand = SkyWarsPlugin.getInstance().getGameManager().getChestStands().values().iterator();
        // Each stand is removed from the world and from the map through the iterator, and the
        // clear below empties the map in any case.
        while (stand.hasNext()) {
            ArmorStand s = stand.next();
            s.remove();
            stand.remove();
        }
        SkyWarsPlugin.getInstance().getGameManager().getChestStands().clear();

        ChestState state = GameChest.CHEST_STATE;
        // Each refill moves the state forward by at most one step, from START to FILLED_ONCE, then
        // to FILLED_TWICE. Later refills leave it at FILLED_TWICE.
        if (state == ChestState.START) {
            GameChest.CHEST_STATE = ChestState.FILLED_ONCE;
        }
        else if (state == ChestState.FILLED_ONCE) {
            GameChest.CHEST_STATE = ChestState.FILLED_TWICE;
        }

        // Locations that no longer resolve, or whose block is no longer a chest, are dropped
        // before the refill pass.
        SkyWarsPlugin.getInstance().getGameManager().getGameChests().removeIf(c -> {
            Location location = c.getLocation();
            return location == null ||
                location.getBlock() == null ||
                !(location.getBlock().getState() instanceof Chest);
        });

        // Chests nobody is viewing get a block action packet for their lid; chests that are being viewed are refilled right away
        List<Chest> refillOpen = new ArrayList<>();
        for(LazyLocation c : SkyWarsPlugin.getInstance().getGameManager().getGameChests()) {
            Location loc = c.getLocation();
            if (loc == null || loc.getBlock() == null) {
                continue;
            }

            Block block = loc.getBlock();
            if (block == null || !(block.getState() instanceof Chest)) {
                continue;
            }

            Chest chest = (Chest) block.getState();
            if (chest == null) {
                continue;
            }

            // Block action 1 on a chest carries the viewer count, and sending 0 shows the lid
            // closed. A chest that still has viewers goes to the else branch instead.
            if (block.getType() != Material.AIR && chest.getBlockInventory().getViewers().isEmpty()) {
                ((CraftWorld) block.getWorld()).getHandle().playBlockAction(
                    new BlockPosition(
                        block.getX(),
                        block.getY(),
                        block.getZ()
                    ),
                    CraftMagicNumbers.getBlock(block),
                    1,
                    0
                );
            } else {
                refillOpen.add(chest);
            }
        }
        // With the tracked list cleared, onCountdown has no chests to label until the list is
        // filled again.
        SkyWarsPlugin.getInstance().getGameManager().getGameChests().clear();

        for(Chest c : refillOpen) {
            // Only chests that had viewers are filled here, and the null first argument is passed
            // to fillRandomChest as it is.
            SkyWarsPlugin.getInstance().getGameManager().fillRandomChest(null, c);
        }
    }

    @Override
    public void onCountdown(int time) {
        // Called with the seconds left. Each tracked chest gets its stand created on the first
        // call and renamed on later calls.
        for(LazyLocation chest : SkyWarsPlugin.getInstance().getGameManager().getGameChests()) {
            Location location = chest.getLocation();
            if (location == null) continue;

            if(location.getBlock() != null && location.getBlock().getType() == Material.CHEST) {
                if(SkyWarsPlugin.getInstance().getGameManager().hasCountdownStand(location)) {
                    // Check if chest is empty
                    Block block = location.getBlock();
                    boolean empty = true;
                    // A chest counts as empty when every slot is null or AIR, and the scan stops
                    // at the first real item. A block whose state is not a Chest is left marked
                    // empty.
                    if (block.getState() instanceof Chest) {
                        Chest c = (Chest) block.getState();

                        for(int i = 0; i < c.getInventory().getSize(); i++) {
                            if(c.getInventory().getItem(i) == null) continue;
                            if(c.getInventory().getItem(i).getType() == Material.AIR) continue;
                            empty = false;
                            break;
                        }
                    }

                    // Change the name to the new time of the event and set empty
                    SkyWarsPlugin.getInstance().getGameManager().getChestStands().get(location)
                        .setCustomName(Utils.color("&a" + secondsToString(time) + (empty ? " &7(Empty)" : "")));
                } else {
                    Location cloc = chest.getLocation();
                    // The stand is placed from the block coordinates, so even a fractional stored
                    // location gives a spot 0.5 in on x and z and 0.85 up, above the chest's
                    // centre.
                    Location loc = new Location(cloc.getWorld(), cloc.getBlockX(), cloc.getBlockY(), cloc.getBlockZ());

                    ArmorStand refil = (ArmorStand) loc.getWorld().spawnEntity(loc.add(0.5, 0.85, 0.5), EntityType.ARMOR_STAND);
                    refil.setGravity(false);
                    refil.setCanPickupItems(false);
                    refil.setRemoveWhenFarAway(false);
                    refil.setCustomName(Utils.color("&a" + secondsToString(time)));
                    // The stand is invisible, a marker and has no gravity, so only its name shows
                    // and it stays in place.
                    refil.setCustomNameVisible(true);
                    refil.setVisible(false);
                    refil.setMarker(true);
                    SkyWarsPlugin.getInstance().getGameManager().addCountdownStand(location, refil);
                }
            } else {
                // When the block is no longer a chest, any stand it had is removed from the world
                // and from the map.
                if (SkyWarsPlugin.getInstance().getGameManager().hasCountdownStand(location)) {
                    SkyWarsPlugin.getInstance().getGameManager().getChestStands().get(location).remove();
                    SkyWarsPlugin.getInstance().getGameManager().getChestStands().remove(location);
                }
            }
        }
    }

    @Override
    public String[] getDisplay() {
        return new String[] {
            "&fChest refill in:",
            "&a%s"
        };
    }
}
