/*
 * Throws six red roses out in a ring around the user. Each rose is cleared with a particle and a
 * soft sound once it lands, becomes invalid or has lived over 200 ticks. Each item has its own
 * timer task, which starts after 3 ticks, repeats every 2 and cancels itself when that item is
 * cleared.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.summer;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class FlowerRainKillEffect extends AbstractKillEffect implements KillEffect {

	@Override
	public Rank getRank() {
		return Rank.RANK_1;
	}

	/**
	 * Template stack that is cloned for each drop, so the six items don't share one ItemStack.
	 */
	protected ItemStack drop = new ItemBuilder(Material.RED_ROSE).setName("cosmetic")
			.toItemStack();

	@Override
	public String getName() {
		return "Flower Rain";
	}

	@Override
	public int getId() {
		return 207;
	}

	@Override
	public void run(GameUser user) {

		user.getWorld().playSound(user.getLocation(), Sound.ITEM_PICKUP, 1.5f, 0);
		for (double i = 0; i < 6; i++) {
			// The angle steps by 60°, so the six items are evenly spaced; i = 1 gives x = 0.05 and
			// z ≈ 0.087, with 0.4 upward.
			double x = Math.cos(Math.toRadians(60 * i)) * 0.1;
			double z = Math.sin(Math.toRadians(60 * i)) * 0.1;

			Item item = user.getWorld().dropItem(user.getLocation(), drop.clone());
			item.setPickupDelay(Integer.MAX_VALUE);
			item.setVelocity(new Vector(x, 0.4, z));
			new SynerenRunnable() {
				@Override
				public void run() {
					if (item.isOnGround() || !item.isValid() || item.getTicksLived() > 200) {
						ParticleEffect.REDSTONE.display(0, 0, 0, 0, 1, item.getLocation());
						cancel();
						item.remove();
						user.getWorld().playSound(user.getLocation(), Sound.ITEM_PICKUP, 0.2f, 2);
					}
				}
			}.runTaskTimer(3, 2);
		}

	}

}
