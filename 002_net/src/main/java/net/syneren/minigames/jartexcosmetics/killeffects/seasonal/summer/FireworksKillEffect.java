/*
 * Spawns one firework a block above the user when the effect runs, with its look picked at random
 * by getRandomEffect. getRandomEffect returns a builder that has not been built, so a caller can
 * still add to it before use.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.summer;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.FireworkUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;

public class FireworksKillEffect extends AbstractKillEffect implements KillEffect {

	@Override
	public String getName() {
		return "Firework";
	}

	@Override
	public int getId() {
		return 228;
	}

	@Override
	public void run(GameUser user) {
		FireworkUtils.spawnFirework(user.getLocation().add(0, 1, 0), getRandomEffect(), true, 12);
	}

	public static FireworkEffect.Builder getRandomEffect() {
		// The chained draws give these odds: CREEPER 1 in 5, BURST 2 in 5 (4/5 × 1/2), BALL_LARGE
		// 1 in 5 and BALL 1 in 5.
		if (random.nextInt(5) == 1) {
			return FireworkEffect.builder().with(FireworkEffect.Type.CREEPER).flicker(true).trail(true)
					.withColor(Color.LIME).withFade(Color.GREEN);
		} else if (random.nextBoolean()) {
			return FireworkEffect.builder().with(FireworkEffect.Type.BURST).flicker(true).trail(true)
					.withColor(Color.AQUA).withFade(Color.WHITE);
		} else if (random.nextBoolean()) {
			return FireworkEffect.builder().with(FireworkEffect.Type.BALL_LARGE).flicker(true).trail(true)
					.withColor(Color.RED).withFade(Color.PURPLE);
		} else {
			return FireworkEffect.builder().with(FireworkEffect.Type.BALL).flicker(true).trail(true)
					.withColor(Color.YELLOW).withFade(Color.ORANGE);
		}
	}

}
