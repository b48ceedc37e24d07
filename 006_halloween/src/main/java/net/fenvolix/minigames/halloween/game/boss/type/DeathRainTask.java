/*
 * Runs the Death Rain barrage. A warm-up draws smoke clouds above the boss, then each run drops
 * one wither skull from 15 blocks above a random point near the boss and hands it to its own
 * DeathRainSkullTask. When the count runs out, the task cancels and calls setVurnable(true) on the
 * boss.
 */
package net.fenvolix.minigames.halloween.game.boss.type;

import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.halloween.game.Global;
import net.fenvolix.minigames.halloween.game.boss.util.DamageValue;
import net.fenvolix.minigames.halloween.particle.ParticleEffect;

import org.bukkit.entity.WitherSkull;
import org.bukkit.util.Vector;

class DeathRainTask extends SynerenRunnable {

    final DamageValue damage = new DamageValue(2.5d, false, 1d);

    /**
     * Starts at -15. Runs where the incremented value is -14..0 (15 runs) only draw smoke. Values
     * 1..21 each spawn a skull (21 skulls). The run that sees the old value 21 ends the attack.
     */
    int spawned = -15;

    final DeathRainAttack attack;

    DeathRainTask(DeathRainAttack attack) {
        this.attack = attack;
    }

    @Override
    public void run() {
        if (!attack.boss.getEntity().isValid()) {
            cancel();
            return;
        }

        if (spawned++ > 20) {
            cancel();
            attack.boss.setVurnable(true);
            return;
        }

        if (spawned > 0) {
            WitherSkull skull = attack.boss.spawn(attack.boss.getLocation().add(VectorUtils.randomVector().multiply(9).setY(15)), WitherSkull.class, true);
            skull.setYield(0);

            Vector vec = VectorUtils.randomVector().multiply(0.2).setY(-(0.7d + Global.RANDOM.nextDouble() * 0.45d));

            skull.setVelocity(vec);

            new DeathRainSkullTask(this, skull, vec).runTaskTimer(0, 0);
        }

        ParticleEffect.SMOKE_NORMAL.display(8f, 0.2f, 8f, 0.15f, 350, attack.boss.getLocation().add(0, 15, 0), 48d);
        ParticleEffect.SMOKE_NORMAL.display(1.2f, 1.5f, 1.2f, 0.15f, 20, attack.boss.getLocation().add(0, 1, 0), 48d);
    }

}
