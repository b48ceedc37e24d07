package net.fenvolix.minigames.skywars.mode.lucky.drops.type.food.common;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Pig;
import org.bukkit.inventory.ItemStack;

/**
 * Pigs that blow up a few seconds after the gift opens, each leaving cooked porkchops behind.
 */
public class CommonExplodingPigs extends LootDrop {

    public CommonExplodingPigs() {
        super("Exploding Pigs", LootDropType.COMMON);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: three pigs, 3 to 4 seconds each, a small blast that breaks no blocks, 3 chops
        for (int i = 0; i < 3; i++) {
            // All three pigs spawn on the same spot in the middle of the block.
            Pig pig = location.getWorld().spawn(location.clone().add(0.5, 0, 0.5), Pig.class);
            pig.setCustomName(Utils.color("&c&lExploding Pig"));
            pig.setCustomNameVisible(true);

            // The delays are 60, 70 and 80 ticks (3, 3.5 and 4 seconds), so the pigs blow one
            // after another.
            Schedulers.runTaskLater(() -> {
                // A pig killed before its time just drops its meat.
                if (!pig.isValid()) return;

                Location at = pig.getLocation();
                pig.remove();
                // The two false arguments mean no fire and no block damage.
                at.getWorld().createExplosion(at.getX(), at.getY(), at.getZ(), 1.5F, false, false);
                // The meat drops where the pig stood at the moment it blew, not at the gift.
                at.getWorld().dropItemNaturally(at, new ItemStack(Material.GRILLED_PORK, 3));
            }, 60L + i * 10L);
        }
    }
}
