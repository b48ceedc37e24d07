/*
 * Builds a tornado of 31 bats around the user, one repeating task per bat. Each task steers its
 * bat around a circle whose height and radius grow with the loop index. The bat is moved by
 * setting its velocity toward the next point on the circle, not by teleporting it. A task removes
 * its bat and stops when the user goes offline.
 */
package net.syneren.minigames.jartexcosmetics.wineffects.seasonal.halloween;

import java.util.Random;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Location;
import org.bukkit.entity.Bat;
import org.bukkit.util.Vector;

public class BatnadoWinEffect extends AbstractWinEffect implements WinEffect {

	@Override
	public Rank getRank() {
		return Rank.RANK_2;
	}

	@Override
	public String getName() {
		return "Batnado";
	}

	@Override
	public int getId() {
		return 37;
	}

	@Override
	public void run(GameUser user) {

			for(int i = 1;i<32;i++) {
				// For example, i=1 gives a height of about 0.6 to 0.69, and i=31 gives about 18.6
				// to 18.7.
				final double height = ((2.4*i + new Random().nextDouble()*0.375)/4);
				// This is the number of steps in one lap. 14/(i*7) is integer division, giving 2
				// for i=1, 1 for i=2 and 0 from i=3 on, so i=1 gives (16+2)/4 = 4.5.
				final double maxRadial = ((i*16.0 + 14/(i*7)) /4.0);

				new SynerenRunnable() {
					// The radius is proportional to the height, so higher bats circle wider.
					final double radius = height / 1.945;
					// Gives each bat a random starting phase. For maxRadial 4.5 the bound rounds
					// to 5, so the phase is 0 to 4.
					double radial =new Random().nextInt(Math.round((float) maxRadial));

					double x, z, angle;
					Bat bat = null;

					@Override
					public void run() {
						if(!user.isOnline()) {
							cancel();
							if(bat != null) bat.remove();
							return;
						}

						radial += 1;
						// The angle is radial*2π/maxRadial, so one lap takes maxRadial runs.
						if(radial > maxRadial) radial -= maxRadial;

						angle = radial * Math.PI / (maxRadial/2D);

						// u = a * cos(t)
						x = Math.cos(angle) * radius;
						// v = b * sin(t)
						z = Math.sin(angle) * radius;

						Location location = user.getLocation().add(x,height,z);

						if(bat == null) {
							bat = location.getWorld().spawn(location, Bat.class);
							bat.setVelocity(new Vector());
						} else {
							Vector vel = location.toVector().subtract(bat.getLocation().toVector());
							// Small vertical corrections are zeroed to keep the bat level.
							if(Math.abs(vel.getY()) < 0.1) vel.setY(0);
							bat.setVelocity(vel);
						}
					}
				}.runTaskTimer(0, 0);
			}
	}
}
