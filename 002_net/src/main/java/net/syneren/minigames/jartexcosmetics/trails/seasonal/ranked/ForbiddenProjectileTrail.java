/*
 * Drops a random block item at a flying projectile's position every two ticks and removes the
 * whole trail once the projectile dies or touches the ground. Each call to run starts its own
 * repeating task with its own item list, so the trails of separate projectiles share no state.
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
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

public class ForbiddenProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_4;
    }

    /**
     * Drops are chosen by a uniform index, so a repeated entry weighs more. BARRIER fills two of
     * the four slots and makes about half the drops, and each BEDROCK entry makes about a quarter.
     */
    private static final ItemBuilder[] drops = {
            new ItemBuilder(Material.BARRIER),
            new ItemBuilder(Material.BARRIER),
            new ItemBuilder(Material.BEDROCK),
            new ItemBuilder(Material.BEDROCK, 1, (byte) 123),
    };

    @Override
    public String getName() {
        return "Forbidden";
    }

    @Override
    public int getId() {
        return 145;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {

            // Holds every item this task has dropped, so the end branch can remove the whole trail
            // at once.
            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {
                if (!entity.isDead() && !entity.isOnGround()) {
                    // The shared static template is cloned, so drop is handed a separate builder
                    // on each tick.
                    items.add(TrailUtils.drop(drops[random.nextInt(drops.length)].clone(), entity.getLocation()));
                } else {
                    // Death or landing ends the trail: all dropped items are removed, the list is
                    // emptied and the task is cancelled.
                    items.forEach(Entity::remove);
                    items.clear();
                    cancel();
                }
                // This runs after both branches, so on the final tick it gets the list that was
                // just emptied.
                TrailUtils.clearDrops(items, true);
            }
        }.runTaskTimer(0, 2);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
