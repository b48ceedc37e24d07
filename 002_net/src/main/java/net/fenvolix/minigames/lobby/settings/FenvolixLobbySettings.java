/*
 * Defines the lobby settings as enum constants, each with an id, an icon, a display name,
 * description lines, an optional month and its own onClickSetting behaviour. Most constants flip a
 * stored value in the user's settings map, keyed by the constant itself, and then send a message.
 * LEVEL_COLOR and LOBBY_JOINMESSAGE instead build a FenvolixMenu whose update handler rebuilds its
 * items after each choice. Five constants first check that the user's rank reaches RANK_4. The
 * static part handles the settings map: a Gson instance with LobbySettingsTypeAdapter converts it
 * to and from JSON, and fromId resolves a stored id back to a constant.
 */
package net.fenvolix.minigames.lobby.settings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.syneren.common.utils.StringUtil;
import net.fenvolix.minigames.api.game.rewards.color.LevelBracketColor;
import net.fenvolix.minigames.api.game.rewards.color.LevelColor;
import net.fenvolix.minigames.api.setting.LobbySetting;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.corelobby.addons.joinmessage.LobbyJoinMessage;
import net.fenvolix.minigames.lobby.LobbyPlugin;
import net.fenvolix.minigames.lobby.addons.statscolor.StatsColorMenu;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

/**
 * Each constant overrides onClickSetting. Toggles and refused rank checks return true, while the
 * constants that open a selection menu return false.
 */
public enum FenvolixLobbySettings implements LobbySetting<LobbyUser> {

    PLAYERS(0, Material.EYE_OF_ENDER,
            "Player visibility",
            " &7Toggle whenever you want",
            " &7to see players.",
            ""){
        @Override
        public boolean onClickSetting(LobbyUser user) {
            // The new value is written before anything else runs, so both the message and
            // togglePlayers below run after the stored visibility has flipped.
            user.getSettings().put(PLAYERS, !user.canSeePlayers());

            user.msg(user.canSeePlayers() ? MinigameCore.getSuccessPrefix() + "You &aenabled &7user visibility."
                    : MinigameCore.getErrorPrefix() + "&7You &cdisabled &7user visibility.");

            user.togglePlayers();

            return true;
        }
    },
    CHAT(1, Material.EMPTY_MAP,
            "Chat visibility",
            " &7Toggle whenever you want",
            " &7to see chat messages.",
            ""){
        @Override
        public boolean onClickSetting(LobbyUser user) {
            // Unlike PLAYERS, no other user method is called; only the stored flag and the message
            // change.
            user.getSettings().put(CHAT, !user.canSeeChat());

            user.msg(user.canSeeChat() ? MinigameCore.getSuccessPrefix() + "You &aenabled &7chat visibility."
                    : MinigameCore.getErrorPrefix() + "&7You &cdisabled &7chat visibility.");

            return true;
        }
    },
    SCOREBOARD(2, Material.BOOK,
            "Scoreboard visibility",
            " &7Toggle whenever you want",
            " &7to see the scoreboard.",
            ""){
        @Override
        public boolean onClickSetting(LobbyUser user) {
            user.getSettings().put(SCOREBOARD, !user.canSeeScoreboard());

            user.msg(user.canSeeScoreboard() ? MinigameCore.getSuccessPrefix() + "You &aenabled &7your scoreboard"
                    : MinigameCore.getErrorPrefix() + "&7You &cdisabled &7your scoreboard.");

            // The board toggle runs once per click, after the flag flips, so the stored flag and
            // the board change in the same click.
            user.getFenvolixBoard().toggleScoreboard();

            return true;
        }
    },
    COWBOW_GADGET(3, Material.SADDLE,
            "Cowboy Gadget",
            " &7Toggle whenever you want",
            " &7other players to pick you up",
            " &7using the Cowboy Gadget.",
            ""){
        @Override
        public boolean onClickSetting(LobbyUser user) {
            // The key is the constant exactly as spelled, COWBOW_GADGET; the stored value is the
            // negation of canBeStacked at click time.
            user.getSettings().put(COWBOW_GADGET, !user.canBeStacked());

            user.msg(user.canBeStacked() ? MinigameCore.getSuccessPrefix() + "You &aenabled &7Cowboy Gadget interactions from others."
                    : MinigameCore.getErrorPrefix() + "&7You &cdisabled &7Cowboy Gadget interactions from others.");

            return true;
        }
    },
    LEVEL_COLOR(4, Material.EXP_BOTTLE, "Level Color",
            " &7Select your favorite color",
            " &7to show off your Bramblecraft Level.",
            ""){
        @Override
        public boolean onClickSetting(LobbyUser user) {
            // A new menu is built on every click of this setting, and the handler below fills it.
            // The handler runs again whenever update is called.
            FenvolixMenu selector = new FenvolixMenu("Select Level Color", 6);
            // slot and startSlot are locals of the handler, so each rerun restarts placement at
            // the same positions instead of continuing past the last run.
            selector.setUpdateHandler(() -> {
                int slot = 0;

                // The back button sits five slots before the end of the inventory, for example
                // slot 49 of a 54-slot inventory. Its callback reopens settings with a nested
                // callback that plays a click and opens the profile menu.
                selector.addMenuClick(new ItemBuilder(Material.BED)
                        .setName("&c⬅ &c&lGo Back")
                        .toItemStack(), type -> {
                    LobbyPlugin.getLobbyType().getServerInventory().openSettingsMenu(user, _type ->{
                        user.playSound(Sound.CLICK, 3, 3);
                        LobbyPlugin.getLobbyType().getServerInventory().openProfileMenu(user);
                    });
                    user.playSound(Sound.CLICK);
                }, selector.getInventory().getSize() - 5);

                // Bracket colors take consecutive raw slots in CACHE order: the first goes to 37,
                // the second to 38, and so on.
                int startSlot = 37;

                for(LevelBracketColor levelBracketColor : LevelBracketColor.CACHE){
                    ItemBuilder itemBuilder = new ItemBuilder(levelBracketColor.getIcon().clone())
                            .setName("&7Color: " + levelBracketColor.getColor() + levelBracketColor.getName());

                    if(levelBracketColor == LevelBracketColor.VOTE_BRACKET){
                        itemBuilder.addLoreLines("&7Unlocked from the Vote Crate");
                    }

                    // The preview pairs this candidate bracket with the user's current level color
                    // and games level. A player at level 12 therefore sees their own 12 wrapped in
                    // the candidate's brackets.
                    itemBuilder.addLoreLines("",
                            "&7Set your level bracket color",
                            "&7to this color:",
                            user.getRankPrefix() + user.getName() + " " + levelBracketColor.format(user.getLevelColor().getColor() + user.getGamesLevel(), "[", "]"),
                            "");

                    // The lore shows one of three states, checked in order: selected beats owned,
                    // and owned beats locked.
                    if(user.getLevelBracketColor() == levelBracketColor){
                        itemBuilder.addLoreLines("&6&lSelected! &7This color is already selected");
                    }else if(user.hasBracketColor(levelBracketColor)){
                        itemBuilder.addLoreLines("&a&lClick &7to select this color");
                    }else{
                        itemBuilder.addLoreLines("&c▏&7 You do not own this color");
                    }

                    selector.addMenuClick(itemBuilder.toItemStack(), type -> {
                        // The click checks mirror the lore. A locked color only plays a sound,
                        // with no message, while reselecting the active color also explains that
                        // nothing changed.
                        if(!user.hasBracketColor(levelBracketColor)){
                            user.playSound(Sound.ENDERMAN_TELEPORT);
                            return;
                        }

                        if(levelBracketColor == user.getLevelBracketColor()){
                            user.playSound(Sound.ENDERMAN_TELEPORT);
                            user.msg(MinigameCore.getErrorPrefix() + "&7This color is already set as your active Level Bracket color.");
                            return;
                        }

                        user.setLevelBracketColor(levelBracketColor);
                        user.msg(MinigameCore.getSuccessPrefix() + "Your Level Bracket color has been set to " + levelBracketColor.getColor() + levelBracketColor.getName() + "&7.");
                        user.playSound(Sound.ORB_PICKUP);
                        // update reruns the handler, so the Selected and Click lines move to the
                        // new choice.
                        selector.update();
                    }, startSlot++);
                }

                // Level colors are placed by index into selector.slots, starting at index 0 on
                // each run, rather than by the raw slot numbers the brackets use.
                for (LevelColor color : LevelColor.CACHE) {
                    // The preview uses the user's current bracket color with the candidate level
                    // color, the reverse of the pairing in the bracket loop.
                    ItemBuilder b = new ItemBuilder(color.getIcon().clone())
                            .setName("&7Color: " + color.getColor() + color.getName())
                            .addLoreLines(
                                    "&7Requires Level " + color.getLevel(),
                                    "",
                                    "&7Set your color display to",
                                    "&7this color:",
                                    user.getRankPrefix() + user.getName() + " " + user.getLevelBracketColor().format((color.getColor() + user.getGamesLevel()), "[", "]"),
                                    "",
                                    user.getLevelColor() == color ? "&6&lSelected! &7This color is already selected"
                                            : user.hasLevelColor(color) ? "&a&lClick &7to select this color"
                                            : "&c▏&7 You do not own this color"
                            );

                    // Only the active level color gets the enchant glow.
                    if (color == user.getLevelColor())
                        b.addEnchantGlow(Enchantment.LUCK, 1);

                    selector.addMenuClick(b.toItemStack(), type -> {
                        if (!user.hasLevelColor(color)) {
                            user.playSound(Sound.ENDERMAN_TELEPORT);
                            // The message depends on level. Below the color's required level, the
                            // user is told to level up; at or above it, they are pointed to the
                            // level menu. For example, required level 20 and games level 15 gives
                            // the level-up text.
                            user.msg(
                                    user.getGamesLevel() < color.getLevel()
                                            ? MinigameCore.getErrorPrefix() + "&7You do not own this color yet. Level up to collect a level color as a reward!"
                                            : MinigameCore.getErrorPrefix() + "&7You do not own this color yet. You can claim this color in the level menu in your profile!"
                            );
                            return;
                        }

                        if (color == user.getLevelColor()) {
                            user.playSound(Sound.ENDERMAN_TELEPORT);
                            user.msg(MinigameCore.getErrorPrefix() + "&7This color is already set as your active level color.");
                            return;
                        }

                        user.setLevelColor(color);

                        // The nick data copies the color only when it exists and its own level
                        // reaches the requirement. A nick level of 10 against a requirement of 20
                        // leaves the nick's color unchanged.
                        if (user.getNickData() != null && user.getNickData().getLevel() >= color.getLevel())
                            user.getNickData().setLevelColor(color);

                        user.msg(MinigameCore.getSuccessPrefix() + "Your Level color has been set to " + color.getColor() + color.getName() + "&7.");
                        user.playSound(Sound.ORB_PICKUP);
                        selector.update();
                    }, selector.slots[slot++]);
                }
            });
            selector.openMenu(user);
            // Returns false after opening the menu, as the other menu-opening settings do; the
            // plain toggles return true.
            return false;
        }
    },
    SHOW_PARTICLES(5, Material.BLAZE_POWDER,
            "Lobby Particles",
            " &7Toggle whenever you want",
            " &7to see particle effects from",
            " &7cosmetics.",
            "",
            "&c&lNOTE:&7 This is only recommended when you are",
            "&7experiencing frame drop issues.",
            "&7By disabling particles you wont see &c&lANY&7",
            "&7particles at all!",
            ""){
        @Override
        public boolean onClickSetting(LobbyUser user){
            user.getSettings().put(SHOW_PARTICLES, !user.canSeeParticles());

            user.msg(user.canSeeParticles() ? MinigameCore.getSuccessPrefix() + "You &aenabled &7Particles in lobbies."
                    : MinigameCore.getErrorPrefix() + "&7You &cdisabled &7Particles in lobbies.\n&7&lNOTE!&7 This is only recommended when having FPS issues.");

            return true;
        }
    },
    MUSIC_SUIT(6, Material.JUKEBOX,
            "Lobby Songs",
            " &7Toggle whenever you want",
            " &7to hear songs in the lobby.",
            ""){
        @Override
        public boolean onClickSetting(LobbyUser player) {
            player.getSettings().put(MUSIC_SUIT, !player.canHearMusic());
            return true;
        }
    },
    COSMETIC_ORDER(8, Material.REDSTONE_COMPARATOR,
            "Cosmetic order",
            " &7Toggle the order of the",
            " &7cosmetics in the cosmetic menu.",
            "") {
        @Override
        public boolean onClickSetting(LobbyUser player){
            // Starts at 0, so a missing or failed read behaves like the first order.
            int current = 0;

            // Any exception from the typed read is swallowed and leaves current at 0.
            try{
                current = player.getSetting(COSMETIC_ORDER, Integer.class, 0);
            }catch(Exception ignored){
            }

            // Cycles through five orders, 0 to 4, and wraps: 0 gives 1, 3 gives 4, and 4 gives 5 %
            // 5 = 0. The result is stored as an Integer.
            current = ++current % 5;
            player.getSettings().put(COSMETIC_ORDER, current);

            // Cases 1 to 4 each announce their order; 0 falls through to default and is announced
            // as rarity.
            switch(current){
                case 1:{
                    player.msg(MinigameCore.getSuccessPrefix() + "Cosmetics are now sorted by name.");
                    break;
                }
                case 2:{
                    player.msg(MinigameCore.getSuccessPrefix() + "Cosmetics are now sorted by seasonal type.");
                    break;
                }
                case 3:{
                    player.msg(MinigameCore.getSuccessPrefix() + "Cosmetics are now sorted by unlocked status.");
                    break;
                }
                case 4:{
                    player.msg(MinigameCore.getSuccessPrefix() + "Cosmetics are now sorted by the internal order.");
                    break;
                }
                default:{
                    player.msg(MinigameCore.getSuccessPrefix() + "Cosmetics are now sorted by rarity.");
                    break;
                }
            }

            return true;
        }
    },
    SEASONAL_UNLOCKED_LORE(9, Material.PAPER,
            "Seasonal Unlocked Lore",
            " &7Toggle whenever you want",
            " &7to show/hide how many seasonal cosmetics",
            " &7you have unlocked in the cosmetic menu.",
            "") {
        @Override
        public boolean onClickSetting(LobbyUser user) {
            // A missing setting counts as true, so the first click stores false and reports the
            // lore as disabled.
            boolean setting = user.getSetting(SEASONAL_UNLOCKED_LORE, Boolean.class, true);

            user.getSettings().put(SEASONAL_UNLOCKED_LORE, !setting);
            user.msg(!setting ? MinigameCore.getSuccessPrefix() + "You &aenabled &7seasonal unlocked lore."
                    : MinigameCore.getErrorPrefix() + "&7You &cdisabled &7seasonal unlocked lore.");

            return true;
        }
    },

    CRYSTAL_PINK_CHAT(10, new ItemStack(Material.INK_SACK, 1, (short)13),
            "Crystal Pink Chat",
            " &7Toggle whenever you want",
            " &7to have a crystal pink chat",
            " &7color active.",
            " &7Requires " + Rank.RANK_4.getDisplayname() + "Rank",
            "") {
        @Override
        public boolean onClickSetting(LobbyUser user) {
            // A null rank, or a rank id below RANK_4's id, refuses the change. It sends the store
            // message and a sound, then returns true without touching settings.
            if(user.getRank() == null || user.getRank().getId() < Rank.RANK_4.getId()){
                user.msg(MinigameCore.getErrorPrefix() + "You need a Crystal rank in order to use this feature.");
                user.msg(" &8► &7Get your " + Rank.RANK_4.getName() + " rank today at &6" + MinigameCore.getServerType().getStore() + "&7.");
                user.playSound(Sound.ENDERMAN_TELEPORT);
                return true;
            }

            // The default is false, so the first click by an eligible user enables the pink chat.
            boolean setting = user.getSetting(CRYSTAL_PINK_CHAT, Boolean.class, false);

            user.getSettings().put(CRYSTAL_PINK_CHAT, !setting);

            // The flag is read back after the put instead of using !setting. An enabled flag sets
            // the chat color to &d, and a disabled one clears it to null.
            if(user.getSetting(CRYSTAL_PINK_CHAT, Boolean.class, false)) user.setSelectedChatColor("&d");
            else user.setSelectedChatColor(null);

            user.msg(!setting ? MinigameCore.getSuccessPrefix() + "You &aenabled &7your crystal pink chat."
                    : MinigameCore.getErrorPrefix() + "&7You &cdisabled &7your crystal pink chat");
            return true;
        }
    },
    LOBBY_JOINMESSAGE(11, Material.BED,
            "Lobby Join Message",
            " &7Select one of the lobby",
            " &7join messages that you want to see",
            " &7everytime you join a lobby.",
            " &7Requires " + Rank.RANK_4.getDisplayname() + "Rank",
            "") {
        @Override
        public boolean onClickSetting(LobbyUser user) {
            // Same rank gate as CRYSTAL_PINK_CHAT, checked before any menu is built.
            if(user.getRank() == null || user.getRank().getId() < Rank.RANK_4.getId()){
                user.msg(MinigameCore.getErrorPrefix() + "You need a Crystal rank in order to use this feature.");
                user.msg(" &8► &7Get your " + Rank.RANK_4.getName() + " rank today at &6" + MinigameCore.getServerType().getStore() + "&7.");
                user.playSound(Sound.ENDERMAN_TELEPORT);
                return true;
            }

            FenvolixMenu menu = new FenvolixMenu("Select your message", 4);

            menu.setUpdateHandler(() -> {
                // The current choice is read once per handler run as an integer id, defaulting to
                // 0, and converted with fromId. Clicks compare against this snapshot until the
                // next update.
                final LobbyJoinMessage message = LobbyJoinMessage.fromId(user.getSetting(LOBBY_JOINMESSAGE, Integer.class, 0));

                for(LobbyJoinMessage lobbyJoinMessage : LobbyJoinMessage.CACHE()){
                    ItemBuilder itemBuilder = new ItemBuilder(lobbyJoinMessage.getItemStack());
                    // Display names come from the constant name, with underscores turned into
                    // spaces and the first letter capitalized.
                    itemBuilder.setName("&6&l" + StringUtil.capitalizeFirstLetter(lobbyJoinMessage.name().replace("_"," ")));

                    if(message == lobbyJoinMessage){
                        itemBuilder.addLoreLines("",
                                "&eYou already selected this join message");

                        itemBuilder.addEnchantGlow(Enchantment.LUCK, 1);
                    }else{
                        itemBuilder.addLoreLines("",
                                "&a&lClick &7to select this join message");
                    }

                    // Each item goes to the first empty slot among menu.slots, so placement
                    // follows CACHE order. Clicking the current message does nothing. Any other
                    // choice stores its integer id rather than the enum, then reruns the handler
                    // so the glow moves.
                    menu.addMenuClick(itemBuilder.toItemStack(), type -> {
                        if(message == lobbyJoinMessage) return;

                        user.msg(MinigameCore.getSuccessPrefix() + "You &aselected &7the &a" + StringUtil.capitalizeFirstLetter(lobbyJoinMessage.name().replace("_"," ")
                                + " &7lobby join message."));
                        user.getSettings().put(LOBBY_JOINMESSAGE, lobbyJoinMessage.getId());
                        menu.update();
                    }, menu.firstEmpty(menu.slots));
                }
            });

            menu.openMenu(user);
            // Returns false after opening the menu, while a refused rank check above returns true.
            return false;
        }
    },
    NICKED_TAG(12, Material.NAME_TAG,
            "Nicked suffix",
            " &7Toggle whenever you want to display",
            " &7tab suffix (e.g. clan tag) when nicked.",
            " &7Requires " + Rank.RANK_4.getDisplayname() + "Rank",
            "") {
        @Override
        public boolean onClickSetting(LobbyUser user) {
            // Same rank gate as the other Crystal-only settings.
            if(user.getRank() == null || user.getRank().getId() < Rank.RANK_4.getId()){
                user.msg(MinigameCore.getErrorPrefix() + "You need a Crystal rank in order to use this feature.");
                user.msg(" &8► &7Get your " + Rank.RANK_4.getName() + " rank today at &6" + MinigameCore.getServerType().getStore() + "&7.");
                user.playSound(Sound.ENDERMAN_TELEPORT);
                return true;
            }

            // The default is true, so the first click disables the suffix.
            boolean setting = user.getSetting(NICKED_TAG, Boolean.class, true);

            user.getSettings().put(NICKED_TAG, !setting);
            user.msg(!setting ? MinigameCore.getSuccessPrefix() + "You &aenabled &7tag visibility when nicked."
                    : MinigameCore.getErrorPrefix() + "&7You &cdisabled &7tag visibility when nicked.");
            return true;
        }
    },
    /**
     * Declared before NICKED_JOINMSG but carries id 15, so id order differs from declaration
     * order.
     */
    LOW_FPS(15, Material.ITEM_FRAME,
            "Low FPS mode",
            " &7Toggle whenever you want to have reduced",
            " &7leaderboards visibility range.",
            "") {
        @Override
        public boolean onClickSetting(LobbyUser user) {
            // The default is true, so the first click stores false and reports the decreased
            // visibility as disabled.
            boolean setting = user.getSetting(LOW_FPS, Boolean.class, true);

            user.getSettings().put(LOW_FPS, !setting);
            user.msg(!setting ? MinigameCore.getSuccessPrefix() + "You &aenabled &7decreased leaderboards visibility."
                    : MinigameCore.getErrorPrefix() + "&7You &cdisabled &7decreased leaderboards visibility.");
            return true;
        }
    },
    NICKED_JOINMSG(13, Material.MAP,
            "Nicked join message",
            " &7Toggle whenever you want to broadcast",
            " &7lobby join message when nicked.",
            " &7Requires " + Rank.RANK_4.getDisplayname() + "Rank",
            "") {
        @Override
        public boolean onClickSetting(LobbyUser user) {
            // Same rank gate as the other Crystal-only settings.
            if(user.getRank() == null || user.getRank().getId() < Rank.RANK_4.getId()){
                user.msg(MinigameCore.getErrorPrefix() + "You need a Crystal rank in order to use this feature.");
                user.msg(" &8► &7Get your " + Rank.RANK_4.getName() + " rank today at &6" + MinigameCore.getServerType().getStore() + "&7.");
                user.playSound(Sound.ENDERMAN_TELEPORT);
                return true;
            }

            // The default is true, so the first click turns nicked join messages off.
            boolean setting = user.getSetting(NICKED_JOINMSG, Boolean.class, true);

            user.getSettings().put(NICKED_JOINMSG, !setting);
            user.msg(!setting ? MinigameCore.getSuccessPrefix() + "You &aenabled &7join messages when nicked."
                    : MinigameCore.getErrorPrefix() + "&7You &cdisabled &7join messages when nicked.");
            return true;
        }
    },
    STATS_COLOUR(14, Material.RED_ROSE,
            "Stats Color",
            " &7Select cosmetic color in stats",
            " &7" + "Requires " + Rank.RANK_4.getDisplayname() + "Rank",
            "") {
        @Override
        public boolean onClickSetting(LobbyUser user) {
            // Same rank gate as the other Crystal-only settings.
            if(user.getRank() == null || user.getRank().getId() < Rank.RANK_4.getId()){
                user.msg(MinigameCore.getErrorPrefix() + "You need a Crystal rank in order to use this feature.");
                user.msg(" &8► &7Get your " + Rank.RANK_4.getName() + " rank today at &6" + MinigameCore.getServerType().getStore() + "&7.");
                user.playSound(Sound.ENDERMAN_TELEPORT);
                return true;
            }

            // Only constructs StatsColorMenu with the user; nothing is written to settings here.
            new StatsColorMenu(user);

            return false;
        }
    },
    /**
     * The only constant that passes a month, 11, through the int-month constructor; all others get
     * -1. Its id 7 fills the gap between MUSIC_SUIT and COSMETIC_ORDER even though it is declared
     * last.
     */
    SNOWY_LOBBY(7, Material.SNOW_BALL,
            "Snowy lobby", 11,
            " &7Toggle whenever you want",
            " &7to show/hide the snowy effect",
            " &7of the lobby.",
            ""){
        @Override
        public boolean onClickSetting(LobbyUser player){
            boolean showing;

            // The assignment inside put makes showing equal to the newly stored value. With no
            // stored value, the default true makes the first click store false.
            player.getSettings().put(SNOWY_LOBBY, showing = !player.getSetting(SNOWY_LOBBY, Boolean.class, true));
            // Both branches pass relative false, so Bukkit sets a fixed time for this player:
            // 13500 ticks when shown, otherwise the world's full time at the moment of the click.
            player.setPlayerTime(showing ? 13500 : player.getWorld().getFullTime(), false);

            return true;
        }
    };


    /**
     * values() returns a new array on each call; this single array is shared by fromId and every
     * caller and must stay unmodified.
     */
    public static final FenvolixLobbySettings[] CACHE = values();
    /**
     * TypeToken keeps the generic Map type that a plain class literal would lose. This Type is
     * also the key the adapter is registered under.
     */
    private static final Type LOBBY_TYPE = new TypeToken<Map<LobbySetting<?>, Object>>(){}.getType();

    /**
     * The adapter is bound to LOBBY_TYPE exactly, so fromJson and toJson must be given that Type
     * to go through LobbySettingsTypeAdapter. HTML escaping is off, so characters such as & and <
     * are written as-is instead of as unicode escapes.
     */
    static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapter(LOBBY_TYPE, new LobbySettingsTypeAdapter())
            .create();

    /**
     * month is -1 unless a constructor supplies one.
     */
    private final int id, month;
    private final String name;
    private final ItemStack icon;
    private final String[] desc;

    /**
     * Wraps the Material in a new ItemStack of amount one and delegates to the ItemStack
     * constructor.
     */
    FenvolixLobbySettings(int id, Material icon, String name, int month, String... desc){
        this(id, new ItemStack(icon), name, month, desc);
    }

    /**
     * Delegates with month -1 through the Material form above, which wraps the icon.
     */
    FenvolixLobbySettings(int id, Material icon, String name, String... desc){
        this(id, icon, name, -1, desc);
    }

    /**
     * Every other constructor ends here; the desc varargs array is stored as passed.
     */
    FenvolixLobbySettings(int id, ItemStack icon, String name, int month, String... desc){
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.month = month;
        this.desc = desc;
    }

    /**
     * The ItemStack form without a month, used by CRYSTAL_PINK_CHAT's damage-value icon; month
     * becomes -1.
     */
    FenvolixLobbySettings(int id, ItemStack icon, String name, String... desc) {
        this(id, icon, name, -1, desc);
    }

    /**
     * Scans CACHE linearly by the id field, not the ordinal. The sixteen constants use ids 0 to 15
     * with none repeated, so at most one matches. An unknown id such as 16 returns null.
     */
    public static FenvolixLobbySettings fromId(int id){
        for(FenvolixLobbySettings s : CACHE){
            if(s.getId() == id)
                return s;
        }
        return null;
    }

    /**
     * Parses JSON text into a settings map through the registered adapter. Null or empty text, a
     * null Gson result such as from the literal null, and malformed JSON all yield a new empty
     * HashMap. Malformed JSON is also printed and reported through quickSentryCapture, but
     * exception types other than JsonSyntaxException are not caught.
     */
    public static Map<LobbySetting<?>, Object> serializeSettings(String s) {
        if(s == null || s.isEmpty())
            return new HashMap<>();
        try {
            Map<LobbySetting<?>, Object> settings = GSON.fromJson(s, LOBBY_TYPE);
            if(settings != null)
                return settings;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            MinigameCore.quickSentryCapture(e);
        }
        return new HashMap<>();
    }

    /**
     * Writes the map as JSON using LOBBY_TYPE, so the same adapter handles this direction. The
     * output can be passed back to serializeSettings.
     */
    public static String deserializeSettings(Map<LobbySetting<?>, Object> settings) {
        return GSON.toJson(settings, LOBBY_TYPE);
    }

    @Override
    public int getId(){
        return id;
    }

    public String getName(){
        return name;
    }

    public ItemStack getIcon() {
        return icon;
    }

    /**
     * Returns -1 for every constant except SNOWY_LOBBY, whose value is 11.
     */
    public int getMonth() {
        return month;
    }

    /**
     * Returns the stored array itself, so a caller that edits it changes the lore every later
     * caller sees.
     */
    public String[] getDesc() {
        return this.desc;
    }

}
