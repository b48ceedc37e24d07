/*
 * Throws six pumpkins outward in a ring from the victim. When each one lands, it is replaced by a
 * puff of orange redstone dust and a quiet pickup sound. Each pumpkin gets its own repeating task
 * that polls the item's state and cancels itself once the item is finished.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.halloween;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class PumpkinPopKillEffect extends AbstractKillEffect implements KillEffect {
	@Override
	public Rank getRank() {
		return Rank.RANK_1;
	}

	@Override
	public String getName() {
		return "Pumpkin Pop";
	}

	@Override
	public int getId() {
		return 213;
	}

	@Override
	public void run(GameUser user) {
		// The launch uses the pickup sound at pitch 0; each landing below reuses it at volume 0.2
		// and pitch 2.
		user.getWorld().playSound(user.getLocation(), Sound.ITEM_PICKUP, 1.5f, 0f);
		
		// i runs 0 to 5, giving angles 0, 60, ..., 300 degrees. For i = 1 the push is x = cos 60°
		// * 0.1 = 0.05 and z = sin 60° * 0.1 ≈ 0.087, and every pumpkin gets 0.4 upward.
		for(double i = 0; i < 6; i++) {
		     double x = Math.cos(Math.toRadians(60 * i)) * 0.1;
		     double z = Math.sin(Math.toRadians(60 * i)) * 0.1;
		 
		     Item item = user.getWorld().dropItem(user.getLocation(), new ItemStack(Material.PUMPKIN));
		     // The maximum pickup delay keeps players from collecting the pumpkin before it is
		     // removed.
		     item.setPickupDelay(Integer.MAX_VALUE);
		     item.setVelocity(new Vector(x, 0.4, z));
		 
		     new SynerenRunnable() {
		    	 @Override
		    	 public void run() {
		    		 // Any one of three conditions ends the pumpkin: it landed, the entity is no
		    		 // longer valid, or it has lived over 200 ticks without settling.
		    		 if(item.isOnGround() || !item.isValid() || item.getTicksLived() > 200) {
		    			 ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(Color.fromRGB(255, 128, 0)),item.getLocation(), 128);
		    			 cancel();
			    		 item.remove();
			    		 // The sound plays at the user's location at this moment, not where the
			    		 // pumpkin landed.
			    		 user.getWorld().playSound(user.getLocation(), Sound.ITEM_PICKUP, 0.2f, 2f);
		    		 }
		    	 }
		     }.runTaskTimer(3, 2);
		}
	}
}
