/*
 * Drops a nether star at the projectile's position about every 2 ticks. Unlike the sibling trails,
 * it prunes the list itself rather than through TrailUtils.clearDrops. Each run, every tracked
 * item past the age limit is removed from the world and the list. The younger ones each emit a
 * witch-spell particle at their own position. When the projectile dies or lands, all items are
 * removed and the task cancels.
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
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

public class CrystalProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_4;
    }

    /**
     * A single public static template shared by every instance. Each drop passes star.clone()
     * rather than the field itself.
     */
    public static final ItemBuilder star = new ItemBuilder(Material.NETHER_STAR);

    @Override
    public String getName() {
        return "Crystal";
    }

    @Override
    public int getId() {
        return 120;
    }

    @Override
    public void run(GameUser user, final Entity entity) {
        new SynerenRunnable() {

            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {

                // On the stopping run the list is emptied first, so the removeIf below finds
                // nothing to do.
                if (entity.isDead() || entity.isOnGround()) {
                    items.forEach(Entity::remove);
                    items.clear();

                    this.cancel();
                } else {
                    items.add(TrailUtils.drop(star.clone(), entity.getLocation()));
                }

                // Remove drops older than 5 ticks, the rest emit a particle
                items.removeIf(item -> {

                    // An item's age grows by about 2 between runs. It therefore emits on the run
                    // it is dropped and on roughly two more runs before its age goes above 5 and
                    // it is removed.
                    if (item.getTicksLived() > 5) {
                        item.remove();
                        return true;
                    }

                    // Only items that survive the age check emit, and removeIf keeps them because
                    // this branch returns false.
                    ParticleEffect.SPELL_WITCH.display(0f, 0f, 0f, 0.05f, 1, item.getLocation(), 128D);
                    return false;
                });
            }
        }.runTaskTimer(0L, 2L);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
