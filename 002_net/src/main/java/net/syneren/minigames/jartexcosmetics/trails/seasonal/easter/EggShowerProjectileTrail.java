/*
 * Drops a trail of egg items behind a flying projectile, one per pass. run starts a repeating
 * SynerenRunnable that records each dropped item in its own list and hands that list to
 * TrailUtils.clearDrops on every pass. When the entity dies or lands, every recorded egg is
 * removed and the task stops.
 */
package net.syneren.minigames.jartexcosmetics.trails.seasonal.easter;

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

public class EggShowerProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {
    @Override
    public Rank getRank() {
        return Rank.RANK_1;
    }

    /**
     * This shared egg builder is cloned for each drop rather than handed out itself.
     */
    private ItemBuilder egg = new ItemBuilder(Material.EGG);

    @Override
    public String getName() {
        return "Egg Shower";
    }

    @Override
    public int getId() {
        return 151;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {
            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {
                // A new egg is added only while the entity is alive and not on the ground. This
                // branch has no tick limit.
                if (!entity.isDead() && !entity.isOnGround()) {
                    items.add(TrailUtils.drop(
                            egg.clone(),
                            entity.getLocation()
                    ));
                } else {
                    // Removing every recorded item before clearing the list ensures no eggs from
                    // this trail stay in the world after the task is cancelled.
                    items.forEach(Entity::remove);
                    items.clear();
                    cancel();
                }
                // This is called on every pass with true as the flag, including the final pass,
                // when the list is already empty.
                TrailUtils.clearDrops(items, true);
            }
        }.runTaskTimer(0, 2);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
