/*
 * Plays a blaze death sound at the victim and puffs cloud particles 2 ticks later. It throws
 * twelve items picked at random from DiamondProjectileTrail.drops out of the victim's eye, then
 * removes them all 20 ticks later. The local list links the drop loop to the delayed removal task.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.ranked;

import java.util.ArrayList;
import java.util.List;

import net.syneren.minigames.jartexcosmetics.trails.seasonal.ranked.DiamondProjectileTrail;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.TrailUtils;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Item;

public class DiamondKillEffect extends AbstractKillEffect implements KillEffect {
	@Override
	public Rank getRank() {
		// RANK_3 sits between the gold effect's RANK_2 and the crystal effect's RANK_4.
		return Rank.RANK_3;
	}
	
	@Override
	public String getName() {
		return "Diamond";
	}
	
	@Override
	public int getId() {
		return 220;
	}

	@Override
	public void run(GameUser user) {
		Location location = user.getLocation();
		
		user.getWorld().playSound(location, Sound.BLAZE_DEATH, 1, 1);
		Schedulers.runTaskLater(() -> {
			// add moves location 0.7 blocks up in place before display, and nothing reads location
			// afterwards.
			ParticleEffect.CLOUD.display(0.2f, 0.5f, 0.2f, 0.1f, 40, location.add(0, 0.7, 0), 100);
		}, 2l);
		
		Location eye = user.getEyeLocation();
		List<Item> items = new ArrayList<>();
		for(int i = 0; i < 12; i++) {
			// Each pick is independent, so the same drop can appear more than once, and an empty
			// drops array would make nextInt throw.
			items.add(TrailUtils.dropNaturally(DiamondProjectileTrail.drops[random.nextInt(DiamondProjectileTrail.drops.length)], eye));
		}
		// Every thrown item is removed in a single pass 20 ticks after the kill.
		Schedulers.runTaskLater(() -> {
			for(Item item : items) {
				item.remove();
			}
		}, 20l);
	}
}
