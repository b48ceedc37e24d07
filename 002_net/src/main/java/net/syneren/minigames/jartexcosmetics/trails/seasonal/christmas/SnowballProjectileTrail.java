/*
 * Drops a snowball item at a launched projectile's location on each pass of a repeating
 * SynerenRunnable and removes every such item when the projectile dies or lands. The runnable's
 * list is its only state, one list per launch. Unlike the Cookie trail, it shows no particle.
 */
package net.syneren.minigames.jartexcosmetics.trails.seasonal.christmas;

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

public class SnowballProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }

    /**
     * Template for every drop; only its clone() reaches TrailUtils.drop.
     */
    private ItemBuilder snowball = new ItemBuilder(Material.SNOW_BALL);

    @Override
    public String getName() {
        return "Snowball";
    }

    @Override
    public int getId() {
        return 119;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {

            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {
                // On stop, items are removed before the list is cleared and the task cancelled, so
                // nothing the trail dropped outlives it.
                if (entity.isDead() || entity.isOnGround()) {
                    for (Item item : items) {
                        item.remove();
                    }

                    items.clear();
                    cancel();
                } else {
                    items.add(TrailUtils.drop(snowball.clone(), entity.getLocation()));
                }

                // Also runs on the stopping pass, with the now-empty list.
                TrailUtils.clearDrops(items, true);
            }
        }.runTaskTimer(0, 2);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
