/*
 * Plays a level-up sound and a green burst just above the victim. It then drops ten items there,
 * each picked at random from five kinds of loot. The dropped entities go into a local list, and a
 * delayed task removes all of them 30 ticks later.
 */
package net.syneren.minigames.jartexcosmetics.killeffects;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.TrailUtils;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Item;

/**
 * Kill effect that opens a lucky block at the victim: a burst of random loot that nobody can pick
 * up and that vanishes after a second and a half.
 */
public class LuckyBlockKillEffect extends AbstractKillEffect implements KillEffect {

    /**
     * Shared by every run; each drop picks one of these uniformly, so the same kind often drops
     * more than once.
     */
    private static final ItemBuilder[] loot = {
            new ItemBuilder(Material.GOLD_INGOT),
            new ItemBuilder(Material.IRON_INGOT),
            new ItemBuilder(Material.DIAMOND),
            new ItemBuilder(Material.EMERALD),
            new ItemBuilder(Material.SPONGE)
    };

    @Override
    public String getName() {
        return "Lucky Block";
    }

    @Override
    public int getId() {
        return 204;
    }

    @Override
    public void run(GameUser user) {
        // Raised 0.7 so the loot bursts from about the body's middle.
        Location location = user.getLocation().add(0, 0.7, 0);
        user.getWorld().playSound(location, Sound.LEVEL_UP, 1, 1);
        ParticleEffect.VILLAGER_HAPPY.display(0.3F, 0.3F, 0.3F, 0.1F, 15, location, 64);

        List<Item> items = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            items.add(TrailUtils.dropNaturally(loot[random.nextInt(loot.length)], location));
        }
        // The task captures this run's own list, so when kills overlap, each effect removes only
        // its own items.
        Schedulers.runTaskLater(() -> items.forEach(Item::remove), 30L);
    }
}
