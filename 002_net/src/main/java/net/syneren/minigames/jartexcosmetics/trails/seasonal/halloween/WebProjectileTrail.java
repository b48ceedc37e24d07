/*
 * Drops a cobweb item at a flying projectile's position about every 2 ticks and tracks each
 * spawned item in a list owned by the task. TrailUtils.clearDrops prunes that list after every
 * run. When the projectile is dead or on the ground, all tracked items are removed, the list is
 * cleared and the task cancels.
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
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

public class WebProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_1;
    }

    /**
     * One cobweb template per instance. Each drop passes web.clone() rather than the field itself.
     */
    private ItemBuilder web = new ItemBuilder(Material.WEB);

    @Override
    public String getName() {
        return "Web";
    }

    @Override
    public int getId() {
        return 122;
    }

    @Override
    public void run(GameUser user, final Entity entity) {
        new SynerenRunnable() {

            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {
                // Either a death or a landing ends the trail, and whichever comes first wins.
                if (entity.isDead() || entity.isOnGround()) {
                    items.forEach(Entity::remove);
                    items.clear();

                    this.cancel();
                } else {
                    items.add(TrailUtils.drop(web.clone(), entity.getLocation()));
                }

                // Called on every run, including the stopping one, after the list has been
                // emptied.
                TrailUtils.clearDrops(items, true);
            }
        }.runTaskTimer(0L, 2L);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
