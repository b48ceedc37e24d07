/*
 * Builds the Wyvern boss: a wither with its own targeting stripped, held between heights 90 and
 * 100. It has five timed attacks plus Death Rain, which only acts after the ultimate makes the
 * boss strong. Attacks reach shared state through the Boss passed to them and get their colours
 * from getRandomColor.
 */
package net.fenvolix.minigames.halloween.game.boss.type;

import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.EntityManager;
import net.fenvolix.minigames.halloween.game.Global;
import net.fenvolix.minigames.halloween.game.boss.Boss;
import net.fenvolix.minigames.halloween.game.boss.BossType;
import net.fenvolix.minigames.halloween.game.boss.IBoss;
import net.fenvolix.minigames.halloween.game.boss.effect.BossSpawner;
import net.fenvolix.minigames.halloween.game.boss.effect.BossUltimate;
import net.fenvolix.minigames.ingamecosmetics.utils.CustomWither;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftWither;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Wither;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class WyvernBoss implements IBoss {

    @Override
    public Boss initializeBoss() {
        final Boss boss = new Boss(BossType.WYVERN, 5000, new BossSpawner() {
            @Override
            public LivingEntity getEntity(Location location) {
                // Strips the goal and target selectors and turns off shooting, exploding and the
                // shield; the attacks registered below supply the boss's offence.
                CustomWither wither = EntityManager.spawnEntity(location, CustomWither.class).removeGoalSelector().removeTargetSelector();

                wither.setCanShootAndExplode(false);
                wither.setProtectiveShield(false);
                Wither bukkitWither = (CraftWither)wither.getBukkitEntity();

                // Slowness amplifier 9 for Integer.MAX_VALUE ticks, which is effectively
                // permanent.
                bukkitWither.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 9, true ,false));

                return bukkitWither;
            }

            @Override
            public void onSpawn(Boss boss, Location location) {
                // Altitude leash, checked every 5 ticks after a 5-tick delay. Above height 100 the
                // boss is pulled down to 100; below 90 it is sent back to the spawn location. The
                // task cancels once the entity is invalid.
                new SynerenRunnable() {
                    @Override
                    public void run() {
                        if (boss.getEntity().isValid()) {

                            if (boss.getLocation().getY() > 100) {
                                Location loc = boss.getLocation();

                                loc.setY(100);

                                boss.getEntity().teleport(loc);
                            }

                            if (boss.getLocation().getY() < 90) {
                                boss.getEntity().teleport(boss.getSpawnLocation());
                            }

                        } else {
                            cancel();
                        }
                    }
                }.runTaskTimer(5, 5);
            }

            @Override
            public void onDead(Boss boss) {

            }

            @Override
            public void onEvolve(Boss boss) {

            }
        });

        boss.setStrongMultiplier(1.5);
        boss.setAttackRange(64.0d);


        // Delays are written as seconds times 20: 200, 130, 170, 200 and 250, and 600 for Death
        // Rain.
        boss.addAttack(new JudgementAttack(this, boss, "Judgement", 10*20L));

        boss.addAttack(new SparkAttack(this, boss, "Spark", (int)(6.5*20L)));

        boss.addAttack(new WitherSkullAttack(this, boss, "WitherSkull", (int)(8.5*20L)));

        boss.addAttack(new MinionsAttack(this, boss, "Minions", 10*20L));

        boss.addAttack(new ShockwaveBombAttack(this, boss, "Shockwave Bomb", (int)(12.5*20L)));

        boss.setStrongMultiplier(1.25);
        // Once triggered, the ultimate sets strong. This lets Death Rain fire and adds two shards
        // to Judgement and two points to Spark.
        boss.setUltimate(new BossUltimate(boss, "Death Rain Activation", 0.2f) {
            @Override
            public void run() {
                boss.setStrong(true);
            }
        });

        boss.addAttack(new DeathRainAttack(this, boss, "Death Rain", 30*20L));

        return boss;
    }

    /**
     * Dark red shade used by the firework effects: red 20..89, green and blue 0..29.
     */
    final Color getRandomColor() {
        return Color.fromRGB(
                Global.RANDOM.nextInt(70) + 20,
                Global.RANDOM.nextInt(30),
                Global.RANDOM.nextInt(30)
        );
    }

}
