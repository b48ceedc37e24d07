/*
 * Drops one of six cooked-food items at a launched projectile's location on each pass of a
 * repeating SynerenRunnable and removes them all when the projectile dies or lands. Each launch
 * gets its own item list inside the runnable. The food pool is static and shared by all launches,
 * and only clones of its builders are dropped.
 */
package net.syneren.minigames.jartexcosmetics.trails.seasonal.clan;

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

public class CookingProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_1;
    }

    /**
     * Each food appears once, so the pick is drops[random.nextInt(6)] with an index from 0 to 5.
     */
    private static final ItemBuilder[] drops = {
            new ItemBuilder(Material.BREAD),
            new ItemBuilder(Material.MUSHROOM_SOUP),
            new ItemBuilder(Material.COOKED_BEEF),
            new ItemBuilder(Material.BAKED_POTATO),
            new ItemBuilder(Material.COOKED_CHICKEN),
            new ItemBuilder(Material.RABBIT_STEW)
    };

    @Override
    public String getName() {
        return "Cooking";
    }

    @Override
    public int getId() {
        return 144;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {

            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {
                // Checked before dropping. The ending pass removes every tracked item, empties the
                // list and cancels.
                if (entity.isDead() || entity.isOnGround()) {
                    for (Item item : items) {
                        item.remove();
                    }

                    items.clear();
                    cancel();
                } else {
                    items.add(TrailUtils.drop(drops[random.nextInt(drops.length)].clone(), entity.getLocation()));
                }

                // Called on every pass, including the ending one, when the list is empty.
                TrailUtils.clearDrops(items, true);
            }
        }.runTaskTimer(0, 2);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
