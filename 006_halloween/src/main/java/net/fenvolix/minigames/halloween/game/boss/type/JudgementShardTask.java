/*
 * Flies one Judgement shard from the burst point and explodes it on impact. location is kept at
 * the burst point. Each of the three sub-steps per run places the shard at location + vector * t,
 * checks for impact, draws the trail, then moves back. Between sub-steps t grows by 0.3 and the
 * vector bends: the horizontal parts shrink toward zero while the vertical part falls, so the path
 * arcs downward.
 */
package net.fenvolix.minigames.halloween.game.boss.type;

import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.FireworkUtils;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.halloween.game.Global;
import net.fenvolix.minigames.halloween.particle.ParticleEffect;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

class JudgementShardTask extends SynerenRunnable {

    /**
     * x, y, z hold the current offset so the same amount can be subtracted after drawing. t is the
     * distance scale and starts at 0, so the first check is at the burst point itself.
     */
    double x, y, z, t = 0d;

    final Location location;
    final Vector vector;

    /**
     * Counts sub-steps, not runs; the wing sound plays on every fourth one.
     */
    int ticks;

    final JudgementChargeTask charge;

    JudgementShardTask(JudgementChargeTask charge, Vector vector) {
        this.charge = charge;
        this.vector = vector;

        this.location = charge.loc.clone();
        this.ticks = 0;
    }

    /**
     * Plays the impact effects at loc, then deals the Judgement damage to each player the boss
     * finds within 5 blocks.
     */
    void explode(Location loc) {
        FireworkUtils.playFirework(loc, FireworkEffect.builder().with(FireworkEffect.Type.BURST).withColor(Color.BLACK).withColor(charge.attack.wyvern.getRandomColor()).withFade(Color.fromRGB(20, 0, 0)).trail(false).build());
        loc.getWorld().playSound(loc, Sound.EXPLODE, 1f, 0f);
        ParticleEffect.EXPLOSION_HUGE.display(0f, 0f, 0f, 0f, 1, loc, 128d);
        for (float speed : new float[]{0.025f, 0.5f, 0.75f, 0.1f, 0.125f}) {
            ParticleEffect.CLOUD.display(0f, 0f, 0f, speed * 1.3f, 5, loc);
            ParticleEffect.SMOKE_NORMAL.display(0f, 0f, 0f, speed, 1, loc);
            ParticleEffect.EXPLOSION_NORMAL.display(0f, 0f, 0f, speed * 1.3f, 2, loc);
            if (Global.RANDOM.nextBoolean()) ParticleEffect.SMOKE_LARGE.display(0f, 0f, 0f, speed, 1, loc);
            ParticleEffect.EXPLOSION_NORMAL.display(0f, 0f, 0f, speed * 1.3f, 1, loc);
        }
        for (Player player : charge.attack.boss.getNearbyEntities(loc, 5d)) {
            charge.attack.boss.damage(player, charge.attack.damage, loc);
        }
    }

    @Override
    public void run() {
        for (int i = 0; i < 3; i++) {

            x = vector.getX() * t; y = vector.getY() * t; z = vector.getZ() * t;
            location.add(x, y, z);

            // Impact happens when the boss is dead, the shard is below Y 0, the block is neither
            // air nor has LEAVES in its material name, or a player is within 1.2 blocks.
            if (charge.attack.boss.isDead() || location.getY() < 0 || !(location.getBlock().getType().equals(Material.AIR) || location.getBlock().getType().name().contains("LEAVES")) || !charge.attack.boss.getNearbyEntities(location, 1.2).isEmpty()) {
                cancel();
                explode(location.clone());
                return;
            }

            ParticleEffect.SPELL_MOB.display(new ParticleEffect.OrdinaryColor(
                    Global.RANDOM.nextInt(70) + 20,
                    Global.RANDOM.nextInt(30),
                    Global.RANDOM.nextInt(30)
            ), location.clone().add(VectorUtils.randomVector().multiply(0.5)));

            ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(
                    Global.RANDOM.nextInt(70) + 20,
                    Global.RANDOM.nextInt(30),
                    Global.RANDOM.nextInt(30)
            ), location.clone().add(VectorUtils.randomVector().multiply(0.5)));

            ParticleEffect.SMOKE_NORMAL.display(0.25f, 0.25f, 0.25f, 0.04f, 2, location, 128d);
            ParticleEffect.SMOKE_LARGE.display(0.15f, 0.15f, 0.15f, 0.04f, 1, location, 128d);

            if (ticks++ % 4 == 0) location.getWorld().playSound(location, Sound.ENDERDRAGON_WINGS, 1f, 1f);

            location.subtract(x, y, z);

            // Each sub-step moves x and z 0.00125 toward zero and lowers y by 1/120 until it
            // reaches -2. For example, a starting y of 0.3 reaches zero after about 36 sub-steps.
            if (vector.getX() != 0d) vector.setX(vector.getX() + ((vector.getX() < 0d) ? 0.00125d : -0.00125d));
            if (vector.getZ() != 0d) vector.setZ(vector.getZ() + ((vector.getZ() < 0d) ? 0.00125d : -0.00125d));
            if (vector.getY() > -2d) vector.setY(vector.getY() - (0.1d / 12d));

            t += 0.3d;
        }
    }

}
