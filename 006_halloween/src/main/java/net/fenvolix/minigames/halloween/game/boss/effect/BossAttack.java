package net.fenvolix.minigames.halloween.game.boss.effect;

import lombok.Getter;
import net.fenvolix.minigames.halloween.game.boss.Boss;

import org.bukkit.entity.Player;

/**
 * One attack of a boss, run by the boss every delay ticks once the boss is activated, aimed at a
 * player within the boss's attack range.
 */
@Getter
public abstract class BossAttack {

    public final Boss boss;
    private final String name;
    /**
     * Ticks between two runs (20 a second).
     */
    private final long delay;

    /**
     * The delay must be above zero, because Boss takes its tick count modulo it; 0 throws
     * ArithmeticException.
     */
    public BossAttack(Boss boss, String name, long delay) {
        this.boss = boss;
        this.name = name;
        this.delay = delay;
    }

    /**
     * Called from the boss's tick task with a random player in range, never with no target.
     */
    public abstract void run(Player player);
}
