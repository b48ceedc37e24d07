/*
 * Leaves a trail of randomly chosen dropped items behind a projectile and sometimes adds a spell
 * particle in a random colour from the rainbow trail's palette. A repeating task records each item
 * it drops in its own list. When the projectile dies or touches ground, the task removes them all,
 * empties the list and cancels itself. TrailUtils.clearDrops receives the list on every run,
 * including the last.
 */
package net.syneren.minigames.jartexcosmetics.trails.seasonal.unused;

import java.util.ArrayList;
import java.util.List;

import net.syneren.minigames.jartexcosmetics.trails.seasonal.summer.RainbowProjectileTrail;
import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ProjectileTrail;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.TrailUtils;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

public class AlchemistProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_1;
    }

    /**
     * Pool of item builders; each run picks one at random and drops clone() of it rather than the
     * shared array entry.
     */
    private static final ItemBuilder[] drops = {
            new ItemBuilder(Material.GOLDEN_APPLE), new ItemBuilder(Material.GOLDEN_CARROT), new ItemBuilder(Material.SPECKLED_MELON),
            new ItemBuilder(Material.GLASS_BOTTLE), new ItemBuilder(Material.BREWING_STAND_ITEM)
    };

    @Override
    public String getName() {
        return "Alchemist";
    }

    @Override
    public int getId() {
        return 147;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {
            // Owned by this task alone; holds every Item it spawned so all of them can be removed
            // when the trail ends.
            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {
                if (!entity.isDead() && !entity.isOnGround()) {
                    items.add(TrailUtils.drop(drops[random.nextInt(drops.length)].clone(), entity.getLocation()));
                    // nextBoolean makes the particle appear on about half of the runs.
                    if (random.nextBoolean())
                        ParticleEffect.SPELL_MOB.display(RainbowProjectileTrail.rainbow[random.nextInt(RainbowProjectileTrail.rainbow.length)], entity.getLocation());
                } else {
                    for (Item item : items)
                        item.remove();
                    items.clear();
                    cancel();
                }
                // Also runs after the cleanup branch, when the list is already empty.
                TrailUtils.clearDrops(items, true);
            }
        }.runTaskTimer(0L, 2L);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }

}
