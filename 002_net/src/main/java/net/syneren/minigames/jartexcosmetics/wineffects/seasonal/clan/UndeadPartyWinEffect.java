/*
 * Keeps up to 20 undead mobs around the user for one minute. A 10-tick task owns the list of mobs:
 * it sends each living mob wandering near the user and explodes any that died, became invalid,
 * fell below y 1 or took any damage. It spawns a new one every other run. When the minute is up or
 * the user leaves, every remaining mob is removed. The static helpers do the explosion, the
 * wandering and the spawning for that task.
 */
package net.syneren.minigames.jartexcosmetics.wineffects.seasonal.clan;

import com.cryptomorin.xseries.XMaterial;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.FireworkUtils;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.TrailUtils;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftMonster;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.metadata.FixedMetadataValue;

public class UndeadPartyWinEffect extends AbstractWinEffect implements WinEffect {
	@Override
	public String getName() {
		return "Undead Party";
	}

	@Override
	public int getId() {
		return 59;
	}

	@Override
	public void run(GameUser user) {
		List<Monster> undead = new ArrayList<>();

		// Captured once, so the one-minute limit runs from the moment the effect starts.
		long now = System.currentTimeMillis();

		new SynerenRunnable() {
			boolean spawn = true;

			@Override
			public void run() {
				if(user == null || !user.isOnline() || System.currentTimeMillis() - now > TimeUnit.MINUTES.toMillis(1)) {
					cancel();
					undead.forEach(Entity::remove);
					return;
				}

				undead.removeIf(entity -> {
					// Any recorded damage counts, so a single hit explodes the mob instead of
					// letting it fight back.
					if(entity.isDead() || !entity.isValid() || entity.getLocation().getY() < 1 || entity.getLastDamageCause() != null) {
						explodeUndead(entity);
						return true;
					}
					runAround(entity, user.getLocation());
					return false;
				});

				// The toggle means spawns happen at most once per 20 ticks, so reaching 20 mobs
				// takes about 20 seconds.
				if(spawn && undead.size() < 20) {
					Location spawn = user.getLocation().add(VectorUtils.randomVector().setY(0).multiply(3));
					int attempts = 0;
					// Climbs one block at a time until it finds air. After 50 failed steps it
					// returns early, which also skips the toggle below, so the next run tries to
					// spawn again.
					while(spawn.getBlock().getType() != Material.AIR) {
						if(attempts >= 50) return;
						spawn.add(0, 1, 0);
						attempts++;
					}
					Monster entity = getRandomUndead(spawn);
					undead.add(entity);
					// About half of the spawned mobs get a lime or green firework at eye height.
					if(random.nextBoolean()) FireworkUtils.spawnFirework(entity.getEyeLocation(),
							FireworkEffect.builder().withColor(random.nextBoolean() ? Color.LIME : Color.GREEN),
							true,
							10);
				}
				spawn = !spawn;
			}
		}.runTaskTimer(0, 10);
	}

	/**
	 * The location is read before the entity is removed. Six drops are made: bones for skeletons,
	 * rotten flesh for anything else. They are removed 20 ticks later.
	 */
	public static void explodeUndead(LivingEntity entity) {
		Location location = entity.getEyeLocation().subtract(0, 0.5, 0);
		entity.remove();

		ParticleEffect.EXPLOSION_LARGE.display(0.5f, 0.5f, 0.5f, 0, 2, location, 64);

		List<Item> drops = new ArrayList<>();
		ItemBuilder drop = entity instanceof Skeleton ? new ItemBuilder(XMaterial.BONE) : new ItemBuilder(XMaterial.ROTTEN_FLESH);
		for(int i = 0; i < 6; i++) {
			drops.add(TrailUtils.dropNaturally(drop, location));
		}
		Schedulers.runTaskLater(() -> drops.forEach(Entity::remove), 20);
	}

	/**
	 * Sends the mob's handle navigation a target within 6 blocks of the center on x and z, at the
	 * mob's own height, with speed 0.9.
	 */
	public static void runAround(Monster entity, Location center) {
		((CraftMonster)entity).getHandle().getNavigation().a(
				center.getX() + (random.nextDouble() - 0.5) * 12,
				entity.getLocation().getY(),
				center.getZ() + (random.nextDouble() - 0.5) * 12,
				0.9);
	}

	private static final Random random = new Random();
	/**
	 * Picks a zombie half the time, a pig zombie a quarter of the time and a skeleton a quarter of
	 * the time. Zombies and pig zombies are made babies half the time. Each mob is tagged with
	 * "cancel-attack" metadata set to true.
	 */
	public static Monster getRandomUndead(Location center) {
		Class<? extends Monster> clazz;
		boolean child = false;
		if(random.nextBoolean()) {
			clazz = Zombie.class;
			if(random.nextBoolean()) child = true;
		} else if(random.nextBoolean()) {
			clazz = PigZombie.class;
			if(random.nextBoolean()) child = true;
		} else {
			clazz = Skeleton.class;
		}
		Monster entity = (Monster) center.getWorld().spawn(center, clazz);
		if(entity instanceof Ageable && child) ((Ageable)entity).setBaby();
		entity.setMetadata("cancel-attack", new FixedMetadataValue(API.getJavaPlugin(), true));
		return entity;
	}
}
