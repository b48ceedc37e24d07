/*
 * Rare gift that drops one Platform Wish star. Using it fills the air blocks in a square one block
 * below the player's feet with snow, resets their fall distance and plays a dig sound.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.rare;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/**
 * A wish that, when made, puts a snow platform under the player: a way out of a fall into the void.
 */
public class RarePlatformWish extends LootDrop {

    public RarePlatformWish() {
        super("Platform Wish", LootDropType.RARE);
    }

    @Override
    public void open(SkyUser user, Location location) {
        dropItems(location, getItem());
    }

    @Override
    public ItemStack getItem() {
        return new ItemBuilder(Material.NETHER_STAR)
                .setName("&f&lPlatform Wish")
                .addLoreLines("&7Make a wish and a platform", "&7appears under your feet.", "", "&eRight click to use")
                .toItemStack();
    }

    @Override
    public boolean onUse(SkyUser user) {
        // One block down is the layer the player would stand on.
        Location below = user.getLocation().clone().subtract(0, 1, 0);
        // inferred: 5 by 5, filling only air
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                // Cloned for each cell so the offsets do not build up on below.
                Block block = below.clone().add(x, 0, z).getBlock();
                // Only air is replaced, so existing blocks stay as they are.
                if (block.getType() == Material.AIR) {
                    block.setType(Material.SNOW_BLOCK);
                }
            }
        }
        // Zeroing the fall distance keeps the drop made so far from hurting the player when they
        // land.
        user.setFallDistance(0);
        user.playSound(Sound.DIG_SNOW);
        return true;
    }
}
