/*
 * Plays a single splash at the user, with no task or state. It shows water splash, water block
 * fragments and light blue stained glass fragments, all centred 0.7 above the user's feet, then
 * plays a low-pitched splash sound.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.summer;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;

public class WaterBalloonKillEffect extends AbstractKillEffect implements KillEffect {

	@Override
	public Rank getRank() {
		return Rank.RANK_2;
	}

	@Override
	public String getName() {
		return "Water Balloon";
	}

	@Override
	public int getId() {
		return 232;
	}

	@Override
	public void run(GameUser user) {
		Location location = user.getLocation().add(0, 0.7, 0);
		ParticleEffect.WATER_SPLASH.display(0.2f, 0.2f, 0.2f, 0.1f, 4, location, 120);
		// The particle counts grow from 4 splash to 10 water to 20 glass, so glass fragments make
		// up most of the burst.
		ParticleEffect.BLOCK_CRACK.display(new ParticleEffect.BlockData(Material.WATER), 0.2f, 0.5f, 0.2f, 0.1f, 10, location, 128);
		ParticleEffect.BLOCK_CRACK.display(new ParticleEffect.BlockData(Material.STAINED_GLASS, DyeColor.LIGHT_BLUE.getWoolData()), 0.2f,
				0.5f, 0.2f, 0.1f, 20, location, 128);

		user.getWorld().playSound(location, Sound.SPLASH2, 1, 0);
	}

}
