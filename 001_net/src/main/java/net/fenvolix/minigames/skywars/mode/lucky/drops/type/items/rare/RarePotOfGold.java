/*
 * Rare gift that builds twelve one-item gold stacks and pours them out at the gift's location
 * through the inherited fountain helper.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.rare;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * A fountain of gold: golden apples among gold ingots.
 */
public class RarePotOfGold extends LootDrop {

    public RarePotOfGold() {
        super("Pot of Gold", LootDropType.RARE);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: 3 apples, 9 ingots
        ItemStack[] gold = new ItemStack[12];
        for (int i = 0; i < gold.length; i++) {
            // Every fourth index is an apple: indices 0, 4 and 8 give golden apples, and the other
            // nine give ingots.
            gold[i] = new ItemStack(i % 4 == 0 ? Material.GOLDEN_APPLE : Material.GOLD_INGOT);
        }
        fountain(location, gold);
    }
}
