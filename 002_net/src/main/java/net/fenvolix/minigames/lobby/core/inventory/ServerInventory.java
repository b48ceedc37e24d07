/*
 * Builds the lobby hotbar, with a profile head and a cosmetics chest, and turns right-clicks with
 * either item into menus. The listeners match the held item against the same static stacks that
 * onPlayerLoadInventory places, using isSimilar. The profile menu leads to level rewards, missions
 * and settings. The settings and rewards menus draw their icons inside an update handler, so a
 * click can call menu.update() to redraw them from the user's current state.
 */
package net.fenvolix.minigames.lobby.core.inventory;

import java.util.Calendar;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.game.rewards.LevelRewards;
import net.fenvolix.minigames.api.game.rewards.color.LevelColor;
import net.fenvolix.minigames.api.menu.MenuClick;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.lobby.cosmetics.menus.CosmeticsMenu;
import net.fenvolix.minigames.lobby.menus.MissionsMenu;
import net.fenvolix.minigames.lobby.settings.FenvolixLobbySettings;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The lobby hotbar and the menus behind it: the profile item opens the profile menu, which leads
 * to the level rewards, the missions and the settings.
 */
public class ServerInventory implements Listener {

    /**
     * Slots 0 to 8 of a player inventory form the hotbar, so the profile head sits second and the
     * chest eighth.
     */
    private static final int PROFILE_SLOT = 1;
    /**
     * Data value 3 of SKULL_ITEM is the player-head variant.
     */
    private static final ItemStack PROFILE = new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3)
            .setName("&a&lMy Profile &7(Right Click)").toItemStack();
    /**
     * Opens the cosmetics overview; slot and item inferred.
     */
    private static final int COSMETICS_SLOT = 7;
    private static final ItemStack COSMETICS = new ItemBuilder(Material.CHEST)
            .setName("&a&lCosmetics &7(Right Click)").toItemStack();

    /**
     * Gives the user the lobby hotbar in place of what it held.
     */
    public void onPlayerLoadInventory(LobbyUser user) {
        // The inventory is cleared first, so the two hotbar items are all it holds afterwards.
        user.getInventory().clear();
        user.getInventory().setItem(PROFILE_SLOT, PROFILE);
        user.getInventory().setItem(COSMETICS_SLOT, COSMETICS);
        // Resends the inventory to the client so the new items show at once.
        user.updateInventory();
    }

    @EventHandler
    public void onProfileUse(PlayerInteractEvent e) {
        // Since && binds tighter than ||, this returns for any action other than a right-click on
        // air or a block, or for any other item. isSimilar ignores the stack amount.
        if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK || !PROFILE.isSimilar(e.getItem())) {
            return;
        }
        LobbyUser user = Users.getUser(e.getPlayer(), LobbyUser.class);
        if (user != null) {
            // Cancelling keeps the head from being placed. A player with no LobbyUser gets no
            // menu, and the event is not cancelled.
            e.setCancelled(true);
            openProfileMenu(user);
        }
    }

    @EventHandler
    public void onCosmeticsUse(PlayerInteractEvent e) {
        if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK || !COSMETICS.isSimilar(e.getItem())) {
            return;
        }
        LobbyUser user = Users.getUser(e.getPlayer(), LobbyUser.class);
        if (user != null) {
            e.setCancelled(true);
            new CosmeticsMenu(user).open();
        }
    }

    public void openProfileMenu(LobbyUser user) {
        FenvolixMenu menu = new FenvolixMenu("My Profile", 3);
        menu.addMenuClick(new ItemBuilder(Material.EXP_BOTTLE).setName("&a&lLevel Rewards")
                .setLore("&7Unclaimed rewards: &e" + user.getUnclaimedRewards()), type -> openLevelRewards(user), 11);
        menu.addMenuClick(new ItemBuilder(Material.PAPER).setName("&a&lMissions"), type -> new MissionsMenu(user, true).openMenu(user), 13);
        menu.addMenuClick(new ItemBuilder(Material.REDSTONE_COMPARATOR).setName("&a&lSettings"),
                type -> openSettingsMenu(user, back -> openProfileMenu(user)), 15);
        menu.openMenu(user);
    }

    /**
     * One icon per setting of the current month (or of every month); a click runs the setting,
     * and a setting that asks for it gets its icon redrawn. With back given, a Go Back button runs
     * it.
     */
    public void openSettingsMenu(LobbyUser user, MenuClick back) {
        FenvolixMenu menu = new FenvolixMenu("Settings", 5);
        // Calendar.MONTH is zero-based (0 for January), so a setting's month must use the same
        // numbering; -1 shows it all year.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        menu.setUpdateHandler(() -> {
            for (FenvolixLobbySettings setting : FenvolixLobbySettings.CACHE) {
                if (setting.getMonth() != -1 && setting.getMonth() != month) {
                    continue;
                }
                ItemBuilder icon = new ItemBuilder(setting.getIcon().clone()).setName("&a&l" + setting.getName()).setLore(setting.getDesc());
                Object value = user.getSetting(setting);
                if (value instanceof Boolean) {
                    icon.addLoreLine((Boolean) value ? "&7Currently: &aOn" : "&7Currently: &cOff");
                }
                // firstEmpty(menu.slots) puts each shown setting in the next free slot among
                // menu.slots, in CACHE order.
                menu.addMenuClick(icon, type -> {
                    user.playSound(Sound.CLICK);
                    // Only a setting that returns true triggers a redraw, which reruns this
                    // handler and refreshes the "Currently" line.
                    if (setting.onClickSetting(user)) {
                        menu.update();
                    }
                }, menu.firstEmpty(menu.slots));
            }
            if (back != null) {
                // Size minus 5 is the middle of the bottom row: 5 rows give 45 slots, and 45 - 5 =
                // 40 is the centre of slots 36 to 44.
                menu.addMenuClick(new ItemBuilder(Material.BED).setName("&c⬅ &c&lGo Back"), back, menu.getInventory().getSize() - 5);
            }
        });
        menu.openMenu(user);
    }

    /**
     * The rewards of 28 levels (the inner slots of six rows) from the lowest one the user reached
     * and has not claimed; a click on a reached, unclaimed level claims its reward.
     */
    public void openLevelRewards(LobbyUser user) {
        int first = 1;
        // The loop stops at the first reached level whose reward is unclaimed. At level 5 with
        // levels 1 and 2 claimed, first is 3. If every reached level is claimed, first ends at
        // level + 1.
        while (first <= user.getGamesLevel() && user.hasClaimedReward(LevelRewards.fromLevel(first))) {
            first++;
        }
        // Copied into an effectively final variable so the lambda can capture it, since first
        // changes in the loop.
        int from = first;

        FenvolixMenu menu = new FenvolixMenu("Level Rewards", 6);
        menu.setUpdateHandler(() -> {
            for (int i = 0; i < menu.slots.length; i++) {
                // Each entry of menu.slots shows one level counting up from from. Starting at 3,
                // the first slot is level 3, the second level 4, and so on.
                int level = from + i;
                LevelRewards reward = LevelRewards.fromLevel(level);
                boolean claimed = user.hasClaimedReward(reward);
                boolean reached = level <= user.getGamesLevel();

                ItemBuilder icon = new ItemBuilder(claimed ? Material.ENDER_CHEST : reached ? Material.CHEST : Material.BARRIER)
                        .setName((reached ? "&a" : "&c") + "Level " + level)
                        .setLore("&7Reward: " + describe(reward), "",
                                claimed ? "&7Already claimed" : reached ? "&a&lClick &7to claim" : "&cRequires Level " + level);
                menu.addMenuClick(icon, type -> {
                    // Checked again at click time because the icon may be stale. A repeat click
                    // before the redraw, or a level not yet reached, only plays a sound.
                    if (user.hasClaimedReward(reward) || level > user.getGamesLevel()) {
                        user.playSound(Sound.ENDERMAN_TELEPORT);
                        return;
                    }
                    // The reward is recorded as claimed before it is given, so hasClaimedReward is
                    // already true while giveReward runs.
                    user.getClaimedRewards().add(reward);
                    user.giveReward(reward);
                    user.msg(MinigameCore.getSuccessPrefix() + "You claimed the Level " + level + " reward: " + describe(reward) + "&7.");
                    user.playSound(Sound.LEVEL_UP);
                    menu.update();
                }, menu.slots[i]);
            }
            // 6 rows give 54 slots, and 54 - 5 = 49 is the middle of the bottom row.
            menu.addMenuClick(new ItemBuilder(Material.BED).setName("&c⬅ &c&lGo Back"), type -> openProfileMenu(user), menu.getInventory().getSize() - 5);
        });
        menu.openMenu(user);
    }

    private static String describe(LevelRewards reward) {
        switch (reward.getRewardType()) {
            case COINS:
                // The COINS type string's colon-separated parts are shown separated by commas.
                return "&6" + reward.getAmount() + " Coins &7(" + reward.getType().replace(":", ", ") + ")";
            case LOOTBOX:
                // Rarity.valueOf throws IllegalArgumentException if the type is not a Rarity
                // constant name.
                return "&b" + reward.getAmount() + "x " + Rarity.valueOf(reward.getType()).getDisplayName() + " Loot Box";
            case PERSONAL_BOOSTERS:
                String[] booster = reward.getType().split(":");
                // The booster type reads "minutes:count", so "30:2" is shown as "2x Personal
                // Booster (30 minutes)".
                return "&d" + booster[1] + "x Personal Booster &7(" + booster[0] + " minutes)";
            case LEVEL_COLOR:
                LevelColor color = LevelColor.valueOf(reward.getType());
                return color.getColor() + color.getName() + " &7Level Color";
            default:
                // Other reward types show their raw type string.
                return reward.getType();
        }
    }
}
