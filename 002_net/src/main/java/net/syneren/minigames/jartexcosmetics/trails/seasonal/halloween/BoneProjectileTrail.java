/*
 * Drops a bone item at a flying projectile's position on each run of a repeating task, and keeps
 * every spawned item in a list that belongs to that task. When the projectile is dead or on the
 * ground, the task removes all items still listed and cancels itself. On every other run it hands
 * the list to TrailUtils.clearDrops to be pruned.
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

public class BoneProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }

    /**
     * An instance field, whereas most sibling trails keep their templates in static arrays, so
     * each cosmetic instance holds its own bone template.
     */
    private ItemBuilder bone = new ItemBuilder(Material.BONE);

    @Override
    public String getName() {
        return "Bone";
    }

    @Override
    public int getId() {
        return 118;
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
                    // Returning here means clearDrops is not called on the stopping run. The list
                    // has just been emptied, so it would have nothing to do.
                    return;
                }

                items.add(TrailUtils.drop(bone.clone(), entity.getLocation()));

                TrailUtils.clearDrops(items, true);
            }
        }.runTaskTimer(0L, 2L);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
