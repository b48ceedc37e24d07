/*
 * Adds dropped flowers to the base fireball trail. Every two ticks, while the fireball is alive
 * and at most 500 ticks old, a red or yellow flower is dropped at its location and the item is
 * kept in a list. Once the fireball dies or ages out, every flower still in the list is removed
 * and the task stops. The list is also passed to TrailUtils.clearDrops on each run.
 */
package net.syneren.minigames.jartexcosmetics.fireball.seasonal.summer;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractFireballTrail;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.TrailUtils;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Item;

/**
 * Fireball trail that sparkles green and drops red or yellow flowers behind the fireball, as the
 * Flower projectile trail does.
 */
public class FlowerFireballTrail extends AbstractFireballTrail {

    /**
     * These are shared templates, cloned for each drop, so the dropped items never share a
     * builder.
     */
    private final ItemBuilder red = new ItemBuilder(Material.RED_ROSE);
    private final ItemBuilder yellow = new ItemBuilder(Material.YELLOW_FLOWER);

    @Override
    public String getName() {
        return "Flower";
    }

    @Override
    public int getId() {
        return 302;
    }

    @Override
    protected ParticleEffect getParticleEffect() {
        return ParticleEffect.VILLAGER_HAPPY;
    }

    @Override
    public void run(GameUser user, Fireball fireball) {
        // Whatever the base trail shows still runs; this method only starts the flower task beside
        // it.
        super.run(user, fireball);
        new SynerenRunnable() {
            // Holds every flower this trail dropped, so they can be removed when the trail ends.
            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {
                if (!fireball.isDead() && fireball.getTicksLived() <= 500) {
                    items.add(TrailUtils.drop(random.nextBoolean() ? red.clone() : yellow.clone(), fireball.getLocation()));
                } else {
                    // The flowers are removed before cancelling, so none stay lying along the
                    // fireball's path.
                    items.forEach(Entity::remove);
                    items.clear();
                    cancel();
                }
                // This runs on the last pass too, when the list has just been emptied.
                TrailUtils.clearDrops(items, true);
            }
        }.runTaskTimer(0, 2);
    }
}
