/*
 * Raises an invisible armor stand wearing a textured head from the victim's position, then removes
 * it with a small cloud of particles. A repeating task lifts the stand on each run and ends itself
 * once the stand is older than 20 ticks.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.halloween;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Sound;
import org.bukkit.entity.ArmorStand;
import org.bukkit.metadata.FixedMetadataValue;

public class SpookyPumpkinKillEffect extends AbstractKillEffect implements KillEffect {
	@Override
	public Rank getRank() {
		return Rank.RANK_1;
	}

	@Override
	public String getName() {
		return "Spooky Pumpkin";
	}

	@Override
	public int getId() {
		return 236;
	}
	
	@Override
	public void run(GameUser user) {
		ArmorStand stand = user.getLocation().getWorld().spawn(user.getLocation(), ArmorStand.class);
		// The stand gets the same metadata tag the rats effect puts on its silverfish.
		stand.setMetadata("armorstandmodification", new FixedMetadataValue(API.getJavaPlugin(), true));
		stand.setVisible(false);
		// Marker mode and no gravity keep the stand from colliding or falling, so only the
		// teleports below move it.
		stand.setMarker(true);
		stand.setGravity(false);
		// The helmet is built by ItemBuilder from an encoded texture string.
		stand.setHelmet(new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDg5MDI0NzI2N2EyMzZiZmQ2MDk0MmY1OTljZWU4N2QzYjU2MTdlYzFmNmMyOTIxZGUyMDZlYWFhMzdiMDZjMiJ9fX0=").toItemStack());
		stand.getWorld().playSound(stand.getLocation(), Sound.BAT_TAKEOFF, 1, 1);
		
		new SynerenRunnable() {
			@Override
			public void run() {
				// At 0.3 blocks per run and a limit of 20 ticks lived, the head climbs about 6
				// blocks if the task runs once per tick.
				if(stand.getTicksLived() > 20) {
					stand.remove();
					cancel();
					
					// The cloud uses the stand's last eye location, raised 0.4, so it appears
					// where the head stopped rising.
					ParticleEffect.CLOUD.display(0.2f, 0f, 0.2f, 0.01f, 20, stand.getEyeLocation().add(0, 0.4, 0));
					return;
				}
				
				// Each run moves the stand 0.3 blocks straight up from its current spot.
				stand.teleport(stand.getLocation().add(0, 0.3, 0));
			}
		}.runTaskTimer(0, 0);
	}
}
