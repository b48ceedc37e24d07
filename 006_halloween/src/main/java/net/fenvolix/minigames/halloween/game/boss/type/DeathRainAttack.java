/*
 * Death Rain attack: it fires only while the boss is strong, and then starts a DeathRainTask that
 * runs the whole skull barrage.
 */
package net.fenvolix.minigames.halloween.game.boss.type;

import net.fenvolix.minigames.halloween.game.boss.Boss;
import net.fenvolix.minigames.halloween.game.boss.effect.BossAttack;

import org.bukkit.entity.Player;

class DeathRainAttack extends BossAttack {

    final WyvernBoss wyvern;

    DeathRainAttack(WyvernBoss wyvern, Boss boss, String name, long delay) {
        super(boss, name, delay);

        this.wyvern = wyvern;
    }

    @Override
    public void run(Player player) {
        // A weak boss does nothing here, so the attack only has an effect after the ultimate sets
        // strong.
        if (!boss.isStrong()) return;

        new DeathRainTask(this).runTaskTimer(0, 5);
    }

}
