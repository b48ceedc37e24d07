/*
 * Mythical gift that drops one pair of named diamond boots with Protection and Feather Falling
 * enchantments at the gift's location. The fall protection comes from the enchantment itself.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.mythical;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * Diamond boots that also break falls.
 */
public class MythicalBoots extends LootDrop {

    public MythicalBoots() {
        super("Mythical Boots", LootDropType.MYTHICAL);
    }

    /**
     * The opening user is not used here, and the stack is built fresh on each open.
     */
    @Override
    public void open(SkyUser user, Location location) {
        // inferred: Protection III, Feather Falling IV
        dropItems(location, new ItemBuilder(Material.DIAMOND_BOOTS)
                .setName("&c&lMythical Boots")
                .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3)
                .addEnchant(Enchantment.PROTECTION_FALL, 4)
                .toItemStack());
    }
}
