/*
 * Shows a temporary "+1 Bed Destroyed" hologram above the bed with a puff of green sparkles, and
 * lifts it during its last ticks before it expires.
 */
package net.syneren.minigames.jartexcosmetics.beddestroy.seasonal.clan;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractBedDestroy;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.HologramUtil;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class HologramDestroyEffect extends AbstractBedDestroy
{
	/**
	 * Lifetime of the hologram in ticks, and also the point at which the lift task is cancelled.
	 */
	private static final int duration = 50;

	@Override
	public String getName()
	{
		return "Hologram";
	}

	@Override
	public int getId()
	{
		return 617;
	}

	@Override
	public void run(Location location)
	{
		ArmorStand holo = HologramUtil.spawnTemporarily("&c+1 Bed Destroyed", location.add(0.5, 1.3, 0.5), duration);
		ParticleEffect.VILLAGER_HAPPY.display(0.2f, 0.2f, 0.2f, 0.05f, 9, holo.getLocation().add(0, 0.1, 0), 100);
		Vector velo = new Vector(0, 0.07, 0);
		// Started at 46 and cancelled at 50, it nudges the stand up by 0.07 per run only in the
		// final few ticks.
		BukkitTask task = Schedulers.runTaskTimer(() -> holo.teleport(holo.getLocation().add(velo)), 46, 0);
		Schedulers.runTaskLater(task::cancel, duration);
	}
}
