/*
 * Spawns a creeper on the bed that neither moves nor explodes by itself. After 27 ticks it fakes
 * the creeper's explosion with particles and a sound, then removes it, so no real blast happens.
 */
package net.syneren.minigames.jartexcosmetics.beddestroy.seasonal.clan;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractBedDestroy;
import net.fenvolix.minigames.util.AIUtils;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.particle.ReflectionUtils;
import net.minecraft.server.v1_8_R3.EntityCreeper;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftCreeper;
import org.bukkit.entity.Creeper;
import org.bukkit.metadata.FixedMetadataValue;

public class CreeperDestroyEffect extends AbstractBedDestroy
{
	@Override
	public String getName()
	{
		return "Creeper";
	}

	@Override
	public int getId()
	{
		return 618;
	}

	@Override
	public void run(Location location)
	{
		Creeper creeper = location.getWorld().spawn(location, Creeper.class);
		EntityCreeper nmsCreeper = ((CraftCreeper) creeper).getHandle();
		nmsCreeper.co();
		// Same tag the bunny effect puts on its rabbits and egg stands.
		creeper.setMetadata("armorstandmodification", new FixedMetadataValue(API.getJavaPlugin(), true));
		AIUtils.forceNoAi(creeper);
		try
		{
			// A huge fuse keeps the creeper from detonating before the task removes it. If
			// reflection fails, the trace is printed and the effect still runs.
			ReflectionUtils.setValue(nmsCreeper, true, "maxFuseTicks", 999999);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		new SynerenRunnable()
		{
			@Override
			public void run()
			{
				ParticleEffect.EXPLOSION_HUGE.display(0, 0, 0, .1f, 1, creeper.getLocation(), 128);
				nmsCreeper.makeSound("random.explode", 1.0F, 1.0F);
				creeper.remove();
			}
		}.runTaskLater(27);
	}
}
