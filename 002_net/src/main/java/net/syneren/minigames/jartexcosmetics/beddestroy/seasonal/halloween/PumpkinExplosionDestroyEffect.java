/*
 * Bed-destroy cosmetic that plays an explosion sound and particles, then throws sixteen pumpkin
 * items outward and upward from the bed. The items are kept in a list so that one delayed task can
 * remove them all after 40.
 */
package net.syneren.minigames.jartexcosmetics.beddestroy.seasonal.halloween;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractBedDestroy;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.TrailUtils;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Item;
import org.bukkit.util.Vector;

public class PumpkinExplosionDestroyEffect extends AbstractBedDestroy {

	@Override
	public String getName() {
		return "Pumpkin Explosion";
	}

	@Override
	public int getId() {
		return 620;
	}

	@Override
	public void run(Location location) {
		location.getWorld().playSound(location, Sound.EXPLODE, 1f, 1f);
		// Location.add shifts the passed Location itself, so the pumpkins below start from this
		// offset point.
		ParticleEffect.EXPLOSION_LARGE.display(0.4f, 0.2f, 0.4f, 0.01f, 5, location.add(0.5, 0.2, 0.5), 100);
		List<Item> items = new ArrayList<>();
		for(int i = 0; i < 16; i++) {
			Item item = TrailUtils.drop(new ItemBuilder(Material.PUMPKIN), location);
			items.add(item);
			Vector v = VectorUtils.randomVector();
			// Y becomes non-negative plus 0.2, so every pumpkin rises. For example, (0.5, -0.4,
			// 0.3) becomes (0.5, 0.6, 0.3), and times 0.3 gives (0.15, 0.18, 0.09).
			item.setVelocity(v.setY(Math.abs(v.getY()) + 0.2).multiply(0.3));
		}
		Schedulers.runTaskLater(() -> {
			for(Item item : items)
				item.remove();
		}, 40L);
	}

}
