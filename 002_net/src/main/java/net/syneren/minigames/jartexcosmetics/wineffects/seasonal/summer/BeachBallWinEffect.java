/*
 * Launches a stream of bouncing beach balls around the winner. An outer repeating task, started
 * with runTaskTimer(0, 8), plays a pickup sound and spawns one ball per run until the user goes
 * offline. Each ball is an invisible, slowed wolf thrown into the air, which carries the physics,
 * paired in a Football with an invisible armor stand that wears a random skull helmet. Each ball
 * then gets its own task that moves the stand after the wolf and spins its head, and removes both
 * entities when the wolf lands or has lived more than 150 ticks.
 */
package net.syneren.minigames.jartexcosmetics.wineffects.seasonal.summer;

import java.util.Random;
import java.util.function.Predicate;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftWolf;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

public class BeachBallWinEffect extends AbstractWinEffect implements WinEffect {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    /**
     * Seven strings passed to setSkullOwnerNMS for the ball's helmet; one is picked at random for
     * each ball.
     */
    private static final String[] SKULLS = {
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWE1YWIwNWVhMjU0YzMyZTNjNDhmM2ZkY2Y5ZmQ5ZDc3ZDNjYmEwNGU2YjVlYzJlNjhiM2NiZGNmYWMzZmQifX19",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMmEyMjJkNTg2NDRjMzMzZmJkODFmZTJjMzc4ZThkYjJjMjhmNDc1Nzg2ZWRmM2Y3ZTQyM2RiNDA4YmRjZTEifX19",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2M1NDJhZmViOGM3OTFhNGVhMzU4MTU1NjQyOTBhZGY1M2E5NjQxZDgzMjhiNjlmYjMyZTMyYWVkMWFlOSJ9fX0=",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOWE4ZmViODk3OWY3ZTkyN2Q2OWNhODNlZjc4M2NjOWIzNmQ4ZjEwZDU5Yzc5MzA5YWE2N2I4ZWY2MjM4NmQifX19",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmRiNmVjNmEyMWY2N2FhNTRkZDgxNzA5YjRiN2Q1ZmM5NzUzMmE1M2Y0MGQ5OWZmYzdmNWMxNmY0NzQ3Mzg1In19fQ==",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2ZlOGIyZTkxOTE3NDI2ZjNlZjhkODVkM2Y2YzA0ZmZmYWU5ZWQ1MTZhNjlhMzQ4ZjNmOWJjZWU0YTljOTEifX19",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTUzNTgzNDFkNTM2ODVhNGU1YjE1YzRkNjVkNTg2OGJlNWEzZDU1MDY2ZmFmMDJlYTlkOTJkZGUyMTIzNCJ9fX0="
    };

    /**
     * Holds the wolf and stand of one ball so the hasChangedLocation predicate can read both;
     * Lombok supplies the constructor and getters.
     */
    @RequiredArgsConstructor
    private static class Football {
        @Getter
        private final Wolf tracker;
        @Getter
        private final ArmorStand stand;
    }

    @Override
    public String getName() {
        return "Beach Ball";
    }

    @Override
    public int getId() {
        return 36;
    }

    @Override
    public void run(GameUser user) {
        new SynerenRunnable() {
            // One Random per outer task, shared by every ball that task spawns.
            final Random random = new Random();

            @Override
            public void run() {
                // Balls already in flight keep running their own tasks after this outer task is
                // cancelled.
                if (!user.isOnline()) {
                    cancel();
                    return;
                }
                Location location = user.getLocation();
                // The yaw is randomized in [0, 360) before the sound is played at this location.
                location.setYaw(random.nextFloat() * 360);

                user.getWorld().playSound(location, Sound.ITEM_PICKUP, 0.4F, 2.0F);

                // True once the wolf is no longer where the stand's offset says it should be,
                // meaning the wolf has moved since the stand was last aligned. Adding the offset
                // back undoes the subtraction used when the stand is teleported.
                Predicate<Football> hasChangedLocation = (ball) -> !ball.getTracker().getLocation()
                        .equals(ball.getStand().getLocation().add(0.0D, ball.getStand().getEyeHeight() / 2 - 0.2D, 0.0D));

                Wolf wolf = user.getWorld().spawn(user.getLocation().add(0,0.5D,0), Wolf.class);
                // Both effects last Integer.MAX_VALUE ticks, are ambient and show no particles.
                // The wolf is hidden and slowed with amplifier 99, so only the velocity it is
                // given moves it.
                wolf.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1, true, false));
                wolf.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 99, true, false));
                // The horizontal push is a random vector scaled by 0.4, then Y is overwritten with
                // 0.6 to 0.9 so every ball goes upward.
                wolf.setVelocity(VectorUtils.randomVector().multiply(0.4).setY(0.6 + random.nextDouble() * 0.3)); //throw in the air
                ((CraftWolf) wolf).getHandle().b(true);

                ArmorStand stand = user.getWorld().spawn(wolf.getLocation(), ArmorStand.class);
                // The stand has no gravity and is invisible, so it moves only through the
                // teleports that make it follow the wolf.
                stand.setRemoveWhenFarAway(false);
                stand.setGravity(false);
                stand.setVisible(false);
                stand.setHelmet(new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3).setSkullOwnerNMS(SKULLS[random.nextInt(SKULLS.length)]).toItemStack());
                // The stand is placed below the wolf by half its eye height minus 0.2. The
                // predicate and the follow teleport use the same offset.
                stand.teleport(wolf.getLocation().subtract(0.0D, stand.getEyeHeight() / 2 - 0.2D, 0.0D));

                Football football = new Football(wolf, stand);

                new SynerenRunnable() {
                    double pose = 0.0D;

                    @Override
                    public void run() {
                        // Ends the ball when it lands or after 150 ticks alive, whichever comes
                        // first, and removes both entities.
                        if (wolf.getTicksLived() > 150 || wolf.isOnGround()) {
                            wolf.remove();
                            stand.remove();
                            this.cancel();
                        } else {
                            if (hasChangedLocation.test(football)) {
                                stand.teleport(wolf.getLocation().subtract(0.0D, stand.getEyeHeight() / 2 - 0.2D, 0.0D));
                                // The spin grows with speed. A wolf moving 0.5 blocks per tick
                                // adds 40 degrees, so a pose of 350 becomes 390 and then wraps to
                                // 30.
                                pose += wolf.getVelocity().length() * 80;
                                if (pose >= 360) {
                                    pose -= 360;
                                }
                                // Only the head's X angle rotates; the Y and Z angles stay at
                                // zero.
                                stand.setHeadPose(new EulerAngle(Math.toRadians(pose), Math.toRadians(0), Math.toRadians(0)));
                            }
                            if (wolf.isOnGround()) {
                                for (Entity entity : wolf.getNearbyEntities(0.5, 0.5, 0.5)) {
                                    if (entity instanceof Player) {
                                        try {
                                            Vector vector = wolf.getLocation().toVector().subtract(entity.getLocation().toVector());
                                            vector.setY(0).normalize();
                                            vector.multiply(0.4).setY(0.3);
                                            if (((Player) entity).isSprinting()) {
                                                vector.multiply(1.5);
                                            }
                                            wolf.setVelocity(vector);
                                        } catch (Exception ignored) {
                                        }
                                        // only the first nearby player kicks the ball
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }.runTaskTimer(0L, 0L);
            }
        }.runTaskTimer(0, 8);
    }
}
