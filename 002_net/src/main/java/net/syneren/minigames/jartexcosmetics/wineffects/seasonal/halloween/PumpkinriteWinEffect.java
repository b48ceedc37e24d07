/*
 * Rains invisible armor stands wearing a custom skull. They start 20 blocks above random points
 * within 5 blocks of the user, two per run every 4 ticks. A stand that lands explodes with power 1
 * and fire, then is removed, and one that falls below y 0 is removed quietly. The task ends once
 * spawning is over and no stands remain, or at once when the user goes offline.
 */
package net.syneren.minigames.jartexcosmetics.wineffects.seasonal.halloween;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.util.Vector;

public class PumpkinriteWinEffect extends AbstractWinEffect implements WinEffect {
	@Override
	public String getName() {
		return "Pumpkinrite";
	}

	@Override
	public int getId() {
		return 38;
	}

	@Override
	public void run(GameUser user) {
			new SynerenRunnable() {
				int times = 0;
				final List<ArmorStand> stands = new ArrayList<>();

				@Override
				public void run() {
					// The empty check applies only after the spawning phase, so the task waits for
					// every falling stand to land.
					if(user == null || !user.isOnline() || (times > 60 && stands.isEmpty())) {
						cancel();
						for(ArmorStand stand : stands) {
							stand.remove();
						}
						stands.clear();
						return;
					}

					// Values 0 to 60 pass, so there are 61 spawning runs and 122 stands in all.
					// The counter keeps growing afterwards, which keeps the first check true.
					if(times++ <= 60) {
						for(int i = 0; i < 2; i++) {
							Location location = user.getLocation().add(VectorUtils.randomVector().multiply(5).setY(20));
							ArmorStand stand = location.getWorld().spawn(location, ArmorStand.class);
							// Starts them already falling at 0.7 blocks per tick, with gravity
							// adding to it.
							stand.setVelocity(new Vector(0, -0.7, 0));
							stand.setVisible(false);
							stand.setGravity(true);
							stand.setHelmet(new ItemBuilder(Material.SKULL_ITEM, 1, (byte)3).setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYWU1OGQ4YmM1ZjZhNWIxYTlhYjI4Y2Y5MzllZWM1MWUyYjQ5NDUyOTRlYWU0NWQ1NDRjYmI4NTNkMjllIn19fQ==").toItemStack());
							stands.add(stand);
						}
					}

					stands.removeIf(stand -> {
						// A stand that missed the ground and fell into the void is removed without
						// an explosion.
						if(stand.getLocation().getY() < 0) {
							stand.remove();
							return true;
						} else if(stand.isOnGround()) {
							stand.getWorld().createExplosion(stand.getLocation(), 1f, true);
							stand.remove();
							return true;
						}
						return false;
					});

				}
			}.runTaskTimer(0, 4);

	}
}
