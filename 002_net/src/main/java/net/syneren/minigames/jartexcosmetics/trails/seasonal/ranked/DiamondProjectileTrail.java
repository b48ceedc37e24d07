/*
 * Drops a randomly chosen diamond-themed item at a flying projectile's position about every 2
 * ticks. The plain diamond is the likeliest pick. Spawned items are tracked in a list owned by the
 * task, and TrailUtils.clearDrops prunes it after each run. When the projectile dies or lands,
 * every tracked item is removed and the task cancels.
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

public class DiamondProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }

    /**
     * DIAMOND is listed three times, so a uniform index pick gives a diamond 3 in 5 times (60%)
     * and the block or the ore 1 in 5 each.
     */
    public static final ItemBuilder[] drops = {
            new ItemBuilder(Material.DIAMOND),
            new ItemBuilder(Material.DIAMOND),
            new ItemBuilder(Material.DIAMOND),
            new ItemBuilder(Material.DIAMOND_BLOCK),
            new ItemBuilder(Material.DIAMOND_ORE)
    };

    @Override
    public String getName() {
        return "Diamond";
    }

    @Override
    public int getId() {
        return 140;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {

            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {

                if (entity.isDead() || entity.isOnGround()) {
                    items.forEach(Entity::remove);
                    items.clear();

                    this.cancel();
                } else {
                    // random.nextInt(5) picks the index, and the weighting above comes only from
                    // the repeated entries.
                    items.add(TrailUtils.drop(drops[random.nextInt(drops.length)].clone(), entity.getLocation()));
                }

                // This sits outside both branches, so it also runs on the stopping pass with an
                // empty list.
                TrailUtils.clearDrops(items, true);
            }
        }.runTaskTimer(0L, 2L);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
