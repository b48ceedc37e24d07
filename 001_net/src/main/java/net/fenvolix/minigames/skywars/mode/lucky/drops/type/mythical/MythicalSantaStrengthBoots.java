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
 * Santa's red boots; LuckyMode gives their wearer Strength I and Slowness II.
 */
public class MythicalSantaStrengthBoots extends LootDrop {

    public MythicalSantaStrengthBoots() {
        super("Santa Strength Boots", LootDropType.MYTHICAL);
    }

    /**
     * Any edit to the name text must be made in LuckyMode too. The red colour and Protection II
     * are all that the item itself carries.
     */
    @Override
    public void open(SkyUser user, Location location) {
        // The name is what LuckyMode looks for; Protection II is inferred.
        dropItems(location, new ItemBuilder(Material.LEATHER_BOOTS)
                .setLeatherArmorColor(Color.RED)
                .setName("&4&lSanta Strength Boots")
                .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2)
                .toItemStack());
    }
}
