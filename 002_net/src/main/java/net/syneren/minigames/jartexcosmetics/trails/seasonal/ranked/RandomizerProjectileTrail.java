/*
 * Drops an item of a random material behind a flying projectile and removes the whole trail once
 * the projectile dies or lands. Candidates come from a material array built once per cosmetic
 * instance. Each run call starts its own task with its own list of dropped items.
 */
package net.syneren.minigames.jartexcosmetics.trails.seasonal.ranked;

import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * Projectile trail that drops an item of any Material but AIR, picked evenly, every two ticks.
 */
public class RandomizerProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_4;
    }

    /**
     * This is an instance field, filled when the cosmetic is constructed, so the material list is
     * scanned once per instance and not on every tick. Its length is the number of Material
     * constants minus one.
     */
    Material[] CACHE = Arrays.stream(Material.values())
            .filter(m -> m != Material.AIR)
            .toArray(Material[]::new);

    @Override
    public String getName() {
        return "Randomizer";
    }

    @Override
    public int getId() {
        return 153;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {

            // Owned by this task alone and it grows by one item per tick during flight.
            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {
                if (!entity.isDead() && !entity.isOnGround()) {
                    // Every Material but AIR is a candidate, picked with the same weight, and a new
                    // builder is made on each tick.
                    items.add(TrailUtils.drop(new ItemBuilder(CACHE[random.nextInt(CACHE.length)]), entity.getLocation()));
                } else {
                    // When the projectile is dead or grounded, all tracked items are removed, the
                    // list is cleared and the task is cancelled.
                    items.forEach(Entity::remove);
                    items.clear();
                    cancel();
                }
                // Runs on every tick, including the last one, after the list has been emptied.
                TrailUtils.clearDrops(items, false);
            }
        }.runTaskTimer(0, 2);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
