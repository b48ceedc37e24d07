/*
 * Mythical gift that drops two stacks at the gift's location: plain golden apples, and golden
 * apples with damage value 1.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.mythical;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Golden apples, enchanted ones among them.
 */
public class MythicalGoldenApples extends LootDrop {

    public MythicalGoldenApples() {
        super("Golden Apples", LootDropType.MYTHICAL);
    }

    /**
     * On golden apples the damage value 1 marks the enchanted kind, and 0 gives a plain one.
     */
    @Override
    public void open(SkyUser user, Location location) {
        // inferred: 4 golden and 2 enchanted (data 1)
        dropItems(location, new ItemStack(Material.GOLDEN_APPLE, 4), new ItemStack(Material.GOLDEN_APPLE, 2, (short) 1));
    }
}
