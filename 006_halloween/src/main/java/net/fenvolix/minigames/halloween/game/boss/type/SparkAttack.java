/*
 * Spark attack: picks six random points around the boss, or eight when it is strong, drops each
 * onto the ground below and starts a SparkTask one block above it.
 */
package net.fenvolix.minigames.halloween.game.boss.type;

import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.halloween.game.boss.Boss;
import net.fenvolix.minigames.halloween.game.boss.effect.BossAttack;
import net.fenvolix.minigames.halloween.game.boss.util.DamageValue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

class SparkAttack extends BossAttack {

    final DamageValue damage = new DamageValue(4d, false, 0.5);

    final WyvernBoss wyvern;

    SparkAttack(WyvernBoss wyvern, Boss boss, String name, long delay) {
        super(boss, name, delay);

        this.wyvern = wyvern;
    }

    @Override
    public void run(Player player) {
        for (int i = 0; i < (6 + (boss.isStrong() ? 2 : 0)); i++) {
            int y = -10;

            // Y is set to 10 below the boss and then raised back by 10, so the search starts at
            // the boss's height, at a random horizontal offset scaled by 16.
            Location loc = boss.getLocation().add(VectorUtils.randomVector().multiply(16).setY(y));

            loc.subtract(0, y, 0);
            y++;
            // Walks down until a solid block is found, checking 21 blocks from the boss's height
            // to 20 below. If none is solid, the spark is skipped.
            while (true) {
                if (loc.getBlock().getType().equals(Material.AIR) || !loc.getBlock().getType().isSolid()) {
                    loc.subtract(0, 1, 0);
                    if (y++ > 10) break;
                } else {
                    loc.add(0, 1, 0);
                    new SparkTask(this, loc).runTaskTimer(0, 0);
                    break;
                }
            }
        }
    }

}
