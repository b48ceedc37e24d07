/*
 * Drops either a red or a yellow flower behind a flying projectile every two ticks. When the
 * projectile dies or lands, it removes all the flowers. The two template builders are shared by
 * every run of this cosmetic instance, while each task keeps its own list of drops.
 */
package net.syneren.minigames.jartexcosmetics.trails.seasonal.summer;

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

public class FlowerProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    /**
     * These instance templates are never dropped themselves. Each tick drops a clone, so the
     * templates stay as they were built.
     */
    private ItemBuilder red = new ItemBuilder(Material.RED_ROSE);
    private ItemBuilder yellow = new ItemBuilder(Material.YELLOW_FLOWER);

    @Override
    public String getName() {
        return "Flower";
    }

    @Override
    public int getId() {
        return 121;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {

            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {
                if (!entity.isDead() && !entity.isOnGround()) {
                    // A fair coin picks the colour, so over 10 ticks about 5 red and 5 yellow
                    // flowers are expected.
                    items.add(TrailUtils.drop(random.nextBoolean() ? red.clone() : yellow.clone(), entity.getLocation()));
                } else {
                    // On death or landing, every tracked flower is removed, the list is emptied
                    // and the task is cancelled.
                    items.forEach(Entity::remove);
                    items.clear();
                    cancel();
                }
                // Runs after either branch with true, so the final call gets an empty list.
                TrailUtils.clearDrops(items, true);
            }
        }.runTaskTimer(0, 2);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
