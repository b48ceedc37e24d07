/*
 * Runs one minigame server's match: constructing the engine registers it as the global game
 * engine, hooks up its listeners, tab list, leave command and map vote, and later calls drive the
 * match through start, broadcasts, loot boxes and end-of-game items. setStarted marks the start,
 * clears leftover mobs and drops, and opens a short cancelViolation window. The static TELEPORTER,
 * HUB and PLAY items are handed out by giveSpectatorTools and giveEndOfTheGameTools and then
 * recognised again in handleClick. That method is reached from interact, entity-interact and
 * cancelled-damage events, which together cover every click a player can make. A recap callback
 * arriving over the messaging API fills in gameRecapId.
 */
package net.fenvolix.minigames.core.game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;
import net.craftigames.polar.api.PolarAPI;
import net.craftigames.polar.client.listener.IncomingListener;
import net.craftigames.polar.common.messages.collection.server.MessageSyncData;
import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.game.event.GameEventManager;
import net.fenvolix.minigames.core.game.fight.AbstractUserFightHandler;
import net.fenvolix.minigames.core.game.state.GamePreSpectateListener;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.game.world.BorderCommand;
import net.fenvolix.minigames.core.game.world.BorderManager;
import net.fenvolix.minigames.core.game.world.MapVote;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.recap.RecapDefaultListener;
import net.fenvolix.minigames.core.recap.Recapable;
import net.fenvolix.minigames.core.tab.TabList;
import net.fenvolix.minigames.core.users.UserChatListener;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.utils.MenuUtil;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Difficulty;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.jetbrains.annotations.Nullable;

@Getter
@Setter
public class GameEngine implements Listener {

    public static boolean FORCE_START = false;
    public static boolean FORCE_STOP = false;
    public static boolean CANCEL_FALL = false;

    private String gameName;
    private String gamePrefix;
    private String mapName;

    /**
     * These items are matched with equals in handleClick, so a player's held item must be an exact
     * copy, amount included, of the current static value.
     */
    public static ItemStack TELEPORTER = new ItemBuilder(Material.COMPASS).setName("&e&lTeleporter &7(Left or Right Click)").toItemStack();
    public static ItemStack HUB = new ItemBuilder(Material.BED).setName("&c&lExit to Lobby &7(Right Click)").toItemStack();
    public static ItemStack PLAY = new ItemBuilder(Material.PAPER).setName("&b&lPlay Again &7(Right Click)").toItemStack();

    private AbstractUserFightHandler fightHandler;
    private BorderManager borderManager;
    private GameEventManager gameEventManager;
    private GamePreSpectateListener preSpectateListener;
    /**
     * Stays null until setRecapManager is called.
     */
    @Nullable
    private Recapable recapManager;
    private String playAgainCommand = null;
    /**
     * Holds -1 until something sets it.
     */
    private int buildHeight = -1;
    private boolean started = false;
    /**
     * Set to true by every setStarted call and cleared by a task that runs 20 ticks later.
     */
    private boolean cancelViolation = false;
    private MapVote mapVote;
    /**
     * Queued to each in-game user by doLootBoxEnd, then reset to null, so a forced rarity applies
     * to one game end only.
     */
    private Rarity forcedLootBox = null;
    private long lastGameEnd = 0;
    private GameFinish gameFinisher;
    /**
     * Filled only by the recap callback that setRecapManager registers; null until that message
     * arrives.
     */
    private UUID gameRecapId = null;
    private GameLeaveCommand leaveCommand;
    private long startTime;

    public GameEngine(String gameName, String gamePrefix, String mapName) {
        this.gameName = gameName;
        this.gamePrefix = gamePrefix;
        this.mapName = mapName;

        // The statics are reassigned here for that server type, and every later give and equals
        // check uses the replacements.
        if (MinigameCore.getServerType() == ServerType.PIKA) {
            HUB = new ItemBuilder(Material.BARRIER).setName("&c&lBack to Lobby &7► &fRight Click").toItemStack();
            PLAY = new ItemBuilder(Material.PAPER).setName("&a&lPlay Again &7► &fRight Click").toItemStack();
            TELEPORTER = new ItemBuilder(Material.WATCH).setName("&e&lSpectate &7► &fRight Click").toItemStack();
        }

        // The engine is published globally before the map vote and listeners exist, so code
        // reached from these calls can already find it through MinigameCore.
        MinigameCore.setGameEngine(this);
        MinigameCore.getInstance().registerListener(this, new CommonGameListener());
        MinigameCore.setTabList(new TabList());
        MinigameCore.getTabList().start(1);

        MinigameCore.getInstance().registerCommand(new GameLeaveCommand());

        this.mapVote = new MapVote();

        // isEnabled is read right after this request, so the vote command is registered only if
        // the flag is true at that moment.
        this.getMapVote().requestEnable(aBoolean -> this.getMapVote().setEnabled(aBoolean));

        if (this.getMapVote().isEnabled()) MinigameCore.getInstance().registerCommand(this.mapVote);
    }

    /**
     * Optional; borderManager stays null unless a game calls this.
     */
    public void useBorderManager() {
        this.borderManager = new BorderManager(MinigameCore.getConfig());
        MinigameCore.getInstance().registerCommand(new BorderCommand());
    }

    /**
     * Every call sets cancelViolation and schedules it to be reset again 20 ticks (about one
     * second) later, including calls with false.
     */
    public void setStarted(boolean started) {
        this.started = started;
        this.cancelViolation = true;
        if (this.started) {
            this.startTime = System.currentTimeMillis();

            // Scans every loaded chunk of every world and removes each non-player LivingEntity and
            // each dropped Item. Item frames, minecarts and other non-living entities are left in
            // place.
            for (World w : Bukkit.getWorlds()) {
                for (Chunk loadedChunk : w.getLoadedChunks()) {
                    for (Entity e : loadedChunk.getEntities()) {
                        if (!(e instanceof Player)) {
                            if (e instanceof LivingEntity)
                                e.remove();

                            if (e instanceof Item)
                                e.remove();
                        }
                    }
                }
            }
        }

        new BukkitRunnable() {
            @Override
            public void run() {
                cancelViolation = false;
            }
        }.runTaskLater(MinigameCore.getPlugin(), 20);
    }

    /**
     * A null world is created or loaded by the game type's enum constant name in lower case. In
     * every case the world is then prepared with these rules: periodic autosave off, no mob
     * spawning or fire spread, normal difficulty, clear weather.
     */
    public World loadWorld(World world) {
        if (world == null) {
            world = Bukkit.createWorld(new WorldCreator(MinigameCore.getGameType().name().toLowerCase()));
        }

        world.setAutoSave(false);
        world.setGameRuleValue("doMobSpawning", "false");
        world.setGameRuleValue("doFireTick", "false");
        world.setGameRuleValue("commandBlockOutput", "false");
        world.setGameRuleValue("keepInventory", "false");
        world.setGameRuleValue("mobGriefing", "true");
        world.setKeepSpawnInMemory(true);
        world.setStorm(false);
        world.setDifficulty(Difficulty.NORMAL);

        // Only living entities in chunks already loaded at this point are removed.
        for (LivingEntity entity : world.getLivingEntities()) {
            entity.remove();
        }

        return world;
    }


    public void startGivingPlayTimeReward(int minutesInterval) {
        new PlayTimeReward().startRunning(minutesInterval);
    }

    public void broadcastUserJoin(GameUser user) {
        String message;
        // In a map test the message shows only the team manager's maximum, not a running count.
        if (MinigameCore.getInstance().isMapTest()) {
            if (MinigameCore.getServerType() == ServerType.FENVOLIX) {
                message = "&7" + user.getDisplayedName() + " &7joined the play test. &a(Max allowed: " + MinigameCore.getTeamManager().getMaxPlayers() + ")";
            } else {
                message = "&7" + user.getDisplayedName() + " &7joined the play test. &f(Max allowed:" + MinigameCore.getTeamManager().getMaxPlayers() + ")";
            }
        } else {
            if (MinigameCore.getServerType() == ServerType.FENVOLIX) {
                // The count is getAliveGamePlayers plus one, so it is right only when the joining
                // user is not yet counted. For example, 3 counted players with a maximum of 8
                // shows (4/8).
                message = "&7" + user.getDisplayedName() + " &7has joined the game! &a(" + (MinigameCore.getGameEngine().getAliveGamePlayers() + 1) + "/" + MinigameCore.getTeamManager().getMaxPlayers() + ")";
            } else {
                message = "&7" + user.getDisplayedName() + " &7has joined! &f(" + (MinigameCore.getGameEngine().getAliveGamePlayers() + 1) + "/" + MinigameCore.getTeamManager().getMaxPlayers() + ")";
            }
        }

        broadcast(message);

        // Outside map tests the joining user gets the same prefixed line a second time, 2 ticks
        // later.
        if (!MinigameCore.getInstance().isMapTest()) {
            Schedulers.runTaskLater(() -> user.msg(this.gamePrefix + message), 2);
        }
    }

    public void broadcastUserQuit(GameUser user) {
        String message;
        if (MinigameCore.getServerType() == ServerType.FENVOLIX) {
            // One is subtracted from the live count. For example, 4 counted players with a maximum
            // of 8 shows (3/8).
            message = "&7" + user.getDisplayedName() + " &7has left the game! &c(" + (MinigameCore.getGameEngine().getAliveGamePlayers() - 1) + "/" + MinigameCore.getTeamManager().getMaxPlayers() + ")";
        } else {
            message = "&7" + user.getDisplayedName() + " &7has quit! &f(" + (MinigameCore.getGameEngine().getAliveGamePlayers() - 1) + "/" + MinigameCore.getTeamManager().getMaxPlayers() + ")";
        }

        broadcast(message);

        // This delayed copy goes only to the leaving user, 2 ticks after the broadcast.
        Schedulers.runTaskLater(() -> user.msg(this.gamePrefix + message), 2);
    }

    /**
     * Every registered User gets the message with gamePrefix in front; broadcastPlain sends the
     * same text without the prefix.
     */
    public void broadcast(String input) {
        Users.getUserList(User.class).forEach(user -> user.msg(this.gamePrefix + input));
    }

    public void broadcastPlain(String input) {
        Users.getUserList(User.class).forEach(user -> user.msg(input));
    }

    public int getAliveGamePlayers() {
        // drop users that are no longer online before counting
        List<GameUser> alive = this.getAlivePlayers();
        // getAlivePlayers collects into a new list, so this removal does not touch the user
        // registry.
        alive.removeIf(u -> u.getPlayer() == null || !u.getPlayer().isOnline());

        return alive.size();
    }

    private List<GameUser> getAlivePlayers() {
        // Keeps every GameUser that is not spectating; it does not check whether the player is
        // online.
        return Users.getUserList(GameUser.class).stream().filter(user -> !user.isSpectating()).collect(Collectors.toList());
    }

    public void registerPreGameChat(boolean showRank, boolean showRankColor, boolean showGamesLevel) {
        MinigameCore.getInstance().registerListener(new UserChatListener(showRank, showRankColor, showGamesLevel));
    }

    public void doLootBoxEnd() {
        for (IngameUser user : Users.getUserList(IngameUser.class)) {
            boolean msg = false;

            // forced
            if (forcedLootBox != null) {
                user.addLootBoxToQueue(1, forcedLootBox);
            }

            // random after the game
            if (giveRandomLootBoxAtEndOfTheGame(user)) {
                msg = true;
            }

            if (msg) {
                user.msg("");
                if (MinigameCore.getServerType() == ServerType.FENVOLIX) {
                    user.sendCenteredMessage("&3&lYay! &7You found a &bLoot Box&7 that you can open in the lobby.");
                } else {
                    user.sendCenteredMessage("&7&oA Mystery Box appeared and you managed to pick it up!");
                }
            }
        }

        forcedLootBox = null;
    }

    public boolean giveRandomLootBoxAtEndOfTheGame(IngameUser user) {
        return user.giveRandomLootBoxAtEndOfTheGame();
    }

    /**
     * Puts the teleporter in slot 0 and the exit item in slot 8. The play-again item goes in slot
     * 1 only when playAgainCommand is set and no private game is found.
     */
    public void giveSpectatorTools(IngameUser user) {
        user.getInventory().clear();
        user.getInventory().setItem(0, TELEPORTER);
        user.getInventory().setItem(8, HUB);
        boolean isPrivateGame = false;
        try {
            // When the class lookup fails, the ClassNotFoundException is swallowed and the game is
            // treated as public.
            Class.forName("net.craftigames.polar.api.PolarAPI");
            if (PolarMinigame.getPrivateGame() != null) {
                isPrivateGame = true;
            }
        } catch (ClassNotFoundException ignored) {
        }
        if (playAgainCommand != null && !isPrivateGame) user.getInventory().setItem(1, PLAY);
    }

    /**
     * The same as giveSpectatorTools but with no teleporter, and the play-again item moves to slot
     * 0.
     */
    public void giveEndOfTheGameTools(IngameUser user) {
        user.getInventory().clear();
        user.getInventory().setItem(8, HUB);
        boolean isPrivateGame = false;
        try {
            Class.forName("net.craftigames.polar.api.PolarAPI");
            if (PolarMinigame.getPrivateGame() != null) {
                isPrivateGame = true;
            }
        } catch (ClassNotFoundException ignored) {
        }
        if (playAgainCommand != null && !isPrivateGame) user.getInventory().setItem(0, PLAY);
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        // Physical actions such as stepping on pressure plates are ignored. Left-click on air or
        // on a block counts as a left click.
        if (e.getAction() == Action.PHYSICAL)
            return;

        handleClick(e.getPlayer(), e, e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK);
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onDamage(EntityDamageByEntityEvent event) {
        // At MONITOR priority this runs after other listeners. Only hits from a player that are
        // already cancelled go on, and they are handled as left clicks; uncancelled hits stay
        // ordinary combat.
        if (!event.isCancelled() || !(event.getDamager() instanceof Player)) {
            return;
        }

        handleClick((Player) event.getDamager(), event, true);
    }

    @EventHandler
    public void onInteractEntity(PlayerInteractEntityEvent e) {
        // Right-clicking an entity is passed on as a right click.
        handleClick(e.getPlayer(), e, false);
    }

    private void handleClick(Player player, Cancellable event, boolean leftClick) {
        // Players with no IngameUser are ignored.
        IngameUser user = Users.getUser(player, IngameUser.class);

        if (user == null)
            return;

        // Spectators have every click cancelled, whatever they are holding.
        if (user.isSpectating())
            event.setCancelled(true);

        ItemStack hand = user.getItemInHand();
        if (hand == null || hand.getType() == Material.AIR) return;

        if (hand.equals(TELEPORTER)) {
            if (leftClick) {
                // randomSpectateTeleport stores the current time plus 500 ms under this key, and
                // any positive value read back makes a left click return without teleporting.
                if (user.getLastTicked("random-teleport") > 0) {
                    return;
                }

                randomSpectateTeleport(user);
            } else openSpectateMenu(user);
        } else if (hand.equals(HUB)) {
            if (leftClick) return;

            // During IN_GAME the player must confirm before being sent to the lobby; in other
            // states they are sent at once. The target server name is the game type's name in
            // lower case.
            if (GameState.currentState(GameState.IN_GAME)) {
                MenuUtil.openConfirm(user, "Go back to lobby", () -> user.sendToServer(MinigameCore.getGameType().getName().toLowerCase(), ConnectionType.LOBBY));
            } else {
                user.sendToServer(MinigameCore.getGameType().getName().toLowerCase(), ConnectionType.LOBBY);
            }
        } else if (hand.equals(PLAY)) {
            if (leftClick) return;

            if (GameState.currentState(GameState.IN_GAME)) {
                // playAgainCommand is passed to user.chat, either after confirmation during
                // IN_GAME or directly in other states.
                MenuUtil.openConfirm(user, "Go to new game", () -> user.chat(playAgainCommand));
            } else {
                user.chat(playAgainCommand);
            }
        }
    }

    private void randomSpectateTeleport(IngameUser user) {
        user.setLastTicked("random-teleport", System.currentTimeMillis() + 500);

        // The team manager's list is copied first, so the shuffle only reorders this local list.
        List<IngameUser> users = new ArrayList<>(MinigameCore.getTeamManager().getPlayersAlive());

        Collections.shuffle(users);

        for (IngameUser target : users) {
            if (!target.isOnline() || target.isSpectating() || target.getGameMode() == GameMode.SPECTATOR)
                continue;

            // A squared distance above 15 means more than about 3.87 blocks. A target 3 blocks
            // away (9) is skipped, while one 4 blocks away (16) is chosen, so each jump moves the
            // spectator somewhere new.
            if (target.getLocation().distanceSquared(user.getLocation()) > 15) {
                user.sendActionbar("&7&lSpectating Player: &e" + target.getDisplayName());
                user.teleport(target.getLocation());
                return;
            }
        }

        // Reached only when no online, non-spectating target lies outside that radius.
        user.sendActionbar("&c&lCannot find a valid target...");
    }

    private void openSpectateMenu(IngameUser user) {
        // Menu rows are 3 plus one per started group of seven alive players. For example, 10 alive
        // gives ceil(1.43) = 2, so 5 rows; with none alive there are 3 rows. The count includes
        // players that the update handler later skips.
        int linesFilled = (int) (3 + Math.ceil(MinigameCore.getTeamManager().getPlayersAlive().size() / 7.0));

        FenvolixMenu menu = new FenvolixMenu("Click to spectate", linesFilled);
        menu.setUpdateHandler(() -> {
            // slot advances only for players actually shown, so the heads fill menu.slots in order
            // with no gaps.
            int slot = 0;
            for (IngameUser alive : MinigameCore.getTeamManager().getPlayersAlive()) {
                if (alive.isSpectating() || !alive.isOnline() || !alive.isValid()) {
                    continue;
                }

                menu.addMenuClick(new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3)
                        .setSkullOwner(alive)
                        .setName(alive.getRankPrefix() + alive.getDisplayName())
                        .addLoreLines("", MinigameCore.getServerType() == ServerType.FENVOLIX ? "&a&lClick &7to spectate" : "&e► Click to spectate")
                        .toItemStack(), type -> {
                    // A target that has become a spectator since the menu was built is not
                    // teleported to; the menu is refreshed and a click sound plays instead.
                    if (alive.isSpectating()) {
                        menu.update();
                        user.playSound(Sound.CLICK);
                    } else {
                        user.teleport(alive.getLocation());
                        user.playSound(Sound.ENDERMAN_TELEPORT);
                    }
                }, menu.slots[slot++]);
            }
        });
        menu.openMenu(user);
    }

    public void setRecapManager(Recapable recapable) {
        // Registers the recap callback by default.
        this.setRecapManager(recapable, true);
    }

    public void setRecapManager(Recapable recapable, boolean registerRecapCallback) {
        this.recapManager = recapable;

        // Each call registers a new RecapDefaultListener for the given recapable.
        MinigameCore.getInstance().registerListener(new RecapDefaultListener(recapable));

        if (registerRecapCallback) {
            PolarAPI.getInstance().addIncomingListener(MessageSyncData.class, new IncomingListener<MessageSyncData>() {
                @Override
                protected IncomingListenerResult onReceive(MessageSyncData message) {
                    // Messages of any other type are ignored; the type check is case-insensitive.
                    // A matching message carries the recap id as a string, and UUID.fromString
                    // throws if it is not a valid UUID.
                    if (!message.getType().equalsIgnoreCase("RECAP_CALLBACK"))
                        return IncomingListenerResult.RETURN;

                    GameEngine.this.setGameRecapId(UUID.fromString(message.getData().getAsString()));
                    return IncomingListenerResult.RETURN;
                }
            });
        }
    }

    public void setFightHandler(AbstractUserFightHandler fightHandler) {
        // Stores the handler and registers it as a listener in one expression.
        MinigameCore.getInstance().registerListener(this.fightHandler = fightHandler);
    }
}
