/*
 * Runs one shockwave bomb in two stages. In stage 0 the bomb flies along vector, losing 2.5% of
 * its horizontal speed and 0.1 of its vertical speed each run. When it enters any non-air block,
 * it bursts and damages players within 3 blocks. Stage 1 then spreads a ring outward from that
 * point, damaging players near the ground blocks it reaches, until the radius passes 16.
 */
package net.fenvolix.minigames.halloween.game.boss.type;

import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.FireworkUtils;
import net.fenvolix.minigames.halloween.game.Global;
import net.fenvolix.minigames.halloween.game.boss.util.DamageValue;
import net.fenvolix.minigames.halloween.particle.ParticleEffect;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

class ShockwaveTask extends SynerenRunnable {

    /**
     * explosion is dealt once at the landing point; shock is dealt by each ring point that
     * triggers.
     */
    final DamageValue explosion = new DamageValue(5d, false, 0.5d), shock = new DamageValue(3.25, false, 0d);

    int stage = 0, radius = 0;

    final Location location;
    final Vector vector;

    final ShockwaveBombAttack attack;

    ShockwaveTask(ShockwaveBombAttack attack, Location location, Vector vector) {
        this.attack = attack;

        this.location = location;
        this.vector = vector;
    }


    @Override
    public void run() {
        if (stage == 0) {
            location.add(vector);
            ParticleEffect.SPELL_MOB.display(0.2f, 0.2f, 0.2f, 0f, 4, location);
            ParticleEffect.SMOKE_NORMAL.display(0.25f, 0.25f, 0.25f, 0.04f, 2, location, 128d);
            ParticleEffect.SMOKE_LARGE.display(0.15f, 0.15f, 0.15f, 0.04f, 1, location, 128d);

            vector.setX(vector.getX() * 0.975d);
            // With an upward start of 3, the vertical speed reaches zero after 30 runs and then
            // turns downward.
            vector.setY(vector.getY() - 0.1d);
            vector.setZ(vector.getZ() * 0.975d);

            if (location.getBlock().getType() != Material.AIR) {
                stage++;
                FireworkUtils.playFirework(location, FireworkEffect.builder().with(FireworkEffect.Type.BURST).withColor(Color.GRAY).withColor(Color.fromRGB(43, 48, 73)).withFade(Color.fromRGB(20, 20, 20)).trail(false).build());
                for (Player nearbyEntity : attack.boss.getNearbyEntities(location, 3.0d)) attack.boss.damage(nearbyEntity, explosion, location);
            }
        } else {
            // Compares the old value: radius takes the values 1..16 over 16 runs, and the run that
            // sees 16 cancels.
            if (radius++ > 15) {
                cancel();
                return;
            }

            // Each run covers circle radii from radius-2 to radius+1, floored at 0. For example,
            // radius 1 gives radii 0, 1 and 2.
            for (int j = Math.max(radius - 2, 0); j < radius + 2; j++) {

                for (Location shock : attack.boss.circle(location, j, 1d, true, false, 0d)) {
                    // Starts 3 blocks above the ring point and walks down through offsets +3 to -3
                    // (seven blocks) looking for the first solid block. If none is found, the
                    // point is skipped.
                    int y = -3;
                    shock.subtract(0, y, 0);

                    do {
                        if (shock.getBlock().getType().equals(Material.AIR) || !shock.getBlock().getType().isSolid()) {
                            shock.subtract(0, 1, 0);
                            if (++y > 3) break;
                        } else {
                            // Half of the found blocks trigger. A triggered block shows particles
                            // 27.5% of the time but always deals shock damage within 3 blocks of
                            // its top centre.
                            if (Global.RANDOM.nextFloat() >= 0.5) {
                                if (!shock.getBlock().getType().equals(Material.AIR)) {
                                    Material mat = shock.getBlock().getType();
                                    byte data = shock.getBlock().getData();
                                    shock.add(0.5d, 1d, 0.5d);
                                    if (Global.RANDOM.nextFloat() < 0.275) {
                                        ParticleEffect.SPELL_MOB.display(0.2f, 0.2f, 0.2f, 0f, 4, shock, 16d);
                                        ParticleEffect.BLOCK_CRACK.display(new ParticleEffect.BlockData(mat, data), 0.5f, 0.1f, 0.5f, 0.5f, 15, shock, 8d);
                                    }
                                    for (Player nearbyEntity : attack.boss.getNearbyEntities(shock, 3.0d))
                                        attack.boss.damage(nearbyEntity, this.shock, shock);
                                }
                            }
                            break;
                        }
                    } while (true);
                }

            }
        }
    }

}
