/*
 * Bed-destroy cosmetic that plays a wood-dig sound and scatters twelve items, each picked at
 * random from a fixed pool of melon drops. All twelve are removed together after a delay of 40.
 */
package net.syneren.minigames.jartexcosmetics.beddestroy.seasonal.summer;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractBedDestroy;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.TrailUtils;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Item;

public class MelonChopperDestroyEffect extends AbstractBedDestroy {
	
	/**
	 * Pool of drop templates. MELON appears twice, so each pick lands on it with a chance of 2 in
	 * 5.
	 */
	public static final ItemBuilder[] drops = new ItemBuilder[]{
			new ItemBuilder(Material.MELON_BLOCK),
			new ItemBuilder(Material.MELON_SEEDS),
			new ItemBuilder(Material.MELON),
			new ItemBuilder(Material.MELON),
			new ItemBuilder(Material.SPECKLED_MELON)
	};

	@Override
	public void run(Location location) {
		location.getWorld().playSound(location, Sound.DIG_WOOD, 1f, 1f);
		Location eye = location.clone().add(0.5, 0.2, 0.5);
		List<Item> items = new ArrayList<>();
		// random.nextInt(drops.length) yields 0 to 4 here, so adding to the array needs no other
		// change. eye is a clone, which leaves location untouched.
		for(int i = 0; i < 12; i++)
			items.add(TrailUtils.dropNaturally(drops[random.nextInt(drops.length)], eye));
		Schedulers.runTaskLater(() -> {
			for(Item item : items)
				item.remove();
		}, 40L);
	}

	@Override
	public int getId() {
		return 615;
	}

	@Override
	public String getName() {
		return "Melon Chopper";
	}

}
