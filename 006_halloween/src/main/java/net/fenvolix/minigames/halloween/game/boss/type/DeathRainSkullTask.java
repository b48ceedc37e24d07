/*
 * Steers one falling Death Rain skull and detonates it by hand when a player comes close. Each run
 * reapplies the skull's fixed velocity. On detonation it removes the skull, damages players within
 * 2.5 blocks and applies Wither. The next run then sees the invalid skull and cancels.
 */
package net.fenvolix.minigames.halloween.game.boss.type;

import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.halloween.particle.ParticleEffect;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.entity.WitherSkull;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

class DeathRainSkullTask extends SynerenRunnable {

    final WitherSkull skull;

    final Vector vec;

    final DeathRainTask rain;

    DeathRainSkullTask(DeathRainTask rain, WitherSkull skull, Vector vector) {
        this.rain = rain;
        this.skull = skull;
        this.vec = vector;
    }

    @Override
    public void run() {
        // Stops and removes the skull as soon as either the boss or the skull is gone, so no skull
        // outlives the boss.
        if (!rain.attack.boss.getEntity().isValid() || !skull.isValid()) {
            cancel();
            skull.remove();
            return;
        }

        // Reapplied every run so the path stays on the vector chosen by DeathRainTask.
        skull.setVelocity(vec);

        if (!rain.attack.boss.getNearbyEntities(skull.getLocation(), 1.5).isEmpty() || !skull.isValid()) {
            ParticleEffect.EXPLOSION_LARGE.display(0f, 0f, 0f, 0f, 2, skull.getLocation());
            ParticleEffect.SMOKE_NORMAL.display(0f, 0f, 0f, 0.3f, 5, skull.getLocation());
            skull.getWorld().playSound(skull.getLocation(), Sound.EXPLODE, 0.5f, 0f);
            skull.remove();
            for (Player player : rain.attack.boss.getNearbyEntities(skull.getLocation(), 2.5d)) {
                rain.attack.boss.damage(player, rain.damage, skull.getLocation());
                // Wither amplifier 3 (level IV) for 3 * 20 = 60 ticks; the true flag forces it
                // over any effect the player already has.
                player.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, (int)(3d * 20d), 3, true, false), true);
            }
        }

        ParticleEffect.SMOKE_NORMAL.display(0f, 0f, 0f, 0.075f, 8, skull.getLocation());
        ParticleEffect.SMOKE_LARGE.display(0f, 0f, 0f, 0.025f, 2, skull.getLocation());
    }

}
