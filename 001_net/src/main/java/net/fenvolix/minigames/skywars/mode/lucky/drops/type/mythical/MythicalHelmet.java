/*
 * Mythical gift that drops one named diamond helmet with Protection and Projectile Protection at
 * the gift's location. Arrows are warded off by the enchantment alone, with no code of its own.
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
 * A diamond helmet that wards off arrows.
 */
public class MythicalHelmet extends LootDrop {

    public MythicalHelmet() {
        super("Mythical Helmet", LootDropType.MYTHICAL);
    }

    /**
     * A fresh stack is built on each open, and the opening user is not used.
     */
    @Override
    public void open(SkyUser user, Location location) {
        // inferred: Protection III, Projectile Protection III
        dropItems(location, new ItemBuilder(Material.DIAMOND_HELMET)
                .setName("&c&lMythical Helmet")
                .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3)
                .addEnchant(Enchantment.PROTECTION_PROJECTILE, 3)
                .toItemStack());
    }
}
