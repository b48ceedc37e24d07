/*
 * Plays a blaze death sound at the victim and shows witch-spell particles 2 ticks later. It throws
 * seven copies of CrystalProjectileTrail.star from the victim's eye, then removes them 20 ticks
 * after. The thrown items are kept in a local list that the delayed removal task walks through.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.ranked;

import java.util.ArrayList;
import java.util.List;

import net.syneren.minigames.jartexcosmetics.trails.seasonal.ranked.CrystalProjectileTrail;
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

public class CrystalKillEffect extends AbstractKillEffect implements KillEffect {
	@Override
	public Rank getRank() {
		// RANK_4 is the highest rank returned among these kill effects.
		return Rank.RANK_4;
	}

	@Override
	public String getName() {
		return "Crystal";
	}

	@Override
	public int getId() {
		return 221;
	}

	@Override
	public void run(GameUser user) {
		Location location = user.getLocation();

		user.getWorld().playSound(location, Sound.BLAZE_DEATH, 1, 1);
		Schedulers.runTaskLater(() -> {
			// add shifts location itself 0.7 blocks up before the particles display, and location
			// is not read again afterwards.
			ParticleEffect.SPELL_WITCH.display(0.2f, 0.5f, 0.2f, 0.05f, 40, location.add(0, 0.7, 0), 100);
		}, 2l);

		Location eye = user.getEyeLocation();
		List<Item> items = new ArrayList<>();
		for (int i = 0; i < 7; i++) {
			// The same star item is passed all seven times, and each Item returned by
			// dropNaturally is kept for removal.
			items.add(TrailUtils.dropNaturally(CrystalProjectileTrail.star, eye));
		}
		// One delayed task removes every thrown crystal 20 ticks after the kill.
		Schedulers.runTaskLater(() -> {
			for (Item item : items) {
				item.remove();
			}
		}, 20l);
	}
}
