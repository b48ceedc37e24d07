/*
 * Keeps wave mobs, which are entities whose metadata holds a non-null WAVE_MOB value, apart from
 * ordinary mobs through Bukkit event handlers. When one dies, its vanilla loot is stripped and it
 * is detached from its parent's active list. The damage handlers replace melee damage from
 * metadata, announce players killed by wave mobs, soften fall damage and refresh a nametag with
 * coloured health. Bukkit runs handlers in priority order, so customMeleeDamage at LOWEST sets the
 * damage before the NORMAL handlers read the final damage for the kill check and the nametag.
 * Chunk unloads remove wave mobs, and wave mobs or withers may not target spectators.
 */
package net.fenvolix.minigames.halloween.game.wave.spawning.mobs;

import java.util.Random;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.halloween.core.users.HalloweenUser;
import net.fenvolix.minigames.halloween.game.HalloweenMetadata;
import net.fenvolix.minigames.halloween.metadata.Metadata;
import net.fenvolix.minigames.halloween.metadata.MetadataMap;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Wither;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.bukkit.util.NumberConversions;

public class WaveMobEvents implements Listener {

    /**
     * HIGH priority lets lower-priority death handlers run first; only entities with a non-null
     * WAVE_MOB entry are touched.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onDeath(EntityDeathEvent event) {
        MetadataMap metadataMap = Metadata.provideForEntity(event.getEntity());
        if (metadataMap.has(HalloweenMetadata.WAVE_MOB)) {
            WaveMob<?> waveMob = metadataMap.getOrNull(HalloweenMetadata.WAVE_MOB);

            if (waveMob == null) {
                return;
            }

            // Wave mobs drop neither items nor experience, whatever the vanilla death would have
            // produced.
            event.getDrops().clear();
            event.setDroppedExp(0);

            // Every death reaches the mob's death hook, which rewards only a player killer, and
            // leaves its parent's active list.
            waveMob.onDeath(event.getEntity().getKiller());
            event.setDroppedExp(0);

            waveMob.getParent().getActiveMobs().remove(waveMob);
        }
    }

    /**
     * Handles a player hit by a wave mob, either directly or by a projectile the mob shot, and
     * broadcasts a kill message when that hit is lethal.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamage(EntityDamageByEntityEvent event) {
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            // Stays null for damagers that are neither living entities nor projectiles, and the
            // handler then returns.
            LivingEntity damager = null;

            if (event.getDamager() instanceof LivingEntity) {
                damager = (LivingEntity) event.getDamager();
            } else if (event.getDamager() instanceof Projectile) {
                damager = (LivingEntity) ((Projectile) event.getDamager()).getShooter();
            }

            if (damager == null) {
                return;
            }

            MetadataMap metadataMap = Metadata.provideForEntity(damager);
            if (metadataMap.has(HalloweenMetadata.WAVE_MOB)) {
                WaveMob<?> waveMob = metadataMap.getOrNull(HalloweenMetadata.WAVE_MOB);

                if (waveMob == null) {
                    return;
                }

                // Uses final damage after armour and other reductions: with 4.0 health and 4.6
                // final damage the result is -0.6, so the message is sent.
                if (player.getHealth() - event.getFinalDamage() <= 0) {
                    String name = waveMob.getName();

                    // A mob with an empty name is announced by its entity's own name instead.
                    if (name.isEmpty()) {
                        name = waveMob.getEntity().getName();
                    }

                    HalloweenUser user = Users.getUser(player, HalloweenUser.class);
                    assert user != null;
                    Bukkit.broadcastMessage(Utils.color(user.getDisplayedName() + " &7was killed by a " + name));
                }
            }
        } else if (event.getDamager() instanceof Player || event.getDamager() instanceof Projectile &&
                ((Projectile) event.getDamager()).getShooter() instanceof Player) {
            Player player = event.getDamager() instanceof Player
                    ? (Player) event.getDamager()
                    : ((Player) ((Projectile) event.getDamager()).getShooter());

            MetadataMap metadataMap = Metadata.provideForEntity(event.getEntity());
            if (metadataMap.has(HalloweenMetadata.WAVE_MOB)) {
                WaveMob<?> waveMob = metadataMap.getOrNull(HalloweenMetadata.WAVE_MOB);

                if (waveMob == null) {
                    return;
                }
            }
        }
    }

    /**
     * LOWEST runs before every other priority, so the damage set here is what the later handlers
     * in this class see. Both the direct damager and a projectile's shooter count, so a mob with
     * MELEE_DAMAGE gets it for arrow hits as well.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void customMeleeDamage(EntityDamageByEntityEvent event) {
        LivingEntity damager = null;

        if (event.getDamager() instanceof LivingEntity) {
            damager = (LivingEntity) event.getDamager();
        } else if (event.getDamager() instanceof Projectile) {
            damager = (LivingEntity) ((Projectile) event.getDamager()).getShooter();
        }

        if (damager == null) {
            return;
        }

        MetadataMap metadata = Metadata.provideForEntity(damager);

        // The stored value replaces the event's damage, scaled by a factor in [1, 1.4): a base of
        // 5.0 lands between 5.0 and 7.0.
        if (metadata.has(HalloweenMetadata.MELEE_DAMAGE) && metadata.get(HalloweenMetadata.MELEE_DAMAGE).isPresent()) {
            // we randomise the melee damage
            event.setDamage(metadata.get(HalloweenMetadata.MELEE_DAMAGE).get() * (new Random().nextDouble() * 0.4 + 1));
        }

        // ADDED_MELEE_DAMAGE is added on top of whatever damage stands, with its own factor:
        // vanilla 3.0 plus 2.0 × 1.2 gives 5.4.
        if (metadata.has(HalloweenMetadata.ADDED_MELEE_DAMAGE) && metadata.get(HalloweenMetadata.ADDED_MELEE_DAMAGE).isPresent()) {
            event.setDamage(event.getDamage() + metadata.get(HalloweenMetadata.ADDED_MELEE_DAMAGE).get() * (new Random().nextDouble() * 0.4 + 1));
        }
    }

    /**
     * Also receives damage-by-entity events, since those extend EntityDamageEvent, so every hit on
     * a wave mob refreshes its nametag.
     */
    @EventHandler
    public void onDamage(EntityDamageEvent event) {
        MetadataMap metadataMap = Metadata.provideForEntity(event.getEntity());
        if (metadataMap.has(HalloweenMetadata.WAVE_MOB)) {
            WaveMob<?> waveMob = metadataMap.getOrNull(HalloweenMetadata.WAVE_MOB);

            if (waveMob == null) {
                return;
            }

            // wave mobs take only a fifth of the fall damage
            if (event.getCause() == EntityDamageEvent.DamageCause.FALL) {
                event.setDamage(event.getDamage() / 5);
            }

            // Clamped at 0 so a killing blow shows 0 health and the colour index cannot go
            // negative.
            double newHealth = Math.max(0, ((LivingEntity) event.getEntity()).getHealth() - event.getFinalDamage());

            waveMob.getEntity().setCustomName("");
            // Golden and spooky-scary mobs show a fixed title; any other shows its name, a health
            // colour and the health rounded to one decimal.
            waveMob.getEntity().setCustomName(Utils.color(waveMob.isGolden() ? "&6Golden Monster" :
                    (waveMob.isSpookyScary() ? "&c&lSpooky Scary Skeleton" :
                            waveMob.getName() + "&7 - " + scaled(newHealth,waveMob.getEntity().getMaxHealth())
                                    + Utils.round(newHealth, 1))));
        }
    }

    /**
     * Splits 0 to maxVal into six equal bands, red at the bottom and dark green at the top: at max
     * 20, health 7 gives floor(7 × 6 / 20) = 2, which is GOLD.
     */
    private ChatColor scaled(double val, double maxVal) {
        ChatColor[] colors = new ChatColor[]{
                ChatColor.DARK_RED,
                ChatColor.RED,
                ChatColor.GOLD,
                ChatColor.YELLOW,
                ChatColor.GREEN,
                ChatColor.DARK_GREEN
        };
        // full health would map one past the last colour
        return colors[Math.min(colors.length - 1, NumberConversions.floor(val * colors.length / maxVal))];
    }

    /**
     * Skips unloads another handler has already cancelled, since the chunk then stays loaded.
     */
    @EventHandler(priority = EventPriority.LOW)
    public void onChunkUnload(ChunkUnloadEvent event) {
        if (event.isCancelled()) {
            return;
        }

        for (Entity entity : event.getChunk().getEntities()) {
            MetadataMap metadataMap = Metadata.provideForEntity(entity);
            if (metadataMap.has(HalloweenMetadata.WAVE_MOB)) {
                WaveMob<?> waveMob = metadataMap.getOrNull(HalloweenMetadata.WAVE_MOB);

                if (waveMob == null) {
                    return;
                }

                // Wave mobs are removed outright instead of being saved with the chunk.
                entity.remove();
            }
        }
    }

    /**
     * Stops wave mobs, and any wither whether tagged or not, from targeting a player who has no
     * HalloweenUser or is spectating.
     */
    @EventHandler
    public void onTarget(EntityTargetEvent event) {
        MetadataMap metadataMap = Metadata.provideForEntity(event.getEntity());
        if (metadataMap.has(HalloweenMetadata.WAVE_MOB) || (event.getEntity() instanceof Wither)) {
            if (event.getTarget() != null && event.getTarget() instanceof Player) {
                HalloweenUser user = Users.getUser(event.getTarget(), HalloweenUser.class);

                if (user == null || user.isSpectating()) {
                    event.setCancelled(true);
                }
            }
        }
    }
}
