/*
 * Throws guardians out of the winner and turns each one into a firework. A repeating task, started
 * with runTaskTimer(10, 10), spawns one entity per run from animalClasses, throws it with a random
 * velocity and tracks it in a list. On each run, any tracked entity that has lived more than 10
 * ticks is replaced by a random flickering firework at its position and dropped from the list.
 * When the user goes offline or becomes invalid, the task stops and removes every tracked entity.
 */
package net.syneren.minigames.jartexcosmetics.wineffects.seasonal.summer;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.FireworkUtils;
import net.fenvolix.minigames.core.utils.MathUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.FireworkEffect;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.Vector;

public class GuardianGladiatorWinEffect extends AbstractWinEffect {

    @Override
	public Rank getRank() {
		return Rank.RANK_1;
	}

    /**
     * Guardian is the only class listed, so the random pick always spawns a guardian.
     */
    @SuppressWarnings("unchecked")
	private static final Class<? extends LivingEntity>[] animalClasses = new Class[] {Guardian.class};

	private static final FireworkEffect.Type[] FIREWORK_TYPES = FireworkEffect.Type.values();

	@Override
	public void run(GameUser user) {
        new SynerenRunnable() {
			Random random = new Random();

			List<LivingEntity> entities = new ArrayList<>();

			@Override
			public void run() {
				if (!(user.isOnline() && user.isValid())) {
					cancel();
					for (LivingEntity entity : entities) {
						entity.remove();
					}
					entities.clear();
					return;
				}
				LivingEntity entity = user.getWorld().spawn(user.getLocation(), animalClasses[random.nextInt(animalClasses.length)]);
				// Each horizontal axis gets a speed of 0.25 to 0.9 with a random sign, and the
				// vertical speed is 1 to 1.4. Each guardian is therefore thrown up and out into a
				// random quadrant.
				double x = 0.25 + random.nextDouble() * 0.65;
				double y = 1 + random.nextDouble() * 0.4;
				double z = 0.25 + random.nextDouble() * 0.65;
				if (random.nextBoolean()) {x *= -1;}
				if (random.nextBoolean()) {z *= -1;}
				entity.setVelocity(new Vector(x, y, z));
				entities.add(entity);
				entities.removeIf(e -> {
					if (e.getTicksLived() > 10) {
						FireworkEffect.Type type = null;
						// Picks again until the type is not BALL_LARGE.
						while (type == null || type == FireworkEffect.Type.BALL_LARGE) {
							type = FIREWORK_TYPES[random.nextInt(FIREWORK_TYPES.length)];
						}
						FireworkEffect.Builder builder = FireworkEffect.builder().with(type);
						// Saturation and brightness stay between 0.8 and 1.0, so the base hue is
						// vivid.
						java.awt.Color baseColor = java.awt.Color.getHSBColor(random.nextFloat(), random.nextFloat() * 0.2F + 0.8F, random.nextFloat() * 0.2F + 0.8F);
						// The bound 1 + nextInt(3) is re-rolled on every check, which gives at
						// least one and at most three colors. Each channel is shifted by -15 to
						// +14 and clamped to 0..255.
						for (int i = 0; i < 1 + random.nextInt(3); i++) {
							org.bukkit.Color color = org.bukkit.Color.fromRGB(MathUtils.clamp(baseColor.getRed() + (random.nextInt(30) - 15), 0, 255),
									MathUtils.clamp(baseColor.getGreen() + (random.nextInt(30) - 15), 0, 255),
									MathUtils.clamp(baseColor.getBlue() + (random.nextInt(30) - 15), 0, 255));
							builder.withColor(color);
						}
						baseColor = baseColor.darker().darker();
						// Fades start from the base color darkened twice and are shifted by -8 to
						// +7. The re-rolled bound nextInt(4) allows zero to three fades.
						for (int i = 0; i < random.nextInt(4); i++) {
							org.bukkit.Color color = org.bukkit.Color.fromRGB(MathUtils.clamp(baseColor.getRed() + (random.nextInt(16) - 8), 0, 255),
									MathUtils.clamp(baseColor.getGreen() + (random.nextInt(16) - 8), 0, 255),
									MathUtils.clamp(baseColor.getBlue() + (random.nextInt(16) - 8), 0, 255));
							builder.withFade(color);
						}
						builder.trail(random.nextBoolean()).flicker(true);
						FireworkUtils.playFirework(e.getLocation(), builder.build(), true);
						e.remove();
						return true;
					}
					return false;
				});
			}
		}.runTaskTimer(10, 10);
	}

	@Override
	public String getName() {
		return "Guardian Gladiator";
	}

	@Override
	public int getId() {
		return 47;
	}

}
