/*
 * Bed-destroy cosmetic that plays a bat sound at the given location, spawns three awake bats above
 * it and collects them in a local list. A delayed task created inside run shares that list: it
 * plays a takeoff sound, puffs a cloud at each bat's eyes and removes every bat.
 */
package net.syneren.minigames.jartexcosmetics.beddestroy.seasonal.halloween;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractBedDestroy;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Bat;
import org.bukkit.metadata.FixedMetadataValue;

public class BatsDestroyEffect extends AbstractBedDestroy {

	@Override
	public Rank getRank() {
		return Rank.RANK_1;
	}

	@Override
	public int getId() {
		return 619;
	}

	@Override
	public String getName() {
		return "Bats";
	}

	@Override
	public void run(final Location startLocation) {
		final List<Bat> bats = new ArrayList<>();
		startLocation.getWorld().playSound(startLocation, Sound.BAT_LOOP, 1f, 1f);
		for(int i = 0; i < 3; i++) {
			// The location is cloned so startLocation stays unchanged for the later sound. Each
			// bat starts at a random offset with Y forced to 5.
			final Bat bat = startLocation.getWorld().spawn(startLocation.clone().add(VectorUtils.randomVector().setY(5)), Bat.class);
			bats.add(bat);
			bat.setAwake(true);
			bat.setMetadata("armorstandmodification", new FixedMetadataValue(API.getJavaPlugin(), true));
		}
		// Runs once after a delay of 3 * 20 = 60 and removes each listed bat wherever it has
		// flown.
		new SynerenRunnable() {

			@Override
			public void run() {
				startLocation.getWorld().playSound(startLocation, Sound.BAT_TAKEOFF, 1f, 1f);
				for(Bat bat : bats) {
					ParticleEffect.CLOUD.display(0.2f, 0.2f, 0.2f, 0.05f, 5, bat.getEyeLocation(), 64);
					bat.remove();
				}
			}
		}.runTaskLater(3 * 20L);
	}

}
