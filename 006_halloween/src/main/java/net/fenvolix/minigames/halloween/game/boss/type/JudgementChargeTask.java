/*
 * Animates the Judgement charge rising from its start point at a slowing speed, then bursts it
 * into shards. Each run does two steps. loc stays at the base point while y holds the height
 * climbed so far. The final step moves loc up to the burst point before the JudgementShardTasks
 * clone it as their origin.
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
import org.bukkit.util.Vector;

class JudgementChargeTask extends SynerenRunnable {

    /**
     * t is the climb per step and shrinks by 0.05 each step. The height therefore sums to about
     * 1.8 + 1.75 + ... + 0.05 = 33.3 blocks before t drops below zero and the burst fires.
     */
    double t = 1.8d, y = 0d;

    final Location loc;
    final boolean godmode;

    final JudgementAttack attack;

    JudgementChargeTask(JudgementAttack attack, Location loc, boolean godmode) {
        this.attack = attack;
        this.loc = loc;
        this.godmode = godmode;
    }

    @Override
    public void run() {
        if (attack.boss.isDead()) {
            cancel();
            return;
        }

        for (int step = 0; step < 2; step++) {
            if (t < 0) {
                loc.add(0, y, 0);

                FireworkUtils.playFirework(loc, FireworkEffect.builder().with(FireworkEffect.Type.BALL_LARGE).withColor(Color.BLACK).withColor(attack.wyvern.getRandomColor()).withFade(Color.fromRGB(20, 0, 0)).trail(true).build());

                cancel();
                // Six shards, or eight when the boss was strong at launch, each with its own
                // random outward and upward vector.
                for (int i = 0; i < (6 + (godmode ? 2 : 0)); i++) {
                    Vector vector = VectorUtils.randomVector();
                    vector.multiply(0.5d).setY(0.1d + (VectorUtils.randomDouble() * 0.45d));
                    new JudgementShardTask(this, vector).runTaskTimer(0, 1);
                }
                return;
            }

            loc.add(0, y, 0);
            ParticleEffect.SMOKE_NORMAL.display(0.25f, 0.25f, 0.25f, 0.04f, 6, loc, 64d);
            ParticleEffect.SMOKE_LARGE.display(0.15f, 0.15f, 0.15f, 0.04f, 6, loc, 64d);
            // Dark red tint: red 20..89, green and blue 0..29.
            int[] rgb = new int[]{Global.RANDOM.nextInt(70) + 20, Global.RANDOM.nextInt(30), Global.RANDOM.nextInt(30)};
            for (int i = 0; i < 4; i++) ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(rgb[0], rgb[1], rgb[2]), loc.add(VectorUtils.randomVector().multiply(0.2d)), 64d);

            loc.subtract(0, y, 0);

            y += t;
            t -= 0.05d;
        }
    }

}
