/*
 * Bukkit listener for player lifecycle and item rules in BedWars, built on the shared game
 * listener base. On join, players arriving while only spectating is allowed get a throwaway team,
 * flight and spectator status. Other players get a reset inventory, the exit bed and the lobby
 * scoreboard, and every board's player-count line is refreshed. While map test mode is on and no
 * map is loaded, join shows a play-test setup and most other handlers return at once. The
 * remaining handlers restrict damage, drops, pickups and spawned items, open the team selector,
 * and refresh boards when a player quits.
 */
package net.fenvolix.minigames.bedwars.listener;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.commands.CmdLoadMap;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.team.BedWarsTeam;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.common.listeners.AbstractGameUserListener;
import net.fenvolix.minigames.core.game.events.GameJoinEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerUseLeaveEvent;
import net.fenvolix.minigames.core.game.state.GameJoinState;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.core.polar.PolarTeamSelectorUseEvent;
import net.fenvolix.minigames.core.scoreboard.BoardBuilder;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.users.ScoreboardUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.WorldBorder;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class GameUserListener extends AbstractGameUserListener {

  /**
   * Used both to name the exit bed and to recognise it again in onPlayerOpenTeamSelector, by a
   * case-insensitive display-name match.
   */
  public final String EXIT = Utils.color("&c&lExit to lobby &7(Right Click)");
  private final Calendar cal = Calendar.getInstance();

  @EventHandler
  public void onJoinGame(GameJoinEvent e) {
    GameState state = GameState.getState();

    BedUser user = Users.getUser(e.getUser(), BedUser.class);

    if (user == null) {
      return;
    }

    // A player who can only spectate gets no lobby setup. A rejoining player returns here and
    // keeps whatever state the rejoin flow restores.
    if (state.getGameJoinState() == GameJoinState.CAN_SPECTATE) {
      user.setRandomLootBoxAtEndOfTheGame(false);
      if (BedWarsPlugin.getInstance().getRejoinManager().isRejoining(user)) {
        return;
      }

      user.setPlayerListName(Utils.color("&7[SPEC] " + user.getDisplayName()));

      // Spectators appear 15 blocks above the map spawn. The location is cloned so that the
      // plugin's stored spawn is not shifted.
      user.teleport(BedWarsPlugin.getInstance().getSpawnLocation().clone().add(0.0D, 15.0D, 0.0D));

      if (user.getFenvolixBoard() == null) {
        user.setGameScoreboard();
      }
      // The team is a throwaway object with a random id, so it matches no real team. It lets the
      // name-tag code handle the spectator like any team member.
      BedWarsTeam fakeTeam = new BedWarsTeam();
      fakeTeam.setTeamID(UUID.randomUUID());

      user.setTeam(fakeTeam);
      // Name tags are applied 10 ticks later rather than at once.
      Schedulers.runTaskLater(
          () -> BedWarsPlugin.getInstance().getBedWarsTeamManager().setTeamNameTags(user),
          10L);
      user.setSpectating(true);
      user.setFromSpectateCommand(true);

      if (!user.getAllowFlight()) {
        user.setAllowFlight(true);
      }
      user.setFlying(true);
      return;
    }

    // Lobby reset: adventure mode, full health, food and saturation, an empty inventory, and the
    // first hotbar slot selected.
    user.setGameMode(GameMode.ADVENTURE);
    user.setHealth(20D);
    user.getInventory().clear();

    user.setFoodLevel(20);
    user.setSaturation(20F);
    user.getInventory().setHeldItemSlot(0);

    // Play-test mode applies only until a map has been loaded with the load-map command.
    if (BedWarsPlugin.getInstance().isMapTest() && !CmdLoadMap.LOADED) {
      handlePlayTest(user);
    } else {
      if (MinigameCore.getConfig().getString("mainSpawn") != null) {
        user.teleport(
            LocationSerializer.deserialize(MinigameCore.getConfig().getString("mainSpawn")));

        // In map test mode the player is teleported to the main spawn a second time, 5 ticks
        // later.
        if (BedWarsPlugin.getInstance().isMapTest()) {
          Schedulers.runTaskLater(() ->
                  user.teleport(
                      LocationSerializer.deserialize(
                          MinigameCore.getConfig().getString("mainSpawn"))),
              5L);
        }
      }

      // Hotbar slot 8 gets the exit bed, which onPlayerOpenTeamSelector recognises by its name.
      user.getInventory().setItem(8, new ItemBuilder(Material.BED).setName(EXIT).toItemStack());

      FenvolixBoard scoreboard = user.getOrMakeFenvolixBoard();

      // The anonymous builder supplies the header, lines and footer, and apply() renders them onto
      // the user's board.
      new BoardBuilder(user) {

        @Override
        public String getHeader() {
          return "&e&lBedWars";
        }

        @Override
        public List<String> getLines() {
          return Arrays.asList(
              FenvolixBoard.getDateFormatted(),
              "",
              "&6&l Balance",
              FenvolixBoard.getCoinsFormatted(user.getCoins()),
              FenvolixBoard.getBrainsFormatted(user.getBrains(false), user.getMaxBrains()),
              "",
              FenvolixBoard.getPlayersFormatted(MinigameCore.getGameEngine().getAliveGamePlayers() + 1,
                  MinigameCore.getTeamManager().getMaxPlayers()),
              "&fStarting: &a" + (GameState.getState() == GameState.STARTING
                  ? BedWarsPlugin.getInstance().getReleaseCountdown().getTimer() + "s"
                  : "&7Unknown"),
              "&fMap: &a" + MinigameCore.getGameEngine().getMapName(),
              "");
        }

        @Override
        public String getFooter() {
          return "&6play.server.example";
        }
      }.apply();

      for (ScoreboardUser users : Users.getUserList(ScoreboardUser.class)) {
        FenvolixBoard sb = users.getOrMakeFenvolixBoard();

        if (sb != null) {
          sb.setLine(4,
              FenvolixBoard.getPlayersFormatted(MinigameCore.getGameEngine().getAliveGamePlayers() + 1,
                  MinigameCore.getTeamManager().getMaxPlayers()));
        }
      }

      user.setFenvolixBoard(scoreboard);

      user.adjustNameTag();

      // The join is announced only while the count stays within the maximum. With a maximum of 16,
      // 15 alive gives 16, which is announced; 16 alive gives 17, which is not.
      int alive = MinigameCore.getGameEngine().getAliveGamePlayers() + 1;
      int max = MinigameCore.getTeamManager().getMaxPlayers();

      if (e.isAnnounce() && alive <= max) {
        MinigameCore.getGameEngine().broadcastUserJoin(user);
      }
    }
  }

  private void handlePlayTest(BedUser user) {
    user.setAllowFlight(true);
    user.setFlying(true);

    WorldBorder border = user.getWorld().getWorldBorder();
    border.setCenter(user.getLocation());
    border.setSize(500, 0L);
    border.setDamageAmount(0);

    Schedulers.runTaskLater(() -> {
      user.msg("");
      user.msg("");
      user.msg(
          MinigameCore.getErrorPrefix()
              + "You are playing in Test Mode. Make sure to load in a map using /loadmap. In the mean time, fly around in this weird place");
      user.msg("");
      user.msg("");

      user.getInventory().clear();

      user.teleport(
          new Location(user.getWorld(), -157.5, 1.5, -131.5));
    }, 3L);

    FenvolixBoard scoreboard = user.getOrMakeFenvolixBoard();

    scoreboard.setDisplayName("&e&lBedWars &7Play Test");
    scoreboard.setLine(5, "");
    scoreboard.setLine(4, " &c&lNo Map");
    scoreboard.setLine(3, "&fLoad in a map");
    scoreboard.setLine(2, "&fusing &e/loadmap");
    scoreboard.setLine(1, "");
    scoreboard.setLine(0, "&6play.server.example");
  }

  @EventHandler
  public void onQuit(PlayerQuitEvent e) {
    if (BedWarsPlugin.getInstance().isMapTest() && !CmdLoadMap.LOADED) {
      return;
    }
    // Armour slots and the inventory are cleared before the user lookup, so this happens even when
    // no BedUser exists.
    Player p = e.getPlayer();

    p.getInventory().setHelmet(null);
    p.getInventory().setChestplate(null);
    p.getInventory().setLeggings(null);
    p.getInventory().setBoots(null);
    p.getInventory().clear();

    // The alive count is read before any of the team changes below.
    int players = MinigameCore.getGameEngine().getAliveGamePlayers();

    BedUser user = Users.getUser(p, BedUser.class);

    if (user == null) {
      return;
    }

    // Before the game starts, the leaver drops their team and the other boards show one fewer
    // player; for example, 8 alive becomes 7. Once the game is running, only the leaver's team
    // board line is refreshed.
    if (GameState.currentState(GameState.IN_LOBBY) || GameState.currentState(GameState.STARTING)) {
      user.setTeam(null);
      MinigameCore.getGameEngine().broadcastUserQuit(user);

      for (ScoreboardUser users : Users.getUserList(ScoreboardUser.class)) {
        if (users.equals(user)) {
          continue;
        }
        FenvolixBoard sb = users.getOrMakeFenvolixBoard();

        if (sb != null) {
          sb.setLine(4,
              FenvolixBoard.getPlayersFormatted(players - 1, MinigameCore.getTeamManager().getMaxPlayers()));
        }
      }
    } else {
      // Update team board
      BedWarsTeam team = user.getTeam();
      team.updateBoardLine();
    }
  }

  /**
   * LOWEST priority makes this handler run first, so spectator damage is cancelled before later
   * handlers see the event.
   */
  @EventHandler(priority = EventPriority.LOWEST)
  public void onPlayerDamage(EntityDamageEvent e) {
    if (BedWarsPlugin.getInstance().isMapTest() && !CmdLoadMap.LOADED) {
      return;
    }
    BedUser user = Users.getUser(e.getEntity(), BedUser.class);

    if (user == null) {
      return;
    }

    if (user.isSpectating()) {
      e.setCancelled(true);
    }
  }

  /**
   * Any interact while holding the exit bed before the game starts sends the player to a lobby
   * server. Outside pre-game the item is ignored.
   */
  @EventHandler
  public void onPlayerOpenTeamSelector(PlayerInteractEvent e) {
    if (!GameState.isPreGame()) {
      return;
    }

    if (BedWarsPlugin.getInstance().isMapTest() && !CmdLoadMap.LOADED) {
      return;
    }

    BedUser user = Users.getUser(e.getPlayer(), BedUser.class);
    if (user == null) {
      return;
    }

    ItemStack hand = user.getItemInHand();

    if (hand != null
        && hand.hasItemMeta()
        && hand.getItemMeta().hasDisplayName()
        && hand.getItemMeta().getDisplayName().equalsIgnoreCase(EXIT)) {
      user.sendToServer("bedwars", ConnectionType.LOBBY);
    }
  }

  @EventHandler
  public void onPlayerTeam(PolarTeamSelectorUseEvent e) {
    if (BedWarsPlugin.getInstance().isMapTest() && !CmdLoadMap.LOADED) {
      return;
    }

    BedUser user = Users.getUser(e.getPlayer(), BedUser.class);
    if (user == null) {
      return;
    }

    // The team-selector event only opens the selector for the user; the choice is handled by the
    // team manager.
    BedWarsPlugin.getInstance().getBedWarsTeamManager().openTeamSelector(user);
  }

  @EventHandler
  public void onPlayerItemDamage(PlayerItemDamageEvent e) {
    if (BedWarsPlugin.getInstance().isMapTest() && !CmdLoadMap.LOADED) {
      return;
    }

    // A durability of 0 means the item is undamaged, so such items take no wear. The inventory is
    // resent 2 ticks later so the client shows the corrected value.
    if (e.getItem().getDurability() == 0) {
      e.setDamage(0);
    }

    new SynerenRunnable() {

      @Override
      public void run() {
        e.getPlayer().updateInventory();
      }
    }.runTaskLater(2L);
  }

  @EventHandler
  public void onDrop(PlayerDropItemEvent e) {
    if (BedWarsPlugin.getInstance().isMapTest() && !CmdLoadMap.LOADED) {
      return;
    }

    // Creative players may drop anything. Users without a BedUser, spectators, and anyone outside
    // IN_GAME cannot drop at all.
    if (e.getPlayer().getGameMode() == GameMode.CREATIVE) {
      return;
    }

    BedUser user = Users.getUser(e.getPlayer(), BedUser.class);

    if (user == null || user.isSpectating()) {
      e.setCancelled(true);
      return;
    }

    if (GameState.getState() != GameState.IN_GAME) {
      e.setCancelled(true);
      return;
    }

    Material itemType = e.getItemDrop().getItemStack().getType();

    // A name ending in SWORD matches every sword material. Such a drop is refused while the main
    // hand is empty.
    if (itemType.name().endsWith("SWORD")) {
      PlayerInventory inventory = user.getInventory();

      if (inventory.getItemInHand().getType() == Material.AIR) {
        e.setCancelled(true);
        user.msg(
            MinigameCore.getWarningPrefix() + "You need to hold something in your main hand to drop a sword!");
        return;
      }

      // Dropped wooden swords vanish instead of lying on the ground
      if (itemType == Material.WOOD_SWORD) {
        e.getItemDrop().remove();
      }
    } else if (itemType == Material.SHEARS
        || itemType == Material.COMPASS
        || itemType.name().contains("PICKAXE")
        || itemType.name().contains("AXE")) {
      e.setCancelled(true);
    }
  }

  @EventHandler
  public void onPickup(PlayerPickupItemEvent e) {
    if (BedWarsPlugin.getInstance().isMapTest() && !CmdLoadMap.LOADED) {
      return;
    }

    BedUser user = Users.getUser(e.getPlayer(), BedUser.class);

    if (user == null || user.isSpectating()) {
      e.setCancelled(true);
      return;
    }

    ItemStack item = e.getItem().getItemStack();
    // Beds, bed blocks and signs cannot be picked up, and neither can snowballs without a
    // non-empty display name. Their item entity is removed so it is not offered again; named
    // snowballs pass through.
    if (item.getType() == Material.BED
        || item.getType() == Material.BED_BLOCK
        || item.getType() == Material.SIGN
        || (item.getType() == Material.SNOW_BALL
        && (!item.hasItemMeta()
        || !item.getItemMeta().hasDisplayName()
        || item.getItemMeta().getDisplayName().isEmpty()))) {
      e.setCancelled(true);
      e.getItem().remove();
    }
  }

  @EventHandler
  public void onItemSpawn(ItemSpawnEvent e) {
    if (BedWarsPlugin.getInstance().isMapTest() && !CmdLoadMap.LOADED) {
      return;
    }

    final ItemStack itemStack = e.getEntity().getItemStack();

    if (itemStack == null) {
      return;
    }

    // The catch covers items whose meta or display name is null. They skip the cosmetic check and
    // fall through to the bed rule.
    try {
      if (itemStack.getItemMeta().getDisplayName().equalsIgnoreCase("cosmetic")) {
        // A pickup delay of Integer.MAX_VALUE keeps cosmetic drops from ever being collected.
        e.getEntity().setPickupDelay(Integer.MAX_VALUE);
        return;
      }
    } catch (NullPointerException ignored) {
    }

    // Bed items are never allowed to appear as dropped entities.
    if (itemStack.getType() == Material.BED) {
      e.setCancelled(true);
    }
  }

  @EventHandler
  public void onLeaveGame(GamePlayerUseLeaveEvent e) {
    // The leaver's UUID goes into the rejoin manager's disallow collection.
    BedWarsPlugin.getInstance().getRejoinManager().getDisallow().add(e.getUser().getUniqueId());
  }
}
