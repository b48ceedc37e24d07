package net.fenvolix.minigames.core.users.game.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Delegate;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.booster.BoosterCurrencyType;
import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.database.queries.GameGlobalDataQuery;
import net.fenvolix.minigames.api.database.queries.GlobalDataQuery;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.api.queue.QueueAPI;
import net.fenvolix.minigames.api.stats.StatsData;
import net.fenvolix.minigames.api.stats.type.Stat;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.UserDataLoad;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.database.DatabaseHelper;
import net.fenvolix.minigames.core.game.boosters.ActiveBooster;
import net.fenvolix.minigames.core.game.state.GameJoinState;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.nickname.NickData;
import net.fenvolix.minigames.core.scoreboard.FakeTeam;
import net.fenvolix.minigames.core.scoreboard.controller.ScoreboardController;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.WaitingLoader;
import net.fenvolix.minigames.util.logging.Logger;
import net.fenvolix.minigames.util.rank.Rank;
import net.fenvolix.minigames.util.rank.StaffRank;
import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * The user of a player on any minigame server. It is made at pre-login, where {@link #load}
 * reads the player's rows; the Bukkit player is handed in once the player joined, and every
 * {@link Player} member goes to it from then on.
 * <p>
 * The network-wide data lives in the users row (the user id) and the games_global row (the games
 * experience); subclasses load and save the rows of their own server in {@link #loadSecond} and
 * {@link #saveSync}.
 */
public abstract class GameUserImpl implements GameUser, UserDataLoad {

    /**
     * Experience needed for each games level; level 1 starts at 0 experience.
     */
    public static final int EXPERIENCE_PER_LEVEL = 500;

    /**
     * The chance of finding a loot box at the end of a game, before loot box boosters.
     */
    public static final double LOOT_BOX_CHANCE = 0.05D;

    /**
     * Half the pixel width of the chat box, the middle that centred messages are aligned to.
     */
    private static final int CHAT_CENTER_PX = 154;

    /**
     * One generator is shared by all users, for the loot box rolls.
     */
    private static final Random RANDOM = new Random();

    /**
     * Player members this class answers itself: the name, id and online state are needed before
     * the player joined, and messages get their colour codes translated.
     */
    private interface OwnMembers {
        String getName();

        UUID getUniqueId();

        boolean isOnline();

        void sendMessage(String message);
    }

    /**
     * Delegated Player members call into player, which is null until completePlayer. They must not
     * be used before the player joined.
     */
    @Getter
    @Delegate(types = Player.class, excludes = OwnMembers.class)
    private Player player;

    @Getter
    private final String name;
    @Getter
    private final UUID uuid;
    @Getter
    private int userId;

    /**
     * The rank from the player's permissions; RANK_0 until the player joined.
     */
    @Getter
    @Setter
    private Rank rank = Rank.RANK_0;

    @Getter
    @Setter
    private Map<Mode, StatsData> stats = new HashMap<>();
    @Getter
    @Setter
    private Map<Stat, Integer> sessionStats = new HashMap<>();

    private final Map<String, Long> lastTicked = new ConcurrentHashMap<>();

    @Getter
    @Setter
    private boolean mapVoteAllowed;

    /**
     * The staff rank from the player's permissions, set by the server once the player joined.
     */
    @Getter
    @Setter
    private StaffRank staffRank = StaffRank.NONE;

    /**
     * What the player shows while nicked; null when not nicked.
     */
    @Getter
    @Setter
    private NickData nickData;

    /**
     * The clan tag shown after the name, with '&' colour codes; null without a clan.
     */
    @Getter
    @Setter
    private String clanTag;

    /**
     * Easter eggs found and not yet turned into anything.
     */
    @Getter
    @Setter
    private int easterEggs;

    /**
     * The chance in percent that a kill by this player drops a brain.
     */
    @Getter
    @Setter
    private int brainDropChance;

    /**
     * Set while a {@link #safeSave} runs.
     */
    private final AtomicBoolean saving = new AtomicBoolean();

    private int gamesExperience;

    /**
     * The name-tag team this user was last shown with.
     */
    private FakeTeam nameTagTeam;

    public GameUserImpl(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean isOnline() {
        return player != null && player.isOnline();
    }

    // ------------------------------------------------------------------ loading and saving

    /**
     * Loads the player's network data, making the users and games_global rows of a new player,
     * then the server's own data through {@link #loadSecond}. Runs off the main thread during
     * pre-login; a database failure answers the loader with a failed load.
     */
    public void load(WaitingLoader loader) {
        long time = System.nanoTime();
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            // The user id must be known first, because the games_global row is looked up and made
            // by it.
            loadUserId(c);
            loadGlobalData(c);
        } catch (SQLException e) {
            // On failure loadSecond is not called; the loader is answered with a failed load and
            // nothing else.
            e.printStackTrace();
            loader.verifyResponse(false);
            MinigameCore.quickSentryCapture(e);
            return;
        }
        // The connection is closed here, so loadSecond opens its own.
        Logger.log("Loading global user data for " + name + ". (Took " + Logger.ms(time) + " ms)");

        loadSecond(loader);
    }

    private void loadUserId(Connection c) throws SQLException {
        try (PreparedStatement select = c.prepareStatement(GlobalDataQuery.SELECT_DATA)) {
            select.setString(1, name);
            try (ResultSet rs = select.executeQuery()) {
                // An existing row is found by name, and its id is kept even if the stored uuid
                // differs.
                if (rs.next()) {
                    userId = rs.getInt("id");
                    return;
                }
            }
        }

        try (PreparedStatement insert = c.prepareStatement(GlobalDataQuery.INSERT_DATA, Statement.RETURN_GENERATED_KEYS)) {
            insert.setString(1, name);
            // The name fills both of the first two parameters; the uuid is stored as its text
            // form.
            insert.setString(2, name);
            insert.setString(3, uuid.toString());
            insert.executeUpdate();
            try (ResultSet keys = insert.getGeneratedKeys()) {
                // The insert is expected to return its generated id; that id becomes the user id.
                keys.next();
                userId = keys.getInt(1);
            }
        }
    }

    private void loadGlobalData(Connection c) throws SQLException {
        try (PreparedStatement select = c.prepareStatement(GameGlobalDataQuery.SELECT_DATA)) {
            select.setInt(1, userId);
            try (ResultSet rs = select.executeQuery()) {
                if (rs.next()) {
                    gamesExperience = rs.getInt("experience");
                    return;
                }
            }
        }

        try (PreparedStatement insert = c.prepareStatement(GameGlobalDataQuery.INSERT_DATA)) {
            insert.setInt(1, userId);
            insert.execute();
        }
        // A new player starts at 0 experience, which is games level 1.
        gamesExperience = 0;
    }

    /**
     * Loads the data of this server's game, once the network data is loaded, and answers the
     * loader.
     */
    public abstract void loadSecond(WaitingLoader loader);

    /**
     * Fills the user from the row of this game's table.
     */
    public abstract void loadInGameData(ResultSet rs) throws SQLException;

    /**
     * Whether the game data is not to be loaded, because the game takes no players any more; the
     * login is then refused here.
     */
    public boolean stopDataLoad(WaitingLoader loader) {
        // A refused login returns true, so the caller skips the game data load.
        if (GameState.getState().getGameJoinState() == GameJoinState.NOT_ALLOWED) {
            loader.disallow("&cThis game has already ended.");
            return true;
        }
        return false;
    }

    /**
     * The games_global columns, by column name.
     */
    private Map<String, Object> getGlobalData() {
        Map<String, Object> map = new HashMap<>();
        map.put("experience", gamesExperience);
        return map;
    }

    /**
     * Writes the network data; subclasses add the rows of their server. Blocks on the database.
     */
    public void saveSync() {
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement update = DatabaseHelper.updateData(c, this, GameGlobalDataQuery.table, getGlobalData());
            // With no update statement given, nothing is written.
            if (update != null) {
                update.execute();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            MinigameCore.quickSentryCapture(e);
        }
    }

    /**
     * Runs {@link #saveSync} off the main thread.
     */
    @Override
    public void save() {
        // Delay 0 runs the save on the next async tick; these saves may overlap one another.
        Schedulers.runTaskLaterAsynchronously(this::saveSync, 0L);
    }

    /**
     * Runs {@link #saveSync} off the main thread, unless a save started here is still running.
     */
    public void safeSave() {
        // A call while a save runs is dropped, not queued; only one safeSave is in flight at a
        // time.
        if (!saving.compareAndSet(false, true)) return;
        Schedulers.runTaskLaterAsynchronously(() -> {
            try {
                saveSync();
            } finally {
                // Cleared even when saveSync throws, so a failed save does not block later ones.
                saving.set(false);
            }
        }, 0L);
    }

    // ------------------------------------------------------------------ join

    /**
     * Checks the login of the player, before they join; nothing to check by default. A refused
     * login is disallowed on the event, and its player handed to add.
     */
    public void handleLoginEvent(PlayerLoginEvent e, Player player, Function<UUID, Void> add) {
    }

    /**
     * Hands in the joined player, whose permissions give the rank.
     */
    public void completePlayer(Player player) {
        this.player = player;
        this.rank = Rank.getRankFromPermission(player);
    }

    /**
     * Sets the user up once the player joined: the player is handed in when that did not happen
     * yet, and stats of passed intervals start over.
     */
    public void completeSetup(Player player) {
        // Compared by identity, so a player already handed in is not handed in again and the rank
        // is not read twice.
        if (this.player != player) {
            completePlayer(player);
        }
        adjustStats();
    }

    // ------------------------------------------------------------------ messages

    @Override
    public void msg(String message) {
        // Goes through this class's own sendMessage, not the player's.
        sendMessage(Utils.color(message));
    }

    /**
     * Sends the message with its '&' colour codes translated: the games hand '&'-coded text to
     * a user's sendMessage as to msg.
     */
    @Override
    public void sendMessage(String message) {
        player.sendMessage(Utils.color(message));
    }

    /**
     * The nickname while nicked, otherwise the name.
     */
    @Override
    public String getDisplayedName() {
        // A nick with no nickname set falls back to the real name.
        return nickData != null && nickData.getNickName() != null ? nickData.getNickName() : name;
    }

    /**
     * The rank shown while nicked; null when not nicked.
     */
    public Rank getDisguisedRank() {
        return nickData == null ? null : nickData.getRank();
    }

    @Override
    public boolean isDisguised() {
        // A nickname equal to the real name does not count as disguised.
        return !getDisplayedName().equals(name);
    }

    @Override
    public String getNickedName() {
        return getDisplayedName();
    }

    @Override
    public CraftPlayer getCraftPlayer() {
        return (CraftPlayer) player;
    }

    /**
     * Sends the message with spaces in front, so that it stands in the middle of the chat box.
     */
    @Override
    public void sendCenteredMessage(String message) {
        String text = Utils.color(message);
        int width = 0;
        boolean code = false;
        boolean bold = false;
        for (char c : text.toCharArray()) {
            // The colour char marks the next char as a code; neither adds width.
            if (c == '\u00a7') {
                code = true;
            } else if (code) {
                code = false;
                // Only 'l' sets bold. Any other code clears it, as colour codes end formatting.
                bold = c == 'l' || c == 'L';
            } else {
                // Each char counts its width plus one pixel of spacing; bold adds one more pixel,
                // except for spaces.
                width += charWidth(c) + (bold && c != ' ' ? 1 : 0) + 1;
            }
        }

        int spaceWidth = charWidth(' ') + 1;
        // Example: "Hi" is (5+1)+(1+1) = 8 px wide, so 150 px are needed. Spaces of 4 px are added
        // until at least 150, which is 38 spaces. Text wider than 308 px gets no spaces.
        int toCompensate = CHAT_CENTER_PX - width / 2;
        StringBuilder builder = new StringBuilder();
        for (int compensated = 0; compensated < toCompensate; compensated += spaceWidth) {
            builder.append(' ');
        }
        sendMessage(builder + text);
    }

    /**
     * Pixel width of a character in the default font, without the pixel between characters.
     */
    private static int charWidth(char c) {
        switch (c) {
            case '!': case '\'': case ',': case '.': case ':': case ';': case 'i': case '|':
                return 1;
            case '`': case 'l':
                return 2;
            case ' ': case 'I': case '[': case ']': case 't':
                return 3;
            case '"': case '(': case ')': case '*': case '<': case '>': case 'f': case 'k': case '{': case '}':
                return 4;
            case '@': case '~':
                return 6;
            default:
                // Letters, digits and all chars not listed count as 5 pixels.
                return 5;
        }
    }

    /**
     * Shows the message above the hot bar.
     */
    @Override
    public void sendActionbar(String message) {
        // Position 2 of the chat packet is the action bar rather than the chat box.
        sendPacket(new PacketPlayOutChat(new ChatComponentText(Utils.color(message)), (byte) 2));
    }

    /**
     * Shows a title and subtitle, with fade-in, stay and fade-out in ticks.
     */
    @Override
    public void sendTitle(int fadeIn, int stay, int fadeOut, String title, String subtitle) {
        // The times go first, so they hold for the title sent after them.
        sendPacket(new PacketPlayOutTitle(fadeIn, stay, fadeOut));
        sendPacket(new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, new ChatComponentText(Utils.color(title))));
        sendPacket(new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, new ChatComponentText(Utils.color(subtitle))));
    }

    private void sendPacket(net.minecraft.server.v1_8_R3.Packet<?> packet) {
        // Needs a joined, online player; the connection comes from the CraftPlayer handle.
        PlayerConnection connection = getCraftPlayer().getHandle().playerConnection;
        connection.sendPacket(packet);
    }

    @Override
    public void sendToServer(String server, ConnectionType connectionType) {
        API.getPandaAPI().sendPlayerToServer(player, server, connectionType);
    }

    // ------------------------------------------------------------------ inventory

    public void setHelmet(ItemStack helmet) {
        getInventory().setHelmet(helmet);
    }

    public void setHelmet(ItemBuilder helmet) {
        setHelmet(helmet.toItemStack());
    }

    public void setChestplate(ItemStack chestplate) {
        getInventory().setChestplate(chestplate);
    }

    public void setLeggings(ItemStack leggings) {
        getInventory().setLeggings(leggings);
    }

    public void setBoots(ItemStack boots) {
        getInventory().setBoots(boots);
    }

    // ------------------------------------------------------------------ cooldowns

    @Override
    public long getLastTicked(String key) {
        Long time = lastTicked.get(key);
        // The stored time is read as when the cooldown ends. Example: stored now + 3000 gives
        // 3000; an unset or past time gives 0.
        return time == null ? 0 : Math.max(0, time - System.currentTimeMillis());
    }

    @Override
    public void setLastTicked(String key, long time) {
        lastTicked.put(key, time);
    }

    // ------------------------------------------------------------------ rank

    @Override
    public boolean isSpectating() {
        // Plain users never spectate; game users answer this themselves.
        return false;
    }

    /**
     * Staff are the players with the permission of the staff commands.
     */
    @Override
    public boolean isStaff() {
        return player != null && player.hasPermission("fenvolix.*");
    }

    /**
     * Media (content creators) are the players in the media permission group (inferred).
     */
    public boolean isMedia() {
        return player != null && player.hasPermission("group.media");
    }

    @Override
    public boolean isDonator() {
        // RANK_1 and every rank above it count; a null rank does not.
        return rank != null && rank.isAtLeast(Rank.RANK_1);
    }

    /**
     * No present code keeps ignore lists, so nobody is ignored.
     */
    @Override
    public boolean isIgnoring(String name) {
        return false;
    }

    @Override
    public String getRankColor() {
        if (rank == null) {
            return "&7";
        }
        // Ranks without a case, and RANK_0, are grey.
        switch (rank) {
            case RANK_1:
                return "&a";
            case RANK_2:
                return "&b";
            case RANK_3:
                return "&6";
            case RANK_4:
                return "&d";
            default:
                return "&7";
        }
    }

    @Override
    public String getRankPrefix() {
        // Players below RANK_1 get only the colour, so their name follows with no bracketed group.
        if (!isDonator()) {
            return getRankColor();
        }
        // Example: a RANK_1 player gets "&a", then the group upper-cased in brackets, then a
        // space.
        return getRankColor() + "[" + rank.getGroup().toUpperCase() + "] ";
    }

    @Override
    public String getChatColor() {
        return getChatColor("&f");
    }

    @Override
    public String getChatColor(String rankedColor) {
        return isDonator() ? rankedColor : "&7";
    }

    /**
     * The text after the name in the name tag and tab list; none by default.
     */
    public String getTabSuffix() {
        return "";
    }

    /**
     * Whether the name tag is shown without the suffix.
     */
    public boolean hideSuffix() {
        return false;
    }

    /**
     * Puts this user in the name-tag team of their prefix and suffix on every online user's
     * scoreboard, and the other users' teams on this user's scoreboard.
     */
    @Override
    public void adjustNameTag() {
        if (!isOnline()) {
            return;
        }
        String prefix = Utils.color(getRankPrefix());
        String suffix = hideSuffix() ? "" : Utils.color(getTabSuffix());

        ScoreboardController controller = ScoreboardController.getInstance();
        // Name tags are never made vanished here, so only non-vanish teams are looked up and made.
        FakeTeam team = controller.getFakeTeam(prefix, suffix, false);
        if (team == null) {
            team = new FakeTeam(prefix, suffix, false);
            // Registered so later users with the same prefix and suffix share this team.
            controller.addFakeTeam(team);
        }
        // Kept so that users who adjust later can show this user's team on their own boards.
        nameTagTeam = team;

        for (GameUserImpl other : Users.getUserList(GameUserImpl.class)) {
            if (!other.isOnline()) {
                continue;
            }
            // The real name is the entry, also while nicked. This user's own board gets its entry
            // too.
            applyNameTag(other.getScoreboard(), team, name);
            // Users who never adjusted their tag have no team yet and are left out of this board.
            if (other != this && other.nameTagTeam != null) {
                applyNameTag(getScoreboard(), other.nameTagTeam, other.getName());
            }
        }
    }

    private static void applyNameTag(Scoreboard scoreboard, FakeTeam fakeTeam, String entry) {
        if (scoreboard == null) {
            return;
        }
        Team team = scoreboard.getTeam(fakeTeam.getName());
        if (team == null) {
            team = scoreboard.registerNewTeam(fakeTeam.getName());
            // Prefix and suffix are set only when the team is made. A FakeTeam's texts are final,
            // so they never change.
            team.setPrefix(fakeTeam.getPrefix());
            team.setSuffix(fakeTeam.getSuffix());
        }
        Team current = scoreboard.getEntryTeam(entry);
        // An entry belongs to one team per scoreboard, so it leaves its former team first.
        if (current != null && current != team) {
            current.removeEntry(entry);
        }
        team.addEntry(entry);
    }

    // ------------------------------------------------------------------ experience and rewards

    @Override
    public int getGamesLevel() {
        // 500 experience per level from level 1: 0 to 499 gives 1, 500 gives 2, 1250 gives 3.
        return gamesExperience / EXPERIENCE_PER_LEVEL + 1;
    }

    /**
     * Shows the games level and the progress to the next level on the player's experience bar.
     */
    public void adjustExperience() {
        setLevel(getGamesLevel());
        // The bar shows the share of the current level, e.g. 1250 experience gives level 3 and a
        // half-full bar.
        setExp((gamesExperience % EXPERIENCE_PER_LEVEL) / (float) EXPERIENCE_PER_LEVEL);
    }

    @Override
    public int getGamesExperience(boolean session) {
        return session ? getSessionStat(Stats.EXPERIENCE_EARNED) : gamesExperience;
    }

    @Override
    public void addGamesExperience(int amount) {
        addGamesExperience(amount, false);
    }

    /**
     * Adds experience, raised by the active experience boosters unless ignoreBoost.
     */
    public void addGamesExperience(int amount, boolean ignoreBoost) {
        int experience = ignoreBoost ? amount : boost(amount, BoosterCurrencyType.EXPERIENCE);
        gamesExperience += experience;
        addStat(Stats.EXPERIENCE_EARNED, experience);
        // The no-boost stat gets the raw amount, while the game total gets the boosted one.
        addStat(Stats.EXPERIENCE_EARNED_NOBOOST, amount);
    }

    /**
     * The amount raised by the user's active boosters of the currency: each booster adds its
     * multiplier minus one, so two x2.0 boosters triple the amount.
     */
    protected int boost(int amount, BoosterCurrencyType currencyType) {
        // Rounded half up: 5 at x1.5 gives 7.5, so 8.
        return (int) Math.round(amount * getBoostMultiplier(currencyType));
    }

    private double getBoostMultiplier(BoosterCurrencyType currencyType) {
        double multiplier = 1D;
        for (ActiveBooster booster : MinigameCore.getBoosterAPI().getActiveBoosters(this, currencyType)) {
            // Each booster adds its excess over 1: x2.0 and x1.5 together give 2.5.
            multiplier += booster.getMultiplier() - 1D;
        }
        return multiplier;
    }

    /**
     * Queues loot boxes for the lobby, where the player opens them.
     */
    @Override
    public void addLootBoxToQueue(int amount, Rarity rarity) {
        QueueAPI queue = API.getQueueAPI();
        queue.saveQueueData(this, rarity == null ? queue.getLootBoxQueueImpl(amount) : queue.getLootBoxQueueImpl(amount, rarity));
    }

    @Override
    public boolean giveRandomLootBoxAtEndOfTheGame() {
        // The 5% chance scales with the loot box boosters: one x2.0 booster gives 10%, and a total
        // of x20 makes a drop certain.
        if (RANDOM.nextDouble() >= LOOT_BOX_CHANCE * getBoostMultiplier(BoosterCurrencyType.LOOTBOX)) {
            return false;
        }
        // A drop queues one loot box with no rarity given.
        addLootBoxToQueue(1, null);
        return true;
    }
}
