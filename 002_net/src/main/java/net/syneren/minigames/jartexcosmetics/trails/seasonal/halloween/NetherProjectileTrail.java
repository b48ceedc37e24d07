/*
 * Drops one of four nether-themed items, chosen at random, at a flying projectile's position about
 * every 2 ticks. The drops are tracked in a list owned by the task. Once the projectile is dead or
 * grounded, the task removes every tracked item, clears the list and cancels.
 * TrailUtils.clearDrops is called after both branches.
 */
package net.syneren.minigames.jartexcosmetics.trails.seasonal.halloween;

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

public class NetherProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_1;
    }

    /**
     * Four templates picked uniformly: random.nextInt(4) yields 0 to 3, so each item has a 1 in 4
     * chance on any run.
     */
    private static final ItemBuilder[] drops = {
            new ItemBuilder(Material.BLAZE_ROD),
            new ItemBuilder(Material.BLAZE_POWDER),
            new ItemBuilder(Material.NETHER_STALK),
            new ItemBuilder(Material.NETHER_BRICK_ITEM)
    };

    @Override
    public String getName() {
        return "Nether";
    }

    @Override
    public int getId() {
        return 141;
    }

    @Override
    public void run(GameUser user, final Entity entity) {
        new SynerenRunnable() {

            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {
                // The stop check comes first, so no item is dropped on the run where the
                // projectile is found dead or grounded.
                if (entity.isDead() || entity.isOnGround()) {
                    items.forEach(Entity::remove);
                    items.clear();

                    this.cancel();
                } else {
                    // random is not declared in this class; it is drawn again on every run, so
                    // consecutive drops are independent.
                    items.add(TrailUtils.drop(drops[random.nextInt(drops.length)].clone(), entity.getLocation()));
                }

                // This runs on the stopping pass too, where it receives an already empty list. It
                // passes false, while most of the sibling trails here pass true.
                TrailUtils.clearDrops(items, false);
            }
        }.runTaskTimer(0L, 2L);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
