/*
 * Drops an ink-sack item carrying one of eleven dye colours, chosen at random, at a flying
 * projectile's position about every 2 ticks. Spawned items are tracked in a list owned by the
 * task. After each run the list goes to TrailUtils.clearDrops with the false flag, as in the
 * Nether trail. When the projectile dies or lands, all tracked items are removed, the list is
 * cleared and the task cancels.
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

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

public class DyeProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_4;
    }

    /**
     * Eleven templates, each a single ink sack whose data comes from a DyeColor's getDyeData. A
     * uniform pick gives each colour a 1 in 11 chance, about 9%. The array is public static and
     * shared by every instance.
     */
    public static final ItemBuilder[] drops = {
            new ItemBuilder(Material.INK_SACK, 1, DyeColor.GREEN.getDyeData()),
            new ItemBuilder(Material.INK_SACK, 1, DyeColor.LIME.getDyeData()),
            new ItemBuilder(Material.INK_SACK, 1, DyeColor.LIGHT_BLUE.getDyeData()),
            new ItemBuilder(Material.INK_SACK, 1, DyeColor.MAGENTA.getDyeData()),
            new ItemBuilder(Material.INK_SACK, 1, DyeColor.ORANGE.getDyeData()),
            new ItemBuilder(Material.INK_SACK, 1, DyeColor.PINK.getDyeData()),
            new ItemBuilder(Material.INK_SACK, 1, DyeColor.PURPLE.getDyeData()),
            new ItemBuilder(Material.INK_SACK, 1, DyeColor.RED.getDyeData()),
            new ItemBuilder(Material.INK_SACK, 1, DyeColor.YELLOW.getDyeData()),
            new ItemBuilder(Material.INK_SACK, 1, DyeColor.BLUE.getDyeData()),
            new ItemBuilder(Material.INK_SACK, 1, DyeColor.CYAN.getDyeData()),
    };

    @Override
    public String getName() {
        return "Dye";
    }

    @Override
    public int getId() {
        return 136;
    }

    @Override
    public void run(GameUser user, final Entity entity) {
        new SynerenRunnable() {

            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {

                // The check comes before any drop, so nothing is spawned on the run that ends the
                // trail.
                if (entity.isDead() || entity.isOnGround()) {
                    items.forEach(Entity::remove);
                    items.clear();

                    this.cancel();
                } else {
                    // random.nextInt(11) selects the index, and drops.length keeps the pick in
                    // range if entries are added or removed.
                    items.add(TrailUtils.drop(drops[random.nextInt(drops.length)].clone(), entity.getLocation()));
                }

                // Passes false, the same as the Nether trail, while most sibling trails pass true.
                // It runs on every pass, including the stopping one, where it gets an empty list.
                TrailUtils.clearDrops(items, false);
            }
        }.runTaskTimer(0L, 2L);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
