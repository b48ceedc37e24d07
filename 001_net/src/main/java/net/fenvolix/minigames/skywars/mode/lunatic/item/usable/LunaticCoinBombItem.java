/*
 * When used, adds one to the user's coin-bomb stat and gives every user who is not spectating a
 * random coin amount, with a level-up sound and a chat message naming the user. The user counts
 * too when not spectating.
 */
package net.fenvolix.minigames.skywars.mode.lunatic.item.usable;

import java.util.Random;

import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lunatic.LunaticSpecialItem;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

/**
 * Special item that, on use, gives every non-spectating user a coin amount, with a message and a
 * sound for each.
 */
public class LunaticCoinBombItem extends LunaticSpecialItem {
    @Override
    public ItemStack getItemStack() {
        return new ItemBuilder(Material.DOUBLE_PLANT)
                .setName("&e&lCoin Bomb")
                .addLoreLines("&7A special item.",
                        "",
                        "&7The &eCoin Bomb &7goes BOOM!",
                        "&7Use this item and you, and every",
                        "&7alive user will receive some coins",
                        "",
                        "&eRight click to use")
                .addEnchantGlow(Enchantment.PROTECTION_ENVIRONMENTAL, 1)
                .toItemStack();
    }

    @Override
    public void onUse(SkyUser user) {
        user.addStat(Stats.COIN_BOMB_USED, 1);

        for (SkyUser u : Users.getUserList(SkyUser.class)) {
            if (u.isSpectating()) {
                continue;
            }

            // nextInt(30) returns 0 to 29, so each player gets 10 to 39 coins, drawn separately
            // per player. For example, a draw of 0 gives 10 coins and a draw of 29 gives 39.
            int random = new Random().nextInt(30) + 10;
            u.addCoinsGame(random, false);
            u.playSound(Sound.LEVEL_UP, 2, 0);
            u.msg("&e&lCoin Bomb! &7Coin Bomb by " + user.getDisplayedName() + "&7! You received &6&l" + random + " &6Coins&7!");
        }
    }
}
