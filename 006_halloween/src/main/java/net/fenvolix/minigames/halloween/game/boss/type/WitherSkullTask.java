/*
 * Steers a wither skull toward one player and detonates it by hand. Each run resets the velocity
 * to 0.6 toward the player's eyes, so the skull follows a moving target. Once any player comes
 * within 1.5 blocks, the skull is removed after its effects and every player within 3.5 blocks
 * takes the Wither Skull damage.
 */
package net.fenvolix.minigames.halloween.game.boss.type;

import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.FireworkUtils;
import net.fenvolix.minigames.halloween.game.Global;
import net.fenvolix.minigames.halloween.particle.ParticleEffect;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.entity.WitherSkull;

class WitherSkullTask extends SynerenRunnable {

    final WitherSkull skull;
    final Player player;
    final WitherSkullAttack attack;

    WitherSkullTask(WitherSkullAttack attack, WitherSkull skull, Player player) {
        this.attack = attack;
        this.skull = skull;
        this.player = player;
    }

    @Override
    public void run() {
        // If the boss is gone, the skull is removed too, so it cannot hit anyone afterwards.
        if (!attack.boss.getEntity().isValid()) {
            cancel();
            skull.remove();
            return;
        }
        // If the skull is gone on its own or was removed by the last run's detonation, the task
        // just stops.
        if (!skull.isValid()) {
            cancel();
            return;
        }
        if (!attack.boss.getNearbyEntities(skull.getLocation(), 1.5).isEmpty()) {
            ParticleEffect.EXPLOSION_HUGE.display(0f, 0f, 0f, 0f, 2, skull.getLocation());
            ParticleEffect.SMOKE_NORMAL.display(0f, 0f, 0f, 0.5f, 40, skull.getLocation());
            ParticleEffect.SMOKE_LARGE.display(0f, 0f, 0f, 0.2f, 15, skull.getLocation());
            ParticleEffect.FLAME.display(0f, 0f, 0f, 0.4f, 40, skull.getLocation());
            FireworkUtils.playFirework(skull.getLocation(), FireworkEffect.builder().with(FireworkEffect.Type.BURST).withColor(Color.GRAY).withColor(Color.fromRGB(43, 48, 73)).withFade(Color.fromRGB(20, 20, 20)).trail(false).build());
            skull.getWorld().playSound(skull.getLocation(), Sound.EXPLODE, 0.9f, 0f);
            skull.remove();
            for (Player target : attack.boss.getNearbyEntities(skull.getLocation(), 3.5d))
                attack.boss.damage(target, attack.damage, skull.getLocation());
        }

        ParticleEffect.SMOKE_NORMAL.display(0f, 0f, 0f, 0.075f, 4, skull.getLocation());
        if (Global.RANDOM.nextBoolean())
            ParticleEffect.SMOKE_LARGE.display(0f, 0f, 0f, 0.025f, 1, skull.getLocation());

        // This still runs after a detonation in the same run; the next run then finds the skull
        // invalid and cancels.
        skull.setVelocity(player.getEyeLocation().toVector().subtract(skull.getLocation().toVector()).normalize().multiply(0.6));
    }

}
