/*
 * Spawns three silverfish around the victim and keeps sending each toward random points near the
 * spawn spot. Once they have lived past 50 ticks, it plays a kill sound, puffs smoke on each and
 * removes them. One repeating task drives both the steering and the cleanup. It shares the rats
 * list and the fixed startLocation with the spawn loop.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.halloween;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftSilverfish;
import org.bukkit.entity.Silverfish;
import org.bukkit.metadata.FixedMetadataValue;

public class RatsKillEffect extends AbstractKillEffect {
	@Override
	public Rank getRank() {
		return Rank.RANK_1;
	}
	
	@Override
	public int getId() {
		return 235;
	}
	
	@Override
	public String getName() {
		return "Rats";
	}

	@Override
	public void run(GameUser user) {
		Location startLocation = user.getLocation();
		List<Silverfish> rats = new ArrayList<>();
		
		startLocation.getWorld().playSound(startLocation, Sound.SILVERFISH_WALK, 1, 1);
		
		for(int i = 0; i < 3; i++) {
			// The random offset is scaled by 2 and has Y set to 0, so rats appear around the
			// victim at the same height. clone leaves startLocation unchanged for later centring.
			Silverfish rat = startLocation.getWorld().spawn(startLocation.clone().add(VectorUtils.randomVector().multiply(2).setY(0)), Silverfish.class);
			rats.add(rat);
			// Both metadata tags are set before the rat is first steered. What they do depends on
			// code that reads these keys.
			rat.setMetadata("armorstandmodification", new FixedMetadataValue(API.getJavaPlugin(), true));
			rat.setMetadata("cancel-attack", new FixedMetadataValue(API.getJavaPlugin(), true));
			
			// Steering starts at spawn, so the rats move before the timer's first run.
			runAround(rat, startLocation);
		}

		new SynerenRunnable() {
			@Override
			public void run() {
				// Only the first rat's age is checked. All three are spawned in the same call, so
				// the group is removed together. The list always holds three entries by now, so
				// get(0) cannot fail.
				if(rats.get(0).getTicksLived() > 50) {
					cancel();
					startLocation.getWorld().playSound(startLocation, Sound.SILVERFISH_KILL, 1, 1);
					for(Silverfish rat : rats) {
						ParticleEffect.SMOKE_NORMAL.display(0.2f, 0.2f, 0.2f, 0.05f, 5, rat.getEyeLocation(), 64);
						rat.remove();
					}
					return;
				}
				
				// Until then, every run picks a fresh random target for each rat, so they scurry
				// instead of following one path.
				for(Silverfish rat : rats) {
					runAround(rat, startLocation);
				}
			}
		}.runTaskTimer(0, 3);
	}

	// Sends the silverfish toward a random point within 4 blocks of the center
	private static void runAround(Silverfish r, Location center) {
		((CraftSilverfish) r).getHandle().getNavigation().a(center.getX() + ((random.nextDouble()-0.5) * 8), r.getLocation().getY(), center.getZ() + ((random.nextDouble()-0.5) * 8), 0.9);
	}
}
