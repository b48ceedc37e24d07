/*
 * Repeating task that draws a spiral of firework-spark particles around a fixed center until a
 * wall-clock deadline passes. Each run draws one full turn from a random start angle, sinking
 * slightly from 2.5 radii above the center.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.unused;

import java.util.Random;

import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;

class TornadoKillEffectTask extends SynerenRunnable {
    final Random random = new Random();
    final long endTime;
    final double radius;
    final Location center;
    final TornadoKillEffect killEffect;

    TornadoKillEffectTask(TornadoKillEffect killEffect, long endTime, double radius, Location center) {
        this.killEffect = killEffect;
        this.endTime = endTime;
        this.radius = radius;
        this.center = center;
    }

    @Override
    public void run() {
        // endTime is in System.currentTimeMillis units; once it has passed, the task cancels
        // itself and draws nothing more.
        if (System.currentTimeMillis() > endTime) {
            this.cancel();
            return;
        }
        double y = radius * 2.5;
        double angle,
                x,
                z;
        double end = (angle = random.nextDouble() * Math.PI) + Math.PI * 2;
        // Step is π/(12·radius), so adjacent points sit about π/12 blocks apart on the ring; over
        // the 2π span, radius 1 gives 24 steps and radius 2 gives 48.
        for (; angle < end; angle += Math.PI / (12 * radius)) {
            // nextInt(100)+1 lies in 1..100, so about 90% of points are drawn, and each drawn
            // point lowers y by 0.02.
            if (random.nextInt(100) + 1 > 10) {
                y -= 0.02;
                x = Math.cos(angle) * radius;
                z = Math.sin(angle) * radius;

                ParticleEffect.FIREWORKS_SPARK.display(center.clone().add(0, y - 0.1, 0).toVector(), 0.05f, center.clone().add(x, y, z), 120);
            }
        }
    }
}
