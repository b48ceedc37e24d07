/*
 * Gives the user one random item from the items of a new DivineDrop. A second, independent draw
 * then has a one-in-ten chance of giving one more item. Both draws come from the same Random and
 * the same list.
 */
package net.fenvolix.minigames.skywars.mode.lunatic.item.usable;

import java.util.List;
import java.util.Random;

import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lunatic.DivineDrop;
import net.fenvolix.minigames.skywars.mode.lunatic.LunaticSpecialItem;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public class LunaticLuckyShard extends LunaticSpecialItem {
    @Override
    public ItemStack getItemStack() {
        return new ItemBuilder(Material.PRISMARINE_SHARD)
                .addEnchantGlow(Enchantment.PROTECTION_ENVIRONMENTAL, 1)
                .setName("&3&lShard of Fortune")
                .addLoreLines("&7A special item.",
                        "",
                        "&7Gives you a random item or",
                        "&7two from the list of",
                        "&7available Divine Drop items",
                        "",
                        "&eRight click to use")
                .toItemStack();
    }

    @Override
    public void onUse(SkyUser user) {
        user.addStat(Stats.SHARD_USED, 1);

        // A fresh DivineDrop is built on every use. If its list is empty, nextInt(0) throws
        // IllegalArgumentException before any item is given.
        DivineDrop divineDrop = new DivineDrop();
        List<ItemStack> items = divineDrop.getItems();
        Random random = new Random();

        ItemStack item = items.get(random.nextInt(items.size()));
        // The message reads the item's display name from its meta. The item is given after the
        // message is sent.
        user.msg("&3&lShard of Fortune! &7You opened your Shard and received " + item.getItemMeta().getDisplayName() + ".");
        user.giveItem(item);

        // Only a result of 0 out of 0 to 9 passes, so the chance is 10%. The extra item is drawn
        // again from the full list and can be the same item as the first.
        if (random.nextInt(10) == 0) {
            item = items.get(random.nextInt(items.size()));
            user.msg("&b&lLucky Draw! &7You got lucky and earned an extra item - " + item.getItemMeta().getDisplayName() + "!");
            user.giveItem(item);
        }
    }
}
