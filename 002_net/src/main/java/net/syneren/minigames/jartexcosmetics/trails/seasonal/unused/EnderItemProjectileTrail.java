/*
 * Trails a projectile with portal particles and randomly picked ender-themed dropped items. Each
 * run of a repeating task shows a portal particle and drops one of three item builders, recording
 * the spawned Item. Once the entity dies or lands, every recorded item is removed, the list is
 * cleared and the task is cancelled. There is no age cap, so the trail lasts as long as the
 * projectile stays airborne and alive.
 */
package net.syneren.minigames.jartexcosmetics.trails.seasonal.unused;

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
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

public class EnderItemProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    /**
     * Three choices, picked uniformly; the second is the same pearl with an enchant glow added.
     */
    private static final ItemBuilder[] drops = {
            new ItemBuilder(Material.ENDER_PEARL),
            new ItemBuilder(Material.ENDER_PEARL).addEnchantGlow(Enchantment.DURABILITY, 1),
            new ItemBuilder(Material.EYE_OF_ENDER)
    };

    @Override
    public String getName() {
        return "Enderman";
    }

    @Override
    public int getId() {
        return 134;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {
            // Items spawned by this task, kept so they can be removed together when the trail
            // ends.
            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {
                if (!entity.isDead() && !entity.isOnGround()) {
                    ParticleEffect.PORTAL.display(0, 0, 0, 0.01F, 1, entity.getLocation(), 64);
                    items.add(TrailUtils.drop(drops[random.nextInt(drops.length)].clone(), entity.getLocation()));
                } else {
                    for (Item item : items)
                        item.remove();
                    items.clear();
                    cancel();
                }
                // Called with true on every run, including the one that has just cleared the list
                // and cancelled.
                TrailUtils.clearDrops(items, true);
            }
        }.runTaskTimer(0L, 2L);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }

}
