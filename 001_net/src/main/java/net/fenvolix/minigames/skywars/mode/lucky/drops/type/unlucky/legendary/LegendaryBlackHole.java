package net.fenvolix.minigames.skywars.mode.lucky.drops.type.unlucky.legendary;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

/**
 * A black hole where the gift stood: it pulls in everything alive nearby, the opener too, then
 * collapses in an explosion.
 */
public class LegendaryBlackHole extends LootDrop {

    public LegendaryBlackHole() {
        super("Black Hole", LootDropType.LEGENDARY);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // This is the centre of the gift's block, so the pull and the blast aim at its middle, not
        // its corner.
        Location centre = location.clone().add(0.5, 0.5, 0.5);
        user.msg("&c&lUnlucky! &7A black hole opened up...");
        centre.getWorld().playSound(centre, Sound.ENDERMAN_TELEPORT, 3, 0);

        new SynerenRunnable() {
            int runs = 0;

            @Override
            public void run() {
                // inferred: 5 seconds of pull over 8 blocks, then a blast of 3
                if (runs++ >= 50) {
                    cancel();
                    // There is no fire and no source entity, so nobody is credited with kills from
                    // the blast.
                    centre.getWorld().createExplosion(centre, 3F, false);
                    return;
                }

                // The 8s are half-widths, so the area is a 16-block box, not a sphere. Each run
                // replaces the velocity with 0.15 times the offset: 8 blocks out gives 1.2 blocks
                // a tick, 2 blocks out gives 0.3.
                for (Entity entity : centre.getWorld().getNearbyEntities(centre, 8, 8, 8)) {
                    if (!(entity instanceof LivingEntity)) continue;

                    // Mobs and players are pulled alike, the opener too. Only spectating users are
                    // left alone.
                    SkyUser caught = Users.getUser(entity, SkyUser.class);
                    if (caught != null && caught.isSpectating()) continue;

                    // Pulled harder the further out it is.
                    entity.setVelocity(centre.toVector().subtract(entity.getLocation().toVector()).multiply(0.15));
                }
            }
        }.runTaskTimer(0, 2);
    }
}
