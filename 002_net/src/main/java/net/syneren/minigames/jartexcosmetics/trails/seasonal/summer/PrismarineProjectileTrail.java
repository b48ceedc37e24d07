/*
 * Drops prismarine-themed items behind a flying projectile every two ticks, chosen from a fixed
 * five-entry pool. When the projectile dies or lands, it removes all of them. The only
 * per-projectile state is the item list held by the task that run creates.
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

public class PrismarineProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    /**
     * Each of the five entries is distinct and is picked with a chance of 1 in 5. The two
     * PRISMARINE entries differ only in their data value.
     */
    private static final ItemBuilder[] drops = {
            new ItemBuilder(Material.PRISMARINE_CRYSTALS),
            new ItemBuilder(Material.PRISMARINE_SHARD),
            new ItemBuilder(Material.PRISMARINE, 1, (byte) 1),
            new ItemBuilder(Material.PRISMARINE, 1, (byte) 2),
            new ItemBuilder(Material.SEA_LANTERN)
    };

    @Override
    public String getName() {
        return "Prismarine";
    }

    @Override
    public int getId() {
        return 146;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {

            // Tracks every item dropped for this projectile so that all of them can be removed in
            // one step.
            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {
                if (!entity.isDead() && !entity.isOnGround()) {
                    // The chosen entry is cloned, so the static template passed to drop is never
                    // shared.
                    items.add(TrailUtils.drop(drops[random.nextInt(drops.length)].clone(), entity.getLocation()));
                } else {
                    // The first tick with a dead or grounded projectile removes the trail, empties
                    // the list and stops the task.
                    items.forEach(Entity::remove);
                    items.clear();
                    cancel();
                }
                // Runs on every tick with false, even after the list has been cleared on the final
                // tick.
                TrailUtils.clearDrops(items, false);
            }
        }.runTaskTimer(0, 2);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
