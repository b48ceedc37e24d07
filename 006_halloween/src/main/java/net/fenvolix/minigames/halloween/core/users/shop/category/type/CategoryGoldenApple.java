/*
 * Builds the golden apple upgrade entry in a player's shop menu and runs a per-player repeating
 * task that hands out golden apples and arrows. When the entry is clicked, the player pays in
 * named gold nuggets, the tier stored in the user's category map goes up by one, and applyItems is
 * called. applyItems starts the timer only once per user. Each time the timer fires, it reads the
 * user's current tier from `get` to decide the delay and the apple cap. The two maps share
 * per-user state between the menu path and the timer.
 */
package net.fenvolix.minigames.halloween.core.users.shop.category.type;

import java.util.HashMap;
import java.util.Map;

import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.Roman;
import net.fenvolix.minigames.halloween.core.users.HalloweenUser;
import net.fenvolix.minigames.halloween.core.users.shop.ShopMenu;
import net.fenvolix.minigames.halloween.core.users.shop.category.Category;
import net.fenvolix.minigames.halloween.core.users.shop.category.CategoryType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;

public class CategoryGoldenApple implements Category {
    
    /**
     * Per-user time, in epoch milliseconds, after which the next apple may be handed out. A
     * missing entry counts as 0, so a new timer fires on its first run.
     */
    private final Map<HalloweenUser, Long> nextGapple = new HashMap<>();
    /**
     * Per-user repeating task. Entries stay in the map after a task cancels, so applyItems can
     * check whether the stored task is still queued.
     */
    private final Map<HalloweenUser, BukkitTask> gappleTimer = new HashMap<>();
    
    @Override
    public void addMenuClick(HalloweenUser user, ShopMenu menu) {
        // The value is unboxed from the user's category map, so the user must already have a
        // GOLDEN_APPLE entry or this throws NullPointerException.
        int level = user.getCategories().get(getCategory());
        int coins = user.countCoins();
        
        boolean hasEnoughForUpgrade = coins >= getCost(level + 1);
        
        // The stack size equals the next tier, so the icon's count shows the tier being offered.
        ItemBuilder builder = new ItemBuilder(Material.GOLDEN_APPLE,level + 1);
        builder.setName((hasEnoughForUpgrade ? "&a" : "&c") + getCategory().getName() + " Upgrade (Tier " + Roman.numeralOf(level + 1) + ")");
        // At or above the maximum level the icon is rebuilt, and its lore shows tier 5 values from
        // get(5): 15000 / 1000 = 15 seconds and 3 apples.
        if (level >= getMaxLevel()) {
            builder = new ItemBuilder(Material.GOLDEN_APPLE,getMaxLevel());
            builder.setName("&b" + getCategory().getName() + " Upgrade (Tier " + Roman.numeralOf(getMaxLevel()) + ")");
            builder.addLoreLines(
                    "",
                    " &8▪ &a " + get(5)[0] / 1000 + " seconds delay",
                    " &8▪ &a " + get(5)[1] + " maximum golden apples"
            );
            builder.addLoreLines("", "&aYou already maxed out your " + getCategory().getName().toLowerCase());
        } else {
            // Shows current and next values side by side. For example, level 3 gives "25 ➟ 20
            // seconds delay" and "2 ➟ 2 maximum golden apples".
            builder.addLoreLines(
                    "",
                    " &8▪ &7 " + get(level)[0] / 1000 + " " + "➟" + " &a" + get(level + 1)[0] / 1000 + " seconds delay",
                    " &8▪ &7 " + get(level)[1] + " " + "➟" + " &a" + get(level + 1)[1] + " maximum golden apples"
            );
            builder.addLoreLines(
                    "",
                    "&7Price: " + (hasEnoughForUpgrade ? "&a" : "&c") + getCost(level + 1) + " Golden Coins",
                    "",
                    (!hasEnoughForUpgrade ? "&cYou do not have enough golden coins" : "&a&lClick &ato upgrade your " + getCategory().getName().toLowerCase())
            );
        }
        
        // The handler keeps the level from when the menu was built but counts coins again at click
        // time, so coins spent elsewhere in between are taken into account. The entry sits in slot
        // 13.
        menu.addMenuClick(builder.toItemStack(), (type -> {
            boolean _hasEnoughForUpgrade = user.countCoins() >= getCost(level + 1);
            if (level >= getMaxLevel()) {
                user.playSound(user.getLocation(), Sound.ENDERMAN_TELEPORT, 1f, 0f);
            } else {
                if (!_hasEnoughForUpgrade) {
                    user.playSound(user.getLocation(), Sound.ENDERMAN_TELEPORT, 1f, 0f);
                    return;
                }
                user.playSound(user.getLocation(), Sound.NOTE_PLING, 1f, 2f);
                // Payment removes gold nuggets named "Golden Coin" equal to the price, for example
                // 45 when moving up to tier 4.
                user.getInventory().removeItem(new ItemBuilder(Material.GOLD_NUGGET, getCost(level + 1)).setName("&eGolden Coin").toItemStack());
                user.getCategories().put(getCategory(), level + 1);
                applyItems(user);
                menu.update();
            }
        }), 13);
    }
    
    @Override
    public void applyItems(HalloweenUser user) {
        // Starts a task only if none is recorded, or if the recorded one is no longer queued (it
        // cancelled itself for an offline or spectating user). This keeps a user at one running
        // timer.
        if (!gappleTimer.containsKey(user) || !Bukkit.getScheduler().isQueued(gappleTimer.get(user).getTaskId())) {
            gappleTimer.put(user, new SynerenRunnable() {
                @Override
                public void run() {
                    if (!user.isOnline() || user.isSpectating()) {
                        cancel();
                        return;
                    }
                    // Fires once the current time has passed the stored time.
                    if (nextGapple.getOrDefault(user, 0L) - System.currentTimeMillis() < 0) {
                        // The delay comes from the tier as it is now, so an upgrade takes effect
                        // on the next refresh. For example, tier 4 schedules the next refresh
                        // 20000 ms ahead.
                        nextGapple.put(user, System.currentTimeMillis() + get(user.getCategories().get(getCategory()))[0]);
                        if (countGapples(user) > 0) {
                            // Adds one apple per refresh until the tier's cap is reached. For
                            // example, tier 5 tops up to 3.
                            if (countGapples(user) < get(user.getCategories().get(getCategory()))[1]) {
                                user.getInventory().addItem(new ItemStack(Material.GOLDEN_APPLE));
                            }
                        } else {
                            // A player with no apples gets one placed in slot 7.
                            user.getInventory().setItem(7, new ItemStack(Material.GOLDEN_APPLE));
                        }
                        // The two arrows are given on every refresh, even when the apple cap is
                        // already reached.
                        user.getInventory().addItem(new ItemStack(Material.ARROW, 2));
                    }
                }
            }.runTaskTimer(20L, 20L));
        }
    }
    
    @Override
    public int getCost(int tier) {
        // Price in golden coins for reaching a tier. Tier 1 and any unlisted tier cost 0.
        switch (tier) {
            case 2:
                return 15;
            case 3:
                return 30;
            case 4:
                return 45;
            case 5:
                return 60;
            default:
                return 0;
        }
    }
    
    @Override
    public CategoryType getCategory() {
        return CategoryType.GOLDEN_APPLE;
    }
    
    /**
     * Returns {delay in ms, maximum apples} for a tier. The default branch covers tier 1 and any
     * unlisted tier.
     */
    private int[] get(int tier) {
        switch (tier) {
            case 2:
                return new int[]{25000, 1};
            case 3:
                return new int[]{25000, 2};
            case 4:
                return new int[]{20000, 2};
            case 5:
                return new int[]{15000, 3};
            default:
                return new int[]{30000, 1};
        }
    }
    
    /**
     * Adds up the amounts of all golden apple stacks, so two stacks of one apple count as 2.
     */
    public int countGapples(HalloweenUser user) {
        int count = 0;
        for (ItemStack itemStack : user.getInventory().getContents()) {
            if (itemStack != null && itemStack.getType() == Material.GOLDEN_APPLE) {
                count += itemStack.getAmount();
            }
        }
        
        return count;
    }
    
}
