/*
 * Plays an explosion at the bed that scatters twelve random dye items upward. After one second it
 * stains the ground under each landed item with matching coloured clay for a while, and then
 * removes every item.
 */
package net.syneren.minigames.jartexcosmetics.beddestroy.seasonal.clan;

import java.util.ArrayList;
import java.util.List;

import net.syneren.minigames.jartexcosmetics.trails.seasonal.ranked.DyeProjectileTrail;
import net.fenvolix.minigames.core.utils.BlocksUtil;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractBedDestroy;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.TrailUtils;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Item;
import org.bukkit.util.Vector;

public class DyeExplosionDestroyEffect extends AbstractBedDestroy
{
	@Override
	public String getName()
	{
		return "Dye Explosion";
	}

	@Override
	public int getId()
	{
		return 616;
	}

	@Override
	public void run(Location location)
	{
		location.getWorld().playSound(location, Sound.EXPLODE, 1, 1);
		// add changes location itself, so the items below also start from this raised block
		// centre.
		ParticleEffect.EXPLOSION_LARGE.display(.4f, .2f, .4f, .01f, 5, location.add(.5, .2, .5), 100);
		List<Item> items = new ArrayList<>();
		for (int i = 0; i < 12; i++)
		{
			Item item = TrailUtils.drop(DyeProjectileTrail.drops[random.nextInt(DyeProjectileTrail.drops.length)], location);
			items.add(item);
			Vector v = VectorUtils.randomVector();
			// Upward bias: for example v = (0.6, -0.8, 0) gives y = 1.0, then ×0.3 gives (0.18,
			// 0.3, 0).
			item.setVelocity(v.setY(Math.abs(v.getY()) + 0.2).multiply(0.3));
		}
		Schedulers.runTaskLater(() ->
		{
			for (Item item : items)
			{
				if (item.isOnGround())
					BlocksUtil.playoutBlockChange(item.getLocation().subtract(0, 0.3, 0).getBlock(), Material.STAINED_CLAY, DyeColor.getByDyeData((byte) item.getItemStack().getDurability()).getWoolData(), 40 + random.nextInt(30));
				item.remove();
			}
		}, 20L);
	}
}
