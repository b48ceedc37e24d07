package net.fenvolix.minigames.core.utils;

import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public final class FireworkUtils {

    private FireworkUtils() {
    }

    /**
     * Bursts the effect at the location at once.
     */
    public static void playFirework(Location location, FireworkEffect effect) {
        playFirework(location, effect, true);
    }

    /**
     * Spawns a firework with the effect at the location: with detonate it bursts there at once,
     * otherwise it flies up and bursts by itself.
     */
    public static void playFirework(Location location, FireworkEffect effect, boolean detonate) {
        Firework firework = spawn(location, effect);
        if (detonate) {
            firework.detonate();
        }
    }

    /**
     * Ticks of 0 mean a detonated firework bursts at once.
     */
    public static void spawnFirework(Location location, FireworkEffect.Builder effect, boolean detonate) {
        spawnFirework(location, effect, detonate, 0);
    }

    /**
     * Spawns a firework with the built effect: with detonate it bursts after the given ticks
     * (while rising), otherwise it flies up and bursts by itself.
     */
    public static void spawnFirework(Location location, FireworkEffect.Builder effect, boolean detonate, int ticks) {
        Firework firework = spawn(location, effect.build());
        if (detonate) {
            if (ticks <= 0) {
                firework.detonate();
            } else {
                // The firework keeps rising until the scheduled task bursts it. Ticks of zero or
                // less burst it at once instead.
                Schedulers.runTaskLater(firework::detonate, ticks);
            }
        }
    }

    private static Firework spawn(Location location, FireworkEffect effect) {
        Firework firework = location.getWorld().spawn(location, Firework.class);
        FireworkMeta meta = firework.getFireworkMeta();
        meta.addEffect(effect);
        // Power 1 gives a short flight before the firework bursts by itself; detonate only cuts
        // that flight shorter.
        meta.setPower(1);
        firework.setFireworkMeta(meta);
        return firework;
    }
}
