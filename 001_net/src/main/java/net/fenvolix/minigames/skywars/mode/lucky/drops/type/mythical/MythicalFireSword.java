/*
 * Mythical gift that drops one named diamond sword with Sharpness and Fire Aspect at the gift's
 * location. The burning comes from Fire Aspect itself.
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
 * A diamond sword that sets its targets on fire.
 */
public class MythicalFireSword extends LootDrop {

    public MythicalFireSword() {
        super("Fire Sword", LootDropType.MYTHICAL);
    }

    /**
     * Fire Aspect sets a struck target alight for four seconds per level, so level II gives eight.
     */
    @Override
    public void open(SkyUser user, Location location) {
        // inferred: Sharpness II, Fire Aspect II
        dropItems(location, new ItemBuilder(Material.DIAMOND_SWORD)
                .setName("&6&lFire Sword")
                .addEnchant(Enchantment.DAMAGE_ALL, 2)
                .addEnchant(Enchantment.FIRE_ASPECT, 2)
                .toItemStack());
    }
}
