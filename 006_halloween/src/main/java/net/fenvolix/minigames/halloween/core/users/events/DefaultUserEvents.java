/*
 * Bukkit listener that enforces the Halloween game's player rules and handles joins and deaths. A
 * GameJoinEvent resets the joining player and teleports them to the configured main spawn. If the
 * game only allows spectating, it builds a spectator board showing the current wave; otherwise it
 * fills the lobby scoreboard and refreshes the player count on every board. Mob deaths cut drops
 * down to some gold nuggets and give the killer a kill, coins and experience, plus a coin to
 * nearby active players. Other handlers cancel block changes outside creative mode, crafting, item
 * drops, durability loss, pre-game damage, and damage dealt by or to spectators.
 */
package net.fenvolix.minigames.halloween.core.users.events;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.events.GameJoinEvent;
import net.fenvolix.minigames.core.game.state.GameJoinState;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.core.scoreboard.BoardBuilder;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.users.ScoreboardUser;
import net.fenvolix.minigames.halloween.HalloweenGame;
import net.fenvolix.minigames.halloween.core.users.HalloweenUser;
import net.fenvolix.minigames.halloween.game.wave.WaveManager;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class DefaultUserEvents implements Listener {
  /**
   * onInteract compares the held item's display name against this text, ignoring case, so any item
   * given this name acts as the exit item.
   */
  public final String EXIT = Utils.color("&c&lExit to lobby &7(Right Click)");
  private final Calendar cal = Calendar.getInstance();
  /**
   * Clicks on these blocks are cancelled, so players cannot open crafting tables or furnaces.
   */
  private final List<Material> rightClickCancel = Arrays.asList(Material.WORKBENCH,
          Material.FURNACE, Material.BURNING_FURNACE);

  @EventHandler
  public void onItemDamage(PlayerItemDamageEvent e) {
    // Cancelling all durability loss keeps tools and armour intact; updateInventory resends the
    // items so the client shows no damage.
    e.setCancelled(true);
    e.getPlayer().updateInventory();
  }

  @EventHandler
  public void onJoin(GameJoinEvent e) {
    GameState.getState();
    // Runs on every join and sets the clock of the first loaded world to 13000, whatever world the
    // player is in.
    Bukkit.getWorlds().get(0).setTime(13000);

    HalloweenUser user = Users.getUser(e.getUser(), HalloweenUser.class);
    // Joins from users that are not HalloweenUser are ignored once the world time has been set.
    if (user == null) {
      return;
    }
    user.setGameMode(GameMode.ADVENTURE);

    user.setHealth(20);
    user.getInventory().clear();
    user.setFoodLevel(20);
    user.setSaturation(20);
    user.getInventory().setHeldItemSlot(0);
    // Removes every active effect, so nothing carries over onto the fresh player state.
    user.getActivePotionEffects().forEach(potionEffect -> user.removePotionEffect(potionEffect.getType()));

    // The teleport is skipped when no mainSpawn entry is set.
    if (MinigameCore.getConfig().getString("mainSpawn") != null) {
      user.teleport(LocationSerializer.deserialize(MinigameCore.getConfig().getString("mainSpawn")));
    }

    // Set the Exit to lobby item
    user.getInventory().setItem(8, new ItemBuilder(Material.BED).setName(EXIT).toItemStack());

    // Fetched before the branch; the spectator branch builds its own board, while the lobby branch
    // edits this one and stores it back on the user.
    FenvolixBoard scoreboard = user.getOrMakeFenvolixBoard();

    // When the join state only allows spectating, the player gets a wave board and is marked as
    // spectating instead of being announced.
    if (GameState.getState().getGameJoinState() == GameJoinState.CAN_SPECTATE) {
      new BoardBuilder(user) {
        // The wave number is captured once, when the board is built; the mobs-left line still
        // looks up that wave's active mobs each time getLines runs.
        final int currentWave = WaveManager.getInstance().getCurrentWave();

        @Override
        public String getHeader() {
          return "&e&lHalloween";
        }

        @Override
        public List<String> getLines() {
          return new ArrayList<>(Arrays.asList(
                  FenvolixBoard.getDateFormatted(),
                  "",
                  "&fMobs Left: &c" + WaveManager.getInstance().getWave(currentWave).getWaveSpawner().getActiveMobs().size(),
                  "&fCurrent: &aWave " + currentWave,
                  " &8┗ &7None",
                  "",
                  "&fPlayers left: &cNone",
                  "",
                  " &fMob Kills: &a0",
                  " &fCoins: &a0",
                  ""
          ));
        }

        @Override
        public String getFooter() {
          return "&6duskvale.example";
        }
      }.apply();
      user.setSpectating(true);
    } else {
      if (scoreboard != null) {
        scoreboard.setDisplayName("&e&lHalloween");
        scoreboard.setLine(6, FenvolixBoard.getDateFormatted());
        scoreboard.setLine(5, "");
        // One is added to the alive count; for example, 3 alive players and a maximum of 8 show
        // Players: 4/8.
        scoreboard.setLine(4, "&fPlayers: &a" + (MinigameCore.getGameEngine().getAliveGamePlayers() + 1) + "/" + MinigameCore.getTeamManager().getMaxPlayers());
        int t = HalloweenGame.getInstance().getReleaseCountdown().getTimer();
        // Countdown seconds appear only in the STARTING state; every other state shows Unknown.
        scoreboard.setLine(3, "&fStarting: &a" + (GameState.getState() == GameState.STARTING ? (t + "s") : "&7Unknown"));
        scoreboard.setLine(2, "&fMap: &a" + MinigameCore.getGameEngine().getMapName());
        scoreboard.setLine(1, "");
        scoreboard.setLine(0, "&6duskvale.example");
      }

      for (ScoreboardUser users : Users.getUserList(ScoreboardUser.class)) {
        FenvolixBoard sb = users.getOrMakeFenvolixBoard();
        if(sb != null) {
          sb.setLine(4, "&fPlayers: &a" + (MinigameCore.getGameEngine().getAliveGamePlayers() + 1) + "/" + MinigameCore.getTeamManager().getMaxPlayers());
        }
      }
      MinigameCore.getGameEngine().broadcastUserJoin(user);
      user.setFenvolixBoard(scoreboard);
      user.adjustNameTag();

      // 40 ticks later the player gets a clickable message that runs /lowfpsmode, with hover text
      // describing the click.
      Schedulers.runTaskLater(() -> {
        user.msg("");
        TextComponent textComponent = new TextComponent(TextComponent.fromLegacyText(Utils.color("&e&lExperiencing FPS lag? &7Enable &b/lowfpsmode &7by using the command or &aclicking here&7.")));
        textComponent.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/lowfpsmode"));
        textComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Utils.color("&7Click to run &e/lowfpsmode")).create()));
        user.spigot().sendMessage(textComponent);
        user.msg("");
      }, 40L);
    }
  }

  @EventHandler
  public void onDamage(EntityDamageByEntityEvent e) {
    if (!(e.getDamager() instanceof Player)) {
      return;
    }
    Player p = (Player) e.getDamager();
    HalloweenUser user = Users.getUser(p.getUniqueId(), HalloweenUser.class);
    if (user == null) {
      return;
    }
    // Spectators cannot deal damage; damage from non-players and from unknown users is left alone.
    if (user.isSpectating())
      e.setCancelled(true);
  }

  @EventHandler
  public void onQuit(PlayerQuitEvent e) {
    // Every player quit asks the wave manager whether the game can end.
    WaveManager.getInstance().canEnd();
  }

  @EventHandler
  public void onDamage(EntityDamageEvent e) {
    if (!(e.getEntity() instanceof Player)) {
      return;
    }
    // Before the game starts, all damage to players is cancelled, even for users who are not
    // HalloweenUser.
    if (GameState.isPreGame()) {
      e.setCancelled(true);
      return;
    }
    Player p = (Player) e.getEntity();
    HalloweenUser user = Users.getUser(p.getUniqueId(), HalloweenUser.class);
    if (user == null) {
      return;
    }
    if (user.isSpectating()) {
      e.setCancelled(true);
    }
  }

  @EventHandler
  public void onInteract(PlayerInteractEvent e) {
    HalloweenUser user = Users.getUser((Entity) e.getPlayer(), HalloweenUser.class);
    if (user == null) {
      return;
    }
    if (e.getClickedBlock() != null) {
      // Clicking a listed block returns here, so holding the exit item while clicking a furnace
      // does not leave the server.
      if (rightClickCancel.contains(e.getClickedBlock().getType())) {
        e.setCancelled(true);
        return;
      }
    }
    ItemStack hand = user.getItemInHand();
    if (hand != null) {
      if (hand.hasItemMeta() && hand.getItemMeta().hasDisplayName()) {
        if (hand.getItemMeta().getDisplayName().equalsIgnoreCase(EXIT)) {
          // Sends the player to the bedwars lobby; the click itself is not cancelled.
          user.sendToServer("bedwars", ConnectionType.LOBBY);
        }
      }
    }
  }

  @EventHandler
  public void onEntityDeath(EntityDeathEvent e) {
    // Runs for every entity death, players included, before drops and rewards are handled.
    WaveManager.getInstance().checkWinOrDefeat();

    Random random = new Random();

    // Keep only gold nuggets, each with a one in three chance of being removed
    e.getDrops().removeIf(itemStack -> {
      // Drops that are not gold nuggets are removed outright.
      if(itemStack.getType() != Material.GOLD_NUGGET) {
        return true;
      }
      return random.nextInt(3) == 0;
    });
    // Player deaths keep the filtered drops but grant no kill and no coins.
    if (e.getEntity() instanceof Player)
      return;
    // Rewards are given only when the killer resolves to a HalloweenUser.
    HalloweenUser user = Users.getUser((Entity) e.getEntity().getKiller(), HalloweenUser.class);
    if (user != null) {
      user.addKill();

      // nextInt(2) yields 0 or 1, so kills after wave 4 give 2 or 3 coins and earlier kills give 1
      // or 2.
      if (WaveManager.getInstance().getCurrentWave() > 4) {
        user.getInventory().addItem(new ItemBuilder(Material.GOLD_NUGGET).setName("&eGolden Coin").setAmount(random.nextInt(2) + 2).toItemStack());
      } else {
        user.getInventory().addItem(new ItemBuilder(Material.GOLD_NUGGET).setName("&eGolden Coin").setAmount(random.nextInt(2) + 1).toItemStack());
      }
      // Users returned by getNearbyUser(3, 2, 3) get one coin each; the killer, matched by name,
      // spectators and users that are not HalloweenUser are skipped.
      for (User nearby : user.getNearbyUser(3, 2, 3)) {
        HalloweenUser halloweenUser = Users.getUser(nearby.getName(), HalloweenUser.class);
        if (halloweenUser != null) {
          if (nearby.getName().equalsIgnoreCase(user.getName()))
            continue;
          if (halloweenUser.isSpectating())
            continue;

          nearby.getInventory().addItem(new ItemBuilder(Material.GOLD_NUGGET).setName("&eGolden Coin").setAmount(1).toItemStack());
        }
      }

      user.addGamesExperience(1);
    }
  }

  @EventHandler
  public void onBreak(BlockBreakEvent e) {
    // Only creative-mode players can break blocks, and onPlace applies the same rule to placing.
    if (e.getPlayer().getGameMode() != GameMode.CREATIVE)
      e.setCancelled(true);
  }

  @EventHandler
  public void onPlace(BlockPlaceEvent e) {
    if (e.getPlayer().getGameMode() != GameMode.CREATIVE)
      e.setCancelled(true);
  }

  @EventHandler
  public void onPlayerDeath(PlayerRespawnEvent e) {
    // Respawns before the game starts keep the normal spawn point and do not make the player a
    // spectator.
    if (GameState.isPreGame())
      return;
    HalloweenUser user = Users.getUser(e.getPlayer().getUniqueId(), HalloweenUser.class);
    if (user == null) {
      return;
    }
    // Spectating is switched on 3 ticks after the respawn rather than inside the event, while the
    // respawn point is set to the spectate spawn straight away.
    new BukkitRunnable() {
      public void run() {
        user.setSpectating(true);
      }
    }.runTaskLater(HalloweenGame.getInstance(), 3L);

    e.setRespawnLocation(HalloweenGame.getSpectateSpawn());
  }

  @EventHandler
  public void onItemDrop(PlayerDropItemEvent event) {
    // Item drops are cancelled for everyone, in every game state.
    event.setCancelled(true);
  }

  @EventHandler
  public void onItemDrop(PlayerPickupItemEvent event) {
    HalloweenUser user = Users.getUser((Entity) event.getPlayer(), HalloweenUser.class);
    if (user == null) {
      return;
    }

    // Spectators cannot pick items up; active players can.
    if (user.isSpectating()) {
      event.setCancelled(true);
    }
  }

  @EventHandler
  public void onCraft(CraftItemEvent event) {
    // Crafting is blocked for every player.
    event.setCancelled(true);
  }
}
