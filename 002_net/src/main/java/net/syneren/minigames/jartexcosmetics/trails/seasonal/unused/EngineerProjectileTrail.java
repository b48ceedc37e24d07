/*
 * Drops a random redstone-themed item at a projectile's location on each run of a repeating task,
 * building an item trail with no particles. Every spawned Item is kept in the task's list. When
 * the projectile dies or is on the ground, all of them are removed, the list is emptied and the
 * task is cancelled. It follows the same steps as the ender and alchemist trails, except that
 * clearDrops receives false instead of true.
 */
package net.syneren.minigames.jartexcosmetics.trails.seasonal.unused;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ProjectileTrail;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.TrailUtils;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

public class EngineerProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    /**
     * Six builders, one chosen uniformly per run; clone() of the pick is dropped and the array
     * entry stays in place.
     */
    private static final ItemBuilder[] drops = {
            new ItemBuilder(Material.REDSTONE), new ItemBuilder(Material.REDSTONE_COMPARATOR), new ItemBuilder(Material.REDSTONE_TORCH_ON),
            new ItemBuilder(Material.PISTON_BASE), new ItemBuilder(Material.PISTON_STICKY_BASE), new ItemBuilder(Material.DIODE)
    };

    @Override
    public String getName() {
        return "Engineer";
    }

    @Override
    public int getId() {
        return 143;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {
            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {
                if (!entity.isDead() && !entity.isOnGround())
                    items.add(TrailUtils.drop(drops[random.nextInt(drops.length)].clone(), entity.getLocation()));
                else {
                    // Removes each item this task spawned from the world before the list is
                    // cleared, so the ended trail leaves none of its drops behind.
                    for (Item item : items)
                        item.remove();
                    items.clear();
                    cancel();
                }
                // Runs on every tick, the final one included, with the flag set to false.
                TrailUtils.clearDrops(items, false);
            }
        }.runTaskTimer(0L, 2L);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }

}
