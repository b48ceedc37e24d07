/*
 * Draws a cone-shaped spiral over the bed, with strands winding inward as they climb, then a burst
 * at its tip. One repeating task holds the angle t and cancels itself when the spiral closes.
 */
package net.syneren.minigames.jartexcosmetics.beddestroy.seasonal.christmas;

import java.util.Random;

import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractBedDestroy;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.Sound;

public class SnowyDestroyEffect extends AbstractBedDestroy
{
	@Override
	public void run(Location loc)
	{
		Random random = new Random();
		new SynerenRunnable()
		{
			double t = 0;

			@Override
			public void run()
			{
				for (int j = 0; j < 2; j++)
				{
					// Two steps of π/16 per run, so t reaches 4π on the 32nd run.
					t += Math.PI / 16;
					for (double phi = 0; phi < 2 * Math.PI; phi += Math.PI / 5)
					{
						// Radius 0.3·(4π − t) shrinks from about 3.77 to 0 as height 0.4·t climbs.
						double x = 0.3 * (4 * Math.PI - t) * Math.cos(t + phi);
						double y = 0.4 * t;
						double z = 0.3 * (4 * Math.PI - t) * Math.sin(t + phi);
						loc.add(x, y, z);
						if (random.nextBoolean())
							ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(127, 235, 255), loc, 64d);
						ParticleEffect.SNOW_SHOVEL.display(0, 0, 0, 0.01f, 1, loc);
						// Undoes the in-place shift so the next point is again relative to the
						// bed.
						loc.subtract(x, y, z);

						if (t >= 4 * Math.PI)
						{
							cancel();
							// Not undone: at t = 4π, x and z are 0, so the burst sits at the tip,
							// about 5.03 above the bed.
							loc.add(x, y, z);
							ParticleEffect.SNOW_SHOVEL.display(0, 0, 0, 0.4f, 20, loc);
							ParticleEffect.SNOWBALL.display(0, 0, 0, 0.3f, 5, loc);
							ParticleEffect.EXPLOSION_LARGE.display(0, 0, 0, 0, 1, loc);
							loc.getWorld().playSound(loc, Sound.EXPLODE, 0.5F, 1.5F);
							return;
						}
					}
				}
			}
		}.runTaskTimer(0, 0);
	}

	@Override
	public int getId()
	{
		return 607;
	}

	@Override
	public String getName()
	{
		return "Snowy";
	}
}
