/*
 * Shockwave Bomb attack: throws three bombs from the boss's eyes, each handed to a ShockwaveTask.
 */
package net.fenvolix.minigames.halloween.game.boss.type;

import net.fenvolix.minigames.halloween.game.boss.Boss;
import net.fenvolix.minigames.halloween.game.boss.effect.BossAttack;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

class ShockwaveBombAttack extends BossAttack {
    final WyvernBoss wyvern;

    ShockwaveBombAttack(WyvernBoss wyvern, Boss boss, String name, long delay) {
        super(boss, name, delay);

        this.wyvern = wyvern;
    }

    @Override
    public void run(Player player) {
        for (double i = 0; i < 3d; i++) {
            // Angles of 0, 120 and 240 degrees give three horizontal directions of length 1, each
            // with an upward speed of 3.
            Vector vector = new Vector(Math.sin(Math.toRadians(120 * i)), 3d, Math.cos(Math.toRadians(120 * i)));
            final Location location = boss.getEyeLocation();

            new ShockwaveTask(this, location, vector).runTaskTimer(0, 1);
        }
    }
}
