/*
 * Drops coal-themed items, picked at random from a fixed pool, behind a launched projectile and
 * removes them once it dies or lands. getRank is not overridden, so the rank comes from
 * AbstractIngameCosmetic. Each pass clones the picked builder before dropping it, and the
 * runnable's per-launch list tracks the items for removal.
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

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

public class CoalProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    /**
     * Five slots: two plain COAL, two COAL with data 1 and one COAL_ORE. With an even pick over
     * the slots, each of the first two kinds comes up 2 times in 5 and the ore 1 in 5.
     */
    private static final ItemBuilder[] drops = {
            new ItemBuilder(Material.COAL),
            new ItemBuilder(Material.COAL),
            new ItemBuilder(Material.COAL, 1, (byte) 1),
            new ItemBuilder(Material.COAL, 1, (byte) 1),
            new ItemBuilder(Material.COAL_ORE)
    };

    @Override
    public String getName() {
        return "Coal";
    }

    @Override
    public int getId() {
        return 137;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {

            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {
                // The stop pass drops nothing. It removes all tracked items, clears the list and
                // cancels.
                if (entity.isDead() || entity.isOnGround()) {
                    for (Item item : items) {
                        item.remove();
                    }

                    items.clear();
                    cancel();
                } else {
                    items.add(TrailUtils.drop(drops[random.nextInt(drops.length)].clone(), entity.getLocation()));
                }

                // Called on every pass, including the ending one.
                TrailUtils.clearDrops(items, true);
            }
        }.runTaskTimer(0, 2);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
