/*
 * Hangs a small rain cloud 3.3 blocks above the user for a fixed number of runs. One repeating
 * task redraws cloud, splash and occasional drip particles at the user's current position on each
 * run.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.summer;

import java.util.Random;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

public class RainingKillEffect extends AbstractKillEffect {

	@Override
	public Rank getRank() {
		return Rank.RANK_1;
	}

	@Override
	public void run(GameUser user) {
		new SynerenRunnable() {

			final Random random = new Random();
			int ticksPassed = 0;

			@Override
			public void run() {
				// Stops when the user is null or offline, or after 20 * 4 = 80 counted runs.
				if (user == null || !user.isOnline() || ticksPassed >= 20 * 4) {
					this.cancel();
				} else {
					// nextInt(100) + 1 spans 1 to 100, so only values 1 to 19 pass, which gives a
					// 19% chance of a drip on each run.
					if (random.nextInt(100) + 1 < 20) {
						ParticleEffect.DRIP_WATER.display(0.4f, 0.1f, 0.4f, 1, 1,
								user.getLocation().add(0, 3.3, 0));
					}
					ParticleEffect.WATER_SPLASH.display(0.4f, 0.1f, 0.4f, 1, 5,
							user.getLocation().add(0, 3.3, 0));
					ParticleEffect.CLOUD.display(0.6f, 0.2f, 0.6f, 0.01f, 11,
							user.getLocation().add(0, 3.3, 0));
					ticksPassed++;
				}
			}
		}.runTaskTimer(0L, 0L);
	}

	@Override
	public String getName() {
		return "Raining";
	}

	@Override
	public int getId() {
		return 212;
	}

}
