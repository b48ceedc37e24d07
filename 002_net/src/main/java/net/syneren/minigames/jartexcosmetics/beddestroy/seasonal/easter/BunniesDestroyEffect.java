/*
 * Runs a short scene at the bed: two slowed rabbits keep being sent to random points around it,
 * five egg heads are placed nearby, and golden carrots pop out above a rabbit at intervals. A
 * timer repeats every 3 ticks until the first rabbit is gone or older than 100 ticks. It then
 * clears every rabbit, stand and dropped item it made. runAround picks each new target, and
 * spawnEgg builds the egg stands.
 */
package net.syneren.minigames.jartexcosmetics.beddestroy.seasonal.easter;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractBedDestroy;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.TrailUtils;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftRabbit;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Rabbit;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.EulerAngle;

public class BunniesDestroyEffect extends AbstractBedDestroy
{
	@Override
	public Rank getRank()
	{
		return Rank.RANK_2;
	}

	/**
	 * Texture values passed to setSkullOwnerNMS; spawnEgg picks one at random for each stand.
	 */
	public static final String[] SKULLS = new String[] {
			"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTRkYWU1MDc2NTcyZmMzMWNmYzdmY2RhMGZkNWI3ZWJmNGFlMWQ1NmE5YjYyNWJkNTU2ZGYxZjA5NWU5YTc3ZiJ9fX0=",
			"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzVmZjI1MzIwYTg0MjUwOWI3ZWU1YTIzNjczZjY4NTI5MWM0NjcyYjgzNGQ5YjU3N2U4NjJhOTIwOTgzYzEwYiJ9fX0=",
			"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOGUxMzk1MjAyNWEyMzI0YTY2NmY3ZWRmNjUzNTgzMjVhYzYzYmFhMzc5OTAyZTM5MGZjMjcyMDE0NjMxOTNlNyJ9fX0=",
			"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjE2YWNlYTBiMjk3NjEyMmUzY2Y1YWZhNjIyMGNhMTU1MTc2MWFkMGJjNTRmYTBkNmVjZWQxMDU0ODIzY2FjMiJ9fX0=",
			"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNDI3MmZlNTExMjRmZGUyOTczNDU2MzkzZGU3YTFlYjhjMTA3NzQ1MWU3NDEyOTlhZTg4NThiMzkwNzE2ZTgwZSJ9fX0=",
			"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTZhNjA1MWY3ZjZmNDM5ZDhmMjE0YzIzNGU4ZTJjNDc3NjMwMDUyNDMyZTQyNjA3ZjA0MDRiODQwYjUzY2VhYiJ9fX0="
	};

	@Override
	public int getId()
	{
		return 612;
	}

	@Override
	public String getName()
	{
		return "Easter Bunnies";
	}

	@Override
	public void run(Location startLocation)
	{
		Block itemBlock = startLocation.getBlock();
		List<ArmorStand> stands = new ArrayList<>();
		// Offset from a random vector with its height zeroed, so the rabbit spawns level with the
		// bed location.
		Rabbit bunny1 = startLocation.getWorld().spawn(startLocation.clone().add(VectorUtils.randomVector().setY(0)), Rabbit.class);
		Rabbit bunny2 = startLocation.getWorld().spawn(startLocation.clone().add(VectorUtils.randomVector().setY(0)), Rabbit.class);
		runAround(bunny1, startLocation);
		runAround(bunny2, startLocation);
		bunny1.setMetadata("armorstandmodification", new FixedMetadataValue(API.getJavaPlugin(), true));
		bunny1.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, 0, false, false));
		bunny2.setMetadata("armorstandmodification", new FixedMetadataValue(API.getJavaPlugin(), true));
		bunny2.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, 0, false, false));
		for (int i = 0; i < 5; i++)
		{
			// Horizontal spread is 1.5 times a random vector, and the height is pinned 1.21 below
			// the start.
			stands.add(spawnEgg(startLocation.clone().add(VectorUtils.randomVector().multiply(1.5).setY(-1.21))));
		}

		// Runs every 3 ticks; bunny1's age, or bunny1 no longer being valid, decides when the effect stops.
		new SynerenRunnable()
		{
			final List<Item> items = new ArrayList<>();
			// Counts up by 4 per run, so ticks % 20 == 0 on every fifth run, giving one drop every
			// 15 server ticks.
			int ticks = 0;

			@Override
			public void run()
			{
				// Only bunny1 is checked; ticksLived > 100 ends the scene after roughly 34 runs.
				if (!bunny1.isValid() || bunny1.getTicksLived() > 100)
				{
					cancel();
					startLocation.getWorld().playSound(startLocation, Sound.CHICKEN_EGG_POP, 1, 1);
					for (ArmorStand stand : stands)
					{
						stand.remove();
					}
					for (Item item : items)
					{
						item.remove();
					}
					bunny1.remove();
					bunny2.remove();
					return;
				}
				// Targets are re-picked on every run, so the rabbits keep changing direction.
				runAround(bunny1, startLocation);
				runAround(bunny2, startLocation);
				if (ticks % 20 == 0)
				{
					// Carrots drop one block above a randomly chosen rabbit and are kept in items
					// so cleanup can remove them.
					items.add(TrailUtils.drop(new ItemBuilder(Material.GOLDEN_CARROT), (random.nextBoolean() ? bunny1 : bunny2).getLocation().add(0, 1, 0)));
					itemBlock.getWorld().playSound(itemBlock.getLocation(), Sound.CHICKEN_EGG_POP, 1, 1);
				}
				ticks += 4;
			}
		}.runTaskTimer(0, 3);
	}

	/**
	 * Target x and z lie within 3 blocks of the centre (offsets from -3 to just under 3), at the
	 * rabbit's own height; 0.9 is passed along with them to the navigation call.
	 */
	private static void runAround(Rabbit r, Location center)
	{
		((CraftRabbit) r).getHandle().getNavigation().a(center.getX() + (random.nextDouble() - 0.5) * 6, r.getLocation().getY(), center.getZ() + (random.nextDouble() - 0.5) * 6, 0.9);
	}

	public static ArmorStand spawnEgg(Location l)
	{
		ArmorStand stand = l.getWorld().spawn(l, ArmorStand.class);
		stand.setVisible(false);
		stand.setGravity(false);
		stand.setMarker(true);
		stand.setMetadata("armorstandmodification", new FixedMetadataValue(API.getJavaPlugin(), true));
		// Skull item data 3, with a random texture taken from SKULLS.
		stand.setHelmet(new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3).setSkullOwnerNMS(SKULLS[random.nextInt(SKULLS.length)]).toItemStack());
		stand.setHeadPose(new EulerAngle(randomAngle(), randomAngle(), randomAngle()));
		return stand;
	}

	private static double randomAngle()
	{
		// Yields [π/3, 2π/3) radians, that is 60° to under 120°; for example, nextDouble 0.5 gives
		// π/2.
		return 1.0 / 3 * (Math.PI + random.nextDouble() * Math.PI);
	}
}
