/*
 * Runs one spark. It plays a burst firework on its first run, draws ten flame particles per run,
 * and ends with a large explosion that damages players within 5 blocks. It cancels early if the
 * boss dies.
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
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

class SparkTask extends SynerenRunnable {

    /**
     * Flames are drawn for ticks 0..40 (41 runs), and the 42nd run explodes.
     */
    int ticks = 0;

    final Location loc;
    final SparkAttack attack;

    SparkTask(SparkAttack attack, Location location) {
        this.attack = attack;
        this.loc = location;
    }

    @Override
    public void run() {
        if (attack.boss.isDead()) {
            cancel();
            return;
        }

        // The explosion plays a firework in the wyvern's random dark red, the explode sound and
        // layered smoke and explosion particles at five speeds. It then deals the Spark damage to
        // each nearby player.
        if (ticks > 40) {
            cancel();
            FireworkUtils.playFirework(loc, FireworkEffect.builder().with(FireworkEffect.Type.BALL_LARGE).withColor(Color.BLACK).withColor(attack.wyvern.getRandomColor()).withFade(Color.fromRGB(20, 0, 0)).trail(false).build());
            loc.getWorld().playSound(loc, Sound.EXPLODE, 1f, 0f);
            ParticleEffect.EXPLOSION_HUGE.display(0f, 0f, 0f, 0f, 1, loc);
            for (float speed : new float[]{0.025f, 0.5f, 0.75f, 0.1f, 0.125f}) {
                ParticleEffect.SMOKE_NORMAL.display(0f, 0f, 0f, speed * 1.3f, 5, loc);
                ParticleEffect.SMOKE_NORMAL.display(0f, 0f, 0f, speed, 1, loc);
                ParticleEffect.EXPLOSION_NORMAL.display(0f, 0f, 0f, speed * 1.3f, 2, loc);
                if (Global.RANDOM.nextBoolean()) ParticleEffect.SMOKE_LARGE.display(0f, 0f, 0f, speed, 1, loc);
                ParticleEffect.EXPLOSION_NORMAL.display(0f, 0f, 0f, speed * 1.3f, 1, loc);
            }
            for (Player player : attack.boss.getNearbyEntities(loc, 5d)) {
                attack.boss.damage(player, attack.damage, loc);
            }
            return;
        }

        if (ticks == 0) FireworkUtils.playFirework(loc, FireworkEffect.builder().with(FireworkEffect.Type.BURST).withColor(Color.BLACK).withColor(attack.wyvern.getRandomColor()).withFade(Color.fromRGB(20, 0, 0)).trail(false).build());

        for (int i = 0; i < 10; i++) {
            Vector vector = VectorUtils.randomVector();
            // Halving the vertical part spreads the flames flatter than they are tall.
            vector.setY(vector.getY() / 2d);
            ParticleEffect.FLAME.display(vector, 0.1f, loc, 255d);
        }

        // Incremented last so the first run sees ticks == 0 and plays the opening burst.
        ticks++;
    }

}
