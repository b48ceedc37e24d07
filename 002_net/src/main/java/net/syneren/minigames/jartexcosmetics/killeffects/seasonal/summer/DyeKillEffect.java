/*
 * Plays a one-shot kill effect at the user's position: a sound, a delayed puff of red dust, and
 * twelve dye items dropped from the eye location that are removed again. Both delayed tasks are
 * queued by run, and the cleanup task works on the list that the loop has already filled.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.summer;

import java.util.ArrayList;
import java.util.List;

import net.syneren.minigames.jartexcosmetics.trails.seasonal.ranked.DyeProjectileTrail;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.TrailUtils;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Item;

public class DyeKillEffect extends AbstractKillEffect {

	@Override
	public Rank getRank() {
		return Rank.RANK_1;
	}

	@Override
	public String getName() {
		return "Dye Explosion";
	}

	@Override
	public int getId() {
		return 222;
	}

	@Override
	public void run(GameUser user) {
		Location location = user.getLocation();

		user.getWorld().playSound(location, Sound.BLAZE_DEATH, 1f, 1f);
		// Location.add changes the captured location in place, but it runs only once here, so the
		// dust appears 0.7 above the feet two ticks later.
		Schedulers.runTaskLater(
				() -> ParticleEffect.REDSTONE.display(0.2f, 0.5f, 0.2f, 0.01f, 40, location.add(0, 0.7, 0), 100), 2L);
		Location eye = user.getEyeLocation();
		List<Item> items = new ArrayList<>();
		for (int i = 0; i < 12; i++) {
			// Each drop is picked at random from the dye trail's shared drops array, so repeats
			// are possible.
			items.add(TrailUtils.dropNaturally(DyeProjectileTrail.drops[random.nextInt(DyeProjectileTrail.drops.length)],
					eye));
		}
		Schedulers.runTaskLater(() -> {
			for (Item item : items) {
				item.remove();
			}
		}, 40L);
	}

}
