/*
 * On each 2-tick run while the projectile is airborne, drops rotten flesh or a poisonous potato at
 * its position. On about half of those runs it also shows an item-crack particle built from an ink
 * sack. The dropped items live in a list owned by the task and are pruned each run by
 * TrailUtils.clearDrops. When the projectile dies or lands, all listed items are removed and the
 * task cancels.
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
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

public class RottenProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    /**
     * Two templates picked at even odds by random.nextInt(2).
     */
    private static final ItemBuilder[] drops = {
            new ItemBuilder(Material.ROTTEN_FLESH),
            new ItemBuilder(Material.POISONOUS_POTATO)
    };

    @Override
    public String getName() {
        return "Rotten";
    }

    @Override
    public int getId() {
        return 149;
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

                    // An independent coin flip on each run, so the particle appears on roughly
                    // half the runs while the item drop happens on all of them.
                    if (random.nextBoolean()) {
                        // The ink sack data byte is 2 or 10 at even odds, chosen by a second coin
                        // flip. The particle is centred on the projectile's current location.
                        ParticleEffect.ITEM_CRACK.display(new ParticleEffect.ItemData(Material.INK_SACK, (byte) (random.nextBoolean() ? 2 : 10)), 0.015f, 0.015f, 0.015f, 0.01f, 2, entity.getLocation());
                    }

                    // Dropped after the optional particle, at the same location read again from
                    // the entity.
                    items.add(TrailUtils.drop(drops[random.nextInt(drops.length)].clone(), entity.getLocation()));
                }

                // Also reached on the stopping run, with an empty list, because it sits outside
                // both branches.
                TrailUtils.clearDrops(items, true);
            }
        }.runTaskTimer(0L, 2L);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
