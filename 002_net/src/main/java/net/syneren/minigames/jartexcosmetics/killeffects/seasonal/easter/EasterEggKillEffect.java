/*
 * Plays an egg-pop sound at the victim, puffs smoke a moment later, and scatters seven head items
 * with randomly chosen skins from the victim's eye position. The heads vanish after a short delay.
 * The dropped entities are gathered into a local list so that one delayed task can find and remove
 * each of them.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.easter;

import java.util.ArrayList;
import java.util.List;

import net.syneren.minigames.jartexcosmetics.beddestroy.seasonal.easter.BunniesDestroyEffect;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.TrailUtils;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Item;

public class EasterEggKillEffect extends AbstractKillEffect {

	@Override
	public String getName() {
		return "Easter Eggs";
	}

	@Override
	public int getId() {
		return 217;
	}

	@Override
	public void run(GameUser user) {
		Location userLoc = user.getLocation();
		
		user.getWorld().playSound(userLoc, Sound.CHICKEN_EGG_POP, 1, 1);
		// The smoke shows 2 ticks after the sound. add moves userLoc itself 0.7 blocks up, and
		// userLoc is not read again after this.
		Schedulers.runTaskLater(() -> {
			ParticleEffect.SMOKE_NORMAL.display(0.2f, 0.5f, 0.2f, 0.1f, 40, userLoc.add(0, 0.7, 0), 100);
		}, 2L);
		
		// Eye position is read once, so all seven heads start from the same point.
		Location eye = user.getEyeLocation();
		List<Item> items = new ArrayList<>();
		for(int i = 0; i < 7; i++) {
			// Each head picks its owner on its own with random.nextInt over SKULLS, so repeats are
			// possible, and SKULLS must not be empty or nextInt throws.
			items.add(TrailUtils.dropNaturally(new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3).setSkullOwnerNMS(BunniesDestroyEffect.SKULLS[random.nextInt(BunniesDestroyEffect.SKULLS.length)]), eye));
		}
		// Removal runs 40 ticks later, twice the 20-tick lifetime used by the ranked effects.
		Schedulers.runTaskLater(() -> {
			for(Item item : items) {
				item.remove();
			}
		}, 40L);
	}
	

}
