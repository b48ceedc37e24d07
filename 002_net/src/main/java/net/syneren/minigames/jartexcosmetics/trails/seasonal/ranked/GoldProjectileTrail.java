/*
 * Leaves a trail of gold items behind a flying projectile, dropping one every two ticks. Once the
 * projectile dies or lands, it removes every item it dropped. Each projectile gets its own
 * repeating task, and that task owns the list of its dropped items.
 */
package net.syneren.minigames.jartexcosmetics.trails.seasonal.ranked;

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

public class GoldProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    /**
     * The index is picked evenly over five slots, so an ingot comes up 2 in 5 times (40%), a
     * nugget 2 in 5 (40%) and a block 1 in 5 (20%). The array is public, static and mutable, so a
     * change to it affects every Gold trail.
     */
    public static final ItemBuilder[] drops = {
            new ItemBuilder(Material.GOLD_INGOT),
            new ItemBuilder(Material.GOLD_INGOT),
            new ItemBuilder(Material.GOLD_NUGGET),
            new ItemBuilder(Material.GOLD_NUGGET),
            new ItemBuilder(Material.GOLD_BLOCK),
    };

    @Override
    public String getName() {
        return "Gold";
    }

    @Override
    public int getId() {
        return 139;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {

            // This list belongs to this one task and is filled one item per tick while the
            // projectile flies.
            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {
                if (!entity.isDead() && !entity.isOnGround()) {
                    // Cloning keeps the public template out of each individual drop.
                    items.add(TrailUtils.drop(drops[random.nextInt(drops.length)].clone(), entity.getLocation()));
                } else {
                    // Removes the whole trail, clears the list and stops the task on the first
                    // tick the projectile is dead or on the ground.
                    items.forEach(Entity::remove);
                    items.clear();
                    cancel();
                }
                // Called on every tick with true, just as the Forbidden and Flower trails do.
                TrailUtils.clearDrops(items, true);
            }
        }.runTaskTimer(0, 2);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
