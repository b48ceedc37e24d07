/*
 * Every 3 ticks, shows smoke clouds 15 blocks above the user and around their body. After a delay,
 * it also launches one wither skull per run from a random point within 9 blocks horizontally and
 * 15 blocks up. Each skull gets its own every-tick follower task that keeps its velocity and
 * leaves a smoke trail, and when the skull becomes invalid the follower makes a fiery explosion at
 * that spot. The main task stops when the user is offline or invalid.
 */
package net.syneren.minigames.jartexcosmetics.wineffects.seasonal.halloween;

import java.util.Random;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.entity.WitherSkull;
import org.bukkit.util.Vector;

public class WyvernWinEffect extends AbstractWinEffect implements WinEffect {

	@Override
	public String getName() {
		return "Wyvern";
	}

	@Override
	public int getId() {
		return 41;
	}

	@Override
	public void run(GameUser user) {
		new SynerenRunnable() {

			final Random random = new Random();
			// delay++ > 0 is false for values -15 to 0, so the first skull comes on the 17th run,
			// about 48 ticks in.
			int delay = -15;

			@Override
			public void run() {
				if(!user.isOnline() || !user.isValid()) {
					cancel();
					return;
				}

				if(delay++ > 0) {

					WitherSkull skull = user.getWorld().spawn(user.getLocation().add(VectorUtils.randomVector().multiply(9).setY(15)), WitherSkull.class);
					// A yield of 0 takes away the force of the skull's own blast. The explosion
					// players see is the power-3 one made by the follower.
					skull.setYield(0);

					// Each skull falls at 0.7 to 1.15 blocks per tick, with a horizontal drift
					// scaled by 0.2.
					Vector vec = VectorUtils.randomVector().multiply(0.2).setY(-(random.nextDouble() * 0.45 + 0.7));
					skull.setVelocity(vec);

					new SynerenRunnable() {
						@Override
						public void run() {
							Location loc = skull.getLocation();
							if(!skull.isValid()) {
								ParticleEffect.SMOKE_NORMAL.display(0,0,0, 0.3f, 5, loc);
								skull.getWorld().createExplosion(loc.getX(), loc.getY(), loc.getZ(), 3f, true);
								skull.remove();
								cancel();
							}
							// Setting this vector again every tick holds the skull on its chosen
							// path.
							skull.setVelocity(vec);
							ParticleEffect.SMOKE_NORMAL.display(0,0,0, 0.075f, 8, skull.getLocation());
							ParticleEffect.SMOKE_LARGE.display(0,0,0, 0.025f, 2, skull.getLocation());

						}
					}.runTaskTimer(0,0);
				}
				// 500 particles spread 8 blocks wide form a cloud above the user, visible from 48
				// blocks.
				ParticleEffect.SMOKE_NORMAL.display(8,0.2f,8, 0.05f, 500, user.getLocation().add(0, 15, 0), 48);
				ParticleEffect.SMOKE_NORMAL.display(1.2f,1.5f,1.2f, 0.05f, 10, user.getLocation().add(0, 1, 0), 48);


			}
		}.runTaskTimer(0, 3);
	}
}
