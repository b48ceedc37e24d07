/*
 * Bed-destroy cosmetic that launches six skull items in a ring from just above the bed, each built
 * from one COLORS entry through setSkullOwnerNMS. Each item gets its own repeating task. The task
 * waits until the item lands, becomes invalid or has lived more than 200 ticks. It then shows a
 * redstone particle, cancels itself, removes the item and plays a soft pickup sound at the shared
 * shifted location.
 */
package net.syneren.minigames.jartexcosmetics.beddestroy.seasonal.summer;

import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractBedDestroy;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Item;
import org.bukkit.util.Vector;

public class WaterBalloonDestroyEffect extends AbstractBedDestroy {

	@Override
	public Rank getRank() {
		return Rank.RANK_2;
	}
	
	/**
	 * Indexed by the loop counter from 0 to 5, so it must hold at least six entries.
	 */
	private static String[] COLORS = new String[] { "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjA1MmJlMWMwNmE0YTMyNTEyOWQ2ZjQxYmI4NGYwZWExY2E2ZjlmNjllYmRmZmY0MzE2ZTc0MjQ1MWM3OWMyMSJ9fX0=", 
    		"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2EyZGYzMTViNDM1ODNiMTg5NjIzMWI3N2JhZTFhNTA3ZGJkN2U0M2FkODZjMWNmYmUzYjJiOGVmMzQzMGU5ZSJ9fX0="
    		, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZWVmMTYyZGVmODQ1YWEzZGM3ZDQ2Y2QwOGE3YmY5NWJiZGZkMzJkMzgxMjE1YWE0MWJmZmFkNTIyNDI5ODcyOCJ9fX0="
    		, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNGY4NTUyMmVlODE1ZDExMDU4N2ZmZmM3NDExM2Y0MTlkOTI5NTk4ZTI0NjNiOGNlOWQzOWNhYTlmYjZmZjVhYiJ9fX0="
    		, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTJkZDExZGEwNDI1MmY3NmI2OTM0YmMyNjYxMmY1NGYyNjRmMzBlZWQ3NGRmODk5NDEyMDllMTkxYmViYzBhMiJ9fX0="
    		, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjg2OGU2YTVjNGE0NDVkNjBhMzA1MGI1YmVjMWQzN2FmMWIyNTk0Mzc0NWQyZDQ3OTgwMGM4NDM2NDg4MDY1YSJ9fX0=" };

	@Override
	public void run(Location location) {
		// This moves the caller's Location in place, and every sound and drop below uses the
		// shifted point.
		location.add(0.5, 1.2, 0.5);
		location.getWorld().playSound(location, Sound.ITEM_PICKUP, 1.5f, 0f);
		for(double i = 0; i < 6; i++) {
			// Spaces the six items 60 degrees apart at horizontal speed 0.1. For example, i = 1
			// gives x = 0.05 and z ≈ 0.087, with upward speed 0.4.
			double x = Math.cos(Math.toRadians(60 * i)) * 0.1;
			double z = Math.sin(Math.toRadians(60 * i)) * 0.1;
			final Item item = location.getWorld().dropItem(location, new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3).setSkullOwnerNMS(COLORS[(int) i]).setName("cosmetic").toItemStack());
			// A pickup delay of Integer.MAX_VALUE stops players from collecting the skull.
			item.setPickupDelay(Integer.MAX_VALUE);
			item.setVelocity(new Vector(x, 0.4, z));
			new SynerenRunnable() {
				
				@Override
				public void run() {
					// The check starts after 3 and repeats every 2. The age cap of 200 ticks ends
					// the task for an item that never settles.
					if(item.isOnGround() || !item.isValid() || item.getTicksLived() > 200) {
						ParticleEffect.REDSTONE.display(0, 0, 0, 0, 1, item.getLocation());
						this.cancel();
						item.remove();
						location.getWorld().playSound(location, Sound.ITEM_PICKUP, 0.2f, 2f);
					}
				}
			}.runTaskTimer(3, 2);
		}
	}

	@Override
	public int getId() {
		return 610;
	}

	@Override
	public String getName() {
		return "Water Balloon";
	}

}
