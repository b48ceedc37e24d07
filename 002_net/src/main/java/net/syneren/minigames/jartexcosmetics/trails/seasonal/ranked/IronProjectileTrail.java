/*
 * Drops iron items behind a flying projectile on a two-tick timer. It removes all of them as soon
 * as the projectile dies or lands. State lives only in the task started by run, so each
 * projectile's trail is tracked separately.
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

public class IronProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_1;
    }

    /**
     * With a uniform pick over five entries, the three ingot slots make about 60% of drops, and
     * ore and block make about 20% each. Being public, static and mutable, the array is shared by
     * every instance and can be changed from outside.
     */
    public static final ItemBuilder[] drops = {
            new ItemBuilder(Material.IRON_INGOT),
            new ItemBuilder(Material.IRON_INGOT),
            new ItemBuilder(Material.IRON_INGOT),
            new ItemBuilder(Material.IRON_ORE),
            new ItemBuilder(Material.IRON_BLOCK),
    };

    @Override
    public String getName() {
        return "Iron";
    }

    @Override
    public int getId() {
        return 138;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {

            // Collects this projectile's dropped items so they can all be removed together when
            // the flight ends.
            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {
                if (!entity.isDead() && !entity.isOnGround()) {
                    // A clone is dropped, not the shared template itself.
                    items.add(TrailUtils.drop(drops[random.nextInt(drops.length)].clone(), entity.getLocation()));
                } else {
                    // Landing or death removes every tracked item, empties the list and cancels
                    // the task.
                    items.forEach(Entity::remove);
                    items.clear();
                    cancel();
                }
                // Passes false here, whereas the Gold, Forbidden and Flower trails pass true.
                TrailUtils.clearDrops(items, false);
            }
        }.runTaskTimer(0, 2);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
