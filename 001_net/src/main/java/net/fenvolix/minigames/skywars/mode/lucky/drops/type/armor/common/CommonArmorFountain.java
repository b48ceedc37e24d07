/*
 * Picks six pieces at random from a fixed list of twelve armour items and hands them to the base
 * fountain, which shoots them up one every 2 ticks.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.armor.common;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * A fountain of random leather, gold and chainmail pieces.
 */
public class CommonArmorFountain extends LootDrop {

    /**
     * Four pieces for each of three materials, so each material is drawn a third of the time.
     */
    private static final Material[] PIECES = {
            Material.LEATHER_HELMET, Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS,
            Material.GOLD_HELMET, Material.GOLD_CHESTPLATE, Material.GOLD_LEGGINGS, Material.GOLD_BOOTS,
            Material.CHAINMAIL_HELMET, Material.CHAINMAIL_CHESTPLATE, Material.CHAINMAIL_LEGGINGS, Material.CHAINMAIL_BOOTS
    };

    public CommonArmorFountain() {
        super("Armor Fountain", LootDropType.COMMON);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: six pieces
        ItemStack[] items = new ItemStack[6];
        for (int i = 0; i < items.length; i++) {
            // Each draw is independent, so the same piece can come out more than once.
            items[i] = new ItemStack(PIECES[random.nextInt(PIECES.length)]);
        }
        fountain(location, items);
    }
}
