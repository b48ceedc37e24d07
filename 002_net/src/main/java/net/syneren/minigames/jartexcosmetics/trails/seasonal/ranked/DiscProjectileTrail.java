/*
 * Drops one of twelve music-disc items, chosen at random, at a flying projectile's position about
 * every 2 ticks. On about half of those runs it also shows a note particle with a random colour
 * value. The drops are tracked in a list owned by the task and pruned each run by
 * TrailUtils.clearDrops. When the projectile dies or lands, all tracked items are removed and the
 * task cancels.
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
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

public class DiscProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    /**
     * Twelve templates picked uniformly, so each disc has a 1 in 12 chance on any run.
     */
    private static final ItemBuilder[] drops = {
            new ItemBuilder(Material.GOLD_RECORD),
            new ItemBuilder(Material.GREEN_RECORD),
            new ItemBuilder(Material.RECORD_3),
            new ItemBuilder(Material.RECORD_4),
            new ItemBuilder(Material.RECORD_5),
            new ItemBuilder(Material.RECORD_6),
            new ItemBuilder(Material.RECORD_7),
            new ItemBuilder(Material.RECORD_8),
            new ItemBuilder(Material.RECORD_9),
            new ItemBuilder(Material.RECORD_10),
            new ItemBuilder(Material.RECORD_11),
            new ItemBuilder(Material.RECORD_12),
    };

    @Override
    public String getName() {
        return "Disco";
    }

    @Override
    public int getId() {
        return 142;
    }

    @Override
    public void run(GameUser user, final Entity entity) {
        new SynerenRunnable() {

            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {

                if (entity.isDead() || entity.isOnGround()) {
                    items.forEach(Entity::remove);
                    items.clear();

                    this.cancel();
                } else {
                    // The disc is dropped before the coin flip, so every airborne run drops one
                    // whether or not a note appears.
                    items.add(TrailUtils.drop(drops[random.nextInt(drops.length)].clone(), entity.getLocation()));

                    // An independent coin flip on each run, giving a note particle on roughly half
                    // the runs.
                    if (random.nextBoolean()) {
                        // nextInt(22) yields 0 to 21, and adding 2 shifts that to 2 to 23. For
                        // example, 0 gives 2 and 21 gives 23. That value is passed to NoteColor,
                        // and the particle is centred on the projectile.
                        ParticleEffect.NOTE.display(new ParticleEffect.NoteColor(random.nextInt(22) + 2), entity.getLocation(), 64D);
                    }
                }

                // Also runs on the stopping pass, after the list has been emptied.
                TrailUtils.clearDrops(items, true);
            }
        }.runTaskTimer(0L, 2L);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
