package net.fenvolix.minigames.skywars.mode.lucky.drops.type.mythical;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * Reindeer-brown boots; LuckyMode gives their wearer Jump Boost IV and Weakness I.
 */
public class MythicalRudolphBoots extends LootDrop {

    public MythicalRudolphBoots() {
        super("Rudolph Boots", LootDropType.MYTHICAL);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // The name is what LuckyMode looks for; Protection II is inferred.
        dropItems(location, new ItemBuilder(Material.LEATHER_BOOTS)
                .setLeatherArmorColor(Color.fromRGB(139, 69, 19))
                .setName("&c&lRudolph Boots")
                .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2)
                .toItemStack());
    }
}
