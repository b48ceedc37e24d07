/*
 * Leaves a trail of dropped cookie items, plus a SNOWBALL particle, behind a launched projectile
 * and removes those items once it stops. run starts a repeating SynerenRunnable that holds its own
 * list of dropped items, so two launches never share drops.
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
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

public class CookieProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_1;
    }

    /**
     * Shared template for every launch; each drop is made from cookie.clone(), never from this
     * field directly.
     */
    private ItemBuilder cookie = new ItemBuilder(Material.COOKIE);

    @Override
    public String getName() {
        return "Cookie";
    }

    @Override
    public int getId() {
        return 124;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {

            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {
                // This is the stop case. Every tracked item is removed and the list is emptied
                // before cancel(), so no cookie stays in the world after the projectile dies or
                // lands.
                if (entity.isDead() || entity.isOnGround()) {
                    for (Item item : items) {
                        item.remove();
                    }

                    items.clear();
                    cancel();
                } else {
                    ParticleEffect.SNOWBALL.display(0.0f, 0.0f, 0.0f, 0.01f, 1, entity.getLocation(), 64);
                    items.add(TrailUtils.drop(cookie.clone(), entity.getLocation()));
                }

                // This runs on every pass, including the last one, when the list is already empty.
                // The Cookie trail passes true here, while the skull trails pass false.
                TrailUtils.clearDrops(items, true);
            }
        }.runTaskTimer(0, 2);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
