/*
 * Spawns a tagged squid two blocks above the user, lifts it through 30 runs of a timer task, then
 * bursts it into a black firework and removes it. The task moves the squid by advancing loc, the
 * same Location that run shifted up for the spawn.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.summer;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.FireworkUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Squid;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

public class SquidLauncherKillEffect extends AbstractKillEffect implements KillEffect {

	@Override
	public String getName() {
		return "Squid Launcher";
	}

	@Override
	public int getId() {
		return 231;
	}

	@Override
	public void run(GameUser user) {
		Location loc = user.getLocation();
		// Location.add changes loc in place, so from here on loc is the spawn point, and the task
		// below builds on that.
		Squid squid = user.getWorld().spawn(loc.add(0, 2, 0), Squid.class);
		squid.setMetadata("armorstandmodification", new FixedMetadataValue(API.getJavaPlugin(), true));
		squid.setMetadata("cosmetic.entity", new FixedMetadataValue(API.getJavaPlugin(), true));
		user.getWorld().playSound(user.getLocation(), Sound.FIREWORK_LAUNCH, 1f, 1f);

		new SynerenRunnable() {
			int ticks = 0;
			final Vector velo = new Vector(0, 0.15, 0);

			@Override
			public void run() {
				if (ticks >= 30) {
					cancel();
					FireworkUtils.playFirework(squid.getEyeLocation(), FireworkEffect.builder().withColor(Color.BLACK).withFade(Color.GRAY)
							.trail(true).build(), true);
					squid.remove();
					return;
				}
				// Each run adds 0.18 to loc itself, so the heights add up: after 30 runs the squid
				// stands 2 + 30 × 0.18 = 7.4 blocks above the start.
				squid.teleport(loc.add(0, 0.18, 0));
				squid.setVelocity(velo);
				squid.getWorld().playSound(loc, Sound.CHICKEN_EGG_POP, 1, 0.5f);
				ParticleEffect.FLAME.display(0, 0, 0, 0, 1, squid.getLocation());
				ticks++;
			}

		}.runTaskTimer(0, 0);
	}

}
