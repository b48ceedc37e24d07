/*
 * Enforces BedWars block rules through Bukkit events. An enemy breaking a bed kills that team's
 * bed and earns rewards; other breaks are limited to blocks recorded in placedBlocks unless
 * CommonBlockListener.breakAll is set. Placements are recorded in that static list, which also
 * filters explosion damage, and placed wood is swapped for the player's selected wood cosmetic.
 * Right-clicking a chest binds its location to the team with the closest spawn and keeps other
 * teams out while that team has living members. cleanup() resets the chest map, the placed-block
 * list and the first-bed flag; the list and flag are static, so they outlive any one listener
 * instance until then.
 */
package net.fenvolix.minigames.bedwars.listener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syneren.minigames.bedwars.core.listeners.CommonBlockListener;
import net.syneren.minigames.bedwars.core.util.BlocksUtil;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmeticUser;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.team.BedWarsTeam;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.reward.GameReward;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.items.talent.bedwars.BedWarsTalents;
import net.fenvolix.minigames.core.jobs.TypedJob;
import net.fenvolix.minigames.core.missions.data.MissionJob;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WoodType;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerBlockListener implements Listener {
  /**
   * Blocks placed during the game. With breakAll off, only these may be broken normally, and
   * explosions receive the list to decide which blocks they may destroy. Lookups are linear scans,
   * so their cost grows with each placement.
   */
  private static final List<Block> placedBlocks = new ArrayList<>();
  /**
   * Lets only the player who breaks the very first bed get BEDWARS_BED_DESTROY_FIRST progress;
   * cleared only by cleanup().
   */
  private static boolean firstBedBroken = false;
  
  /**
   * Cache from chest location to owning team, filled on the first right-click of each chest.
   */
  private final Map<Location, BedWarsTeam> teamChests = new HashMap<>();
  
  @EventHandler
  public void onBreak(BlockBreakEvent e) {
    BedUser user = Users.getUser((Entity) e.getPlayer(), BedUser.class);
    if (user == null) return;
    // Before the game runs, no rules apply and the event is left untouched.
    if (GameState.getState() == GameState.IN_LOBBY || GameState.getState() == GameState.STARTING) {
      return;
    }
    if (e.getBlock().getType() == Material.BED_BLOCK) {
      // Beds that BlocksUtil.isNuke flags cannot be broken at all.
      if (BlocksUtil.isNuke(e.getBlock().getLocation(), true)) {
        e.setCancelled(true);
        return;
      }
      BedWarsTeam t = BedWarsPlugin.getInstance().getBedWarsTeamManager().getTeamByBedLocation(e.getBlock().getLocation());
      // An unknown bed location or an already destroyed bed returns without cancelling.
      if (t == null || !t.isBedAlive()) return;
      
      if (user.getTeam().equals(t)) {
        user.msg(MinigameCore.getErrorPrefix() + "&7You can not destroy your own bed, you need to protect it!");
        e.setCancelled(true);
        return;
      } else {
        // The breaker is passed along so the bed's death is credited to them.
        t.setBedAlive(false, user);
        if (user.isTalentActive(BedWarsTalents.RUSHER)) {
          // The roll is a number from 0 up to 100 compared with the talent's chance percentage.
          // With a value of 5, Speed lasts 20 × 5 = 100 ticks, and amplifier 1 is level II.
          if (getChance() < user.getTalentLevel(BedWarsTalents.RUSHER).getChance()) {
            user.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,
                20 * (int) user.getTalentLevel(BedWarsTalents.RUSHER).getValue(), 1));
          }
        }
        user.addProgress(TypedJob.BEDWARS_BED_DESTROY, 1);
        user.addProgress(MissionJob.BEDWARS_BED_DESTROY, 1);
        if (!firstBedBroken) {
          firstBedBroken = true;
          user.addProgress(TypedJob.BEDWARS_BED_DESTROY_FIRST, 1);
        }
        user.addGamesExperience(3);
        user.addCoinsGame(GameReward.COINS_PER_BED_DESTROY.getReward());
        // Both bed halves are set to air by hand and the event is cancelled, so vanilla break
        // handling never runs on the bed.
        t.getBedLoc2().getBlock().setType(Material.AIR);
        t.getBedLoc1().getBlock().setType(Material.AIR);
        e.setCancelled(true);
        e.getBlock().getDrops().clear();
        // The recap manager can be null, so the stat is recorded only when one exists.
        if (MinigameCore.getGameEngine().getRecapManager() != null) {
          MinigameCore.getGameEngine().getRecapManager().addGameStat(user, Stats.BED_DESTROYED, 1L);
        }
      }
      return;
    } else if (!CommonBlockListener.breakAll){
      // Map blocks not placed in game: unbreakable types are refused with a message; breakable
      // ones are set to air under a cancelled event, so they vanish without drops. Placed blocks
      // fall through uncancelled and break normally.
      if (!placedBlocks.contains(e.getBlock())) {
        if (!BlocksUtil.isBreakable(e.getBlock().getType())) {
          user.msg(MinigameCore.getErrorPrefix() + "&7You can only break blocks that are placed in game.");
          e.setCancelled(true);
        } else {
          e.setCancelled(true);
          e.getBlock().setType(Material.AIR);
        }
      }
    } else if (preventBuilding(e.getBlock().getLocation())){
      e.setCancelled(true);
      user.msg(MinigameCore.getErrorPrefix() + "&7You can not break blocks here!");
    }
  }
  
  @EventHandler
  public void onInteractWithBlock(PlayerInteractEvent e) {
    if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
      BedUser user = Users.getUser((Entity) e.getPlayer(), BedUser.class);
      if (user == null) return;
      if (e.getClickedBlock() == null) return;
      
      // Players without a team and spectators cannot right-click any block.
      if (user.getTeam() == null || user.isSpectating()) {
        e.setCancelled(true);
        return;
      }
      Material block = e.getClickedBlock().getType();
      switch (block) {
        case CHEST:
          // chests are assigned to the team whose spawn is closest
          if (!teamChests.containsKey(e.getClickedBlock().getLocation())) {
            // A null result (no team has a spawn) is cached too, so containsKey stays true and
            // that chest stays locked until cleanup().
            teamChests.put(e.getClickedBlock().getLocation(), nearestSpawn(e.getClickedBlock().getLocation()));
          }
          BedWarsTeam team = teamChests.get(e.getClickedBlock().getLocation());
          if (team == null) {
            e.setCancelled(true);
            return;
          }
          // An enemy chest opens only once its team has no alive members.
          if (!team.equals(user.getTeam()) && team.getAliveMembers().size() > 0) {
            user.msg(MinigameCore.getErrorPrefix() + "&7This chest belongs to "
                + team.getTeamColor().getChatColor() + "&l" + team.getName() +
                "&7. You can only open this chest once the team has been eliminated!");
            e.setCancelled(true);
          }
      }
    }
  }
  
  /**
   * Linear scan over all teams, skipping teams with no spawn. The first team with a spawn seeds
   * the minimum, and on a tie the earlier team is kept. For example, with spawns 12 and 8 blocks
   * away, the second team wins. Returns null when no team has a spawn.
   */
  private BedWarsTeam nearestSpawn(Location location) {
    double nearestDistance = 0;
    BedWarsTeam nearest = null;
    for (BedWarsTeam team : BedWarsPlugin.getInstance().getBedWarsTeamManager().getTeams()) {
      if (team.getSpawnLocation() == null) continue;
      if (nearest == null) {
        nearest = team;
        nearestDistance = team.getSpawnLocation().distance(location);
      } else {
        double distance = team.getSpawnLocation().distance(location);
        if (distance < nearestDistance) {
          nearest = team;
          nearestDistance = distance;
        }
      }
    }
    return nearest;
  }
  
  /**
   * LOW priority runs early, and ignoreCancelled skips placements that are already cancelled.
   */
  @EventHandler(ignoreCancelled = true, priority = EventPriority.LOW)
  public void onBlockPlace(BlockPlaceEvent e) {
    if (preventBuilding(e.getBlock().getLocation())) {
      e.setCancelled(true);
      e.getPlayer().sendMessage(Utils.color(
          MinigameCore.getErrorPrefix() + "&7You can not place blocks here!"));
    } else {
      placedBlocks.add(e.getBlock());
      // For wood, the block takes the type and data value (item durability) of the selected
      // WoodType's placed block when that item is non-null.
      if (BlocksUtil.isWood(e.getBlock().getType())) {
        IngameCosmeticUser user = Users.getUser((Entity) e.getPlayer(), IngameCosmeticUser.class);
        if (user == null) return;
        IngameCosmetic cosmetic = user.getSelectedWoodType();
        if (cosmetic instanceof WoodType) {
          ItemStack wood = ((WoodType) cosmetic).getPlacedWoodBlock();
          if (wood!= null) {
            e.getBlock().setType(wood.getType());
            e.getBlock().setData((byte) wood.getDurability());
          }
        }
      }
    }
  }
  
  /**
   * Any exception from the check is reported through quickSentryCapture and treated as "building
   * allowed".
   */
  private boolean preventBuilding(Location location) {
    try {
      return BlocksUtil.preventBuilding(location);
    } catch (Exception e) {
      MinigameCore.quickSentryCapture(e);
    }
    return false;
  }
  
  @EventHandler
  public void onExplode(EntityExplodeEvent e) {
    // Passes the explosion's block-list getter and origin Y. With breakAll on it passes null
    // instead of placedBlocks, so no placed-block filter is given.
    BlocksUtil.checkExplosion(e::blockList, false, e.getLocation().getBlockY(), CommonBlockListener.breakAll ? null : placedBlocks);
  }
  
  @EventHandler
  public void onExplode(BlockExplodeEvent e) {
    // Same delegation for block explosions, using the exploding block's Y.
    BlocksUtil.checkExplosion(e::blockList, false, e.getBlock().getY(), CommonBlockListener.breakAll ? null : placedBlocks);
  }
  
  /**
   * A uniform roll in the range 0 up to 100, excluding 100.
   */
  private double getChance() {
    return Math.random() * 100;
  }
  
  public void cleanup() {
    teamChests.clear();
    placedBlocks.clear();
    
    firstBedBroken = false;
  }
  
  public Map<Location, BedWarsTeam> getTeamChests() {
    return teamChests;
  }
  
  /**
   * Returns the live static list, not a copy, so changes by callers affect break and explosion
   * checks.
   */
  public static List<Block> getPlacedBlocks() {
    return placedBlocks;
  }
}
