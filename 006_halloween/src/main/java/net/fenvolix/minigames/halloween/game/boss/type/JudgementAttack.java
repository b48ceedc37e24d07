/*
 * Judgement attack: launches a rising charge from one block ahead of the boss's eyes, which later
 * bursts into falling shards that deal this attack's damage.
 */
package net.fenvolix.minigames.halloween.game.boss.type;

import net.fenvolix.minigames.halloween.game.boss.Boss;
import net.fenvolix.minigames.halloween.game.boss.effect.BossAttack;
import net.fenvolix.minigames.halloween.game.boss.util.DamageValue;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

class JudgementAttack extends BossAttack {

    final DamageValue damage = new DamageValue(6.5, false, 0.5d);

    final WyvernBoss wyvern;

    JudgementAttack(WyvernBoss wyvern, Boss boss, String name, long delay) {
        super(boss, name, delay);

        this.wyvern = wyvern;
    }

    @Override
    public void run(Player player) {
        // Strength is captured now, so the shard count is fixed at launch even if the boss turns
        // strong during the charge.
        boolean godmode = boss.isStrong();
        Location loc = boss.getEntity().getEyeLocation().add(boss.getLocation().getDirection());

        player.getWorld().playSound(loc, Sound.FIREWORK_LAUNCH, 1f, 1.5f);

        new JudgementChargeTask(this, loc, godmode).runTaskTimer(0, 0);
    }
}
