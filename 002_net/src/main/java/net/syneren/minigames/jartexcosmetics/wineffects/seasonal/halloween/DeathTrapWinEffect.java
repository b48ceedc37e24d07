/*
 * Sets a night player time for everyone online. After a 10-tick delay, it runs every 4 ticks,
 * spawning falling arrows above random points around the user and marking each arrow with a
 * redstone particle. The task removes all of its arrows and stops after 201 runs or when the user
 * goes offline.
 */
package net.syneren.minigames.jartexcosmetics.wineffects.seasonal.halloween;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class DeathTrapWinEffect extends AbstractWinEffect implements WinEffect {

	@Override
	public String getName() {
		return "Death Trap";
	}

	@Override
	public int getId() {
		return 50;
	}

	@Override
	public void run(GameUser user) {

		for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
			// The false argument makes the time fixed rather than relative. Nothing here sets it
			// back.
			onlinePlayer.setPlayerTime(18000, false);
		}

		new SynerenRunnable() {
			final List<Arrow> arrows = new ArrayList<>();
			int ticks = 0;
			Random random = new Random();
			@Override
			public void run() {
				// The counter counts runs, not game ticks. Runs 0 to 200 continue, so the effect
				// lasts about 804 ticks.
				if(!user.isOnline() || ticks++ > 200) {
					arrows.forEach(Entity::remove);
					arrows.clear();
					cancel();
					return;
				}

				// Arrows stay in the list until the end, so after 40 runs (160 ticks) no more are
				// spawned.
				if(arrows.size() < 40) {
					// setY is applied after the scaling, so the height is always 4 to 6 blocks
					// above the user, while the horizontal offset is scaled by 10.
					final Location spawnLocation = user.getLocation().add(VectorUtils.randomVector().multiply(10).setY(4 + random.nextDouble() * 2));
					Arrow arrow = user.getWorld().spawn(spawnLocation, Arrow.class);
					arrow.setVelocity(new Vector(0, -0.1, 0));
					arrows.add(arrow);
				}

				for(Arrow arrow : arrows) {
					ParticleEffect.REDSTONE.display(0,0,0,0, 1, arrow.getLocation(), 32);
				}

			}
		}.runTaskTimer(10, 4);
	}
}
