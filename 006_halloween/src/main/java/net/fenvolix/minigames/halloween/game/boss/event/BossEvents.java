/*
 * Shields boss entities from vanilla damage, fire and chunk unloads, and turns player hits into
 * boss damage. A player or player-shot projectile hitting a boss's main entity has the vanilla
 * event cancelled, and a BossDamageEvent is fired with resistance-reduced damage. bossDamage, at
 * MONITOR priority, rate-limits each player through hitDelay, plays hit feedback and lowers the
 * boss's own health, calling BossHandler.killBoss at zero. Damage from the boss to players is
 * scaled by the boss. A repeating task sweeps dead boss entities and leftovers from every world.
 */
package net.fenvolix.minigames.halloween.game.boss.event;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.halloween.HalloweenGame;
import net.fenvolix.minigames.halloween.core.users.HalloweenUser;
import net.fenvolix.minigames.halloween.game.HalloweenMetadata;
import net.fenvolix.minigames.halloween.game.boss.Boss;
import net.fenvolix.minigames.halloween.game.boss.BossHandler;
import net.fenvolix.minigames.halloween.metadata.Metadata;
import net.fenvolix.minigames.halloween.metadata.MetadataMap;
import net.fenvolix.minigames.util.Utils;
import net.minecraft.server.v1_8_R3.EntityLiving;
import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.EntityEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityCombustByBlockEvent;
import org.bukkit.event.entity.EntityCombustByEntityEvent;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class BossEvents implements Listener {

    private final HalloweenGame plugin;
    /**
     * Per player, the time in milliseconds before which another hit on a boss is cancelled; each
     * accepted hit sets it to now plus 500.
     */
    private final Map<Player, Long> hitDelay = new HashMap<>();

    public BossEvents(HalloweenGame plugin) {
        this.plugin = plugin;

        // Sweeps every entity in every world every 1200 ticks, starting after 1200; at the normal
        // 20 ticks per second that is once a minute.
        new BukkitRunnable() {
            public void run() {
                for (World world : Bukkit.getWorlds()) {
                    for (Entity entity : world.getEntities()) {
                        MetadataMap map = Metadata.provideForEntity(entity);

                        // An entity tagged with a boss is removed once that boss is dead; a tag
                        // that holds no boss value is skipped.
                        if (map.has(HalloweenMetadata.BOSS_ENTITY)) {
                            Boss boss = map.getOrNull(HalloweenMetadata.BOSS_ENTITY);
                            if (boss == null) continue;
                            if (boss.isDead()) {
                                entity.remove();
                            }
                        } else {
                            // Untagged entities are removed if they are invisible armour stands or
                            // living entities whose max health is 2047 or more.
                            if (entity instanceof ArmorStand) {
                                if (!((ArmorStand) entity).isVisible()) {
                                    entity.remove();
                                }
                            } else if (entity instanceof LivingEntity) {
                                if (((LivingEntity) entity).getMaxHealth() >= 2047d) {
                                    entity.remove();
                                }
                            }
                        }
                    }
                }
            }
        }.runTaskTimer(plugin, 1200, 1200);
    }

    /**
     * Cancels any damage to a boss's main entity except VOID damage, which is let through; other
     * entities tagged with the same boss are not protected here.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void entityDamage(EntityDamageEvent e) {
        MetadataMap map = Metadata.provideForEntity(e.getEntity());

        if (map.has(HalloweenMetadata.BOSS_ENTITY)) {
            Boss boss = map.getOrNull(HalloweenMetadata.BOSS_ENTITY);
            if (boss == null) return;

            if (e.getEntity().equals(boss.getEntity())) {
                if (e.getCause() == EntityDamageEvent.DamageCause.VOID)
                    return;
                e.setCancelled(true);
            }
        }
    }

    /**
     * LOWEST priority, so this sees player hits before other handlers and replaces them with a
     * BossDamageEvent.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void damageByEntity(EntityDamageByEntityEvent event) {
        if (event.getDamager() instanceof Player || (event.getDamager() instanceof Projectile && ((Projectile) event.getDamager()).getShooter() instanceof Player)) {
            Player player = event.getDamager() instanceof Player ? (Player) event.getDamager() : (Player) ((Projectile) event.getDamager()).getShooter();

            MetadataMap map = Metadata.provideForEntity(event.getEntity());
            if (map.has(HalloweenMetadata.BOSS_ENTITY)) {
                Boss boss = map.getOrNull(HalloweenMetadata.BOSS_ENTITY);
                if (boss == null) return;

                // Only the main entity takes boss damage; hits on other tagged entities go on to
                // the player check below.
                if (event.getEntity().equals(boss.getEntity())) {
                    HalloweenUser user = Users.getUser(player, HalloweenUser.class);
                    // Hits are cancelled and go no further when the player has no HalloweenUser or
                    // is spectating, when the boss is not vulnerable, or when a projectile lands
                    // before the boss is activated.
                    if (user == null || user.isSpectating()) {
                        event.setCancelled(true);
                        return;
                    }

                    if (!boss.isVurnable()) {
                        event.setCancelled(true);
                        return;
                    }

                    if (event.getDamager() instanceof Projectile) {
                        if (!boss.isActivated()) {
                            event.setCancelled(true);
                            return;
                        }
                    }

                    // Resistance removes 20% per level. Amplifier 1 gives 1 - 2 * 0.2 = 0.6, so 10
                    // damage becomes 6, and amplifier 4 or more gives 0. Only the first resistance
                    // effect found counts.
                    double damage = event.getDamage();

                    if (boss.getEntity().hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE)) {
                        for (PotionEffect effect : boss.getEntity().getActivePotionEffects()) {
                            if (effect.getType().equals(PotionEffectType.DAMAGE_RESISTANCE)) {
                                if (effect.getAmplifier() >= 4) {
                                    damage = 0.0;
                                } else {
                                    double reduced = Math.max(0.0, 1.0 - ((effect.getAmplifier() + 1) * 0.2));
                                    damage *= reduced;
                                }
                                break;
                            }
                        }
                    }

                    // The vanilla hit is always cancelled here, so the entity's own health never
                    // changes; the boss's health is held by the Boss and lowered in bossDamage.
                    event.setCancelled(true);

                    BossDamageEvent bossEvent = null;

                    // A player's projectile is put out and removed, so it neither keeps burning
                    // nor stays in the world.
                    if (event.getDamager() instanceof Projectile && ((Projectile) event.getDamager()).getShooter() instanceof Player) {
                        event.getDamager().setFireTicks(0);
                        event.getDamager().remove();
                        bossEvent = new BossDamageEvent(boss, damage, (Player) ((Projectile) event.getDamager()).getShooter());
                    } else if (event.getDamager() instanceof Player) {
                        bossEvent = new BossDamageEvent(boss, damage, player);
                    }

                    // callEvent runs the BossDamageEvent handlers, including bossDamage, before it
                    // returns; either way the method then returns, so the player-damage part is
                    // skipped.
                    if (bossEvent != null) {
                        Bukkit.getPluginManager().callEvent(bossEvent);
                        if (bossEvent.isCancelled()) {
                            bossEvent.setCancelled(true);
                            return;
                        }
                        return;
                    }
                }
            }
        }

        // Second part: damage a player takes from the boss's own entity.
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();

            // Here the damager's metadata is checked, and only the boss's main entity counts as
            // the attacker.
            MetadataMap map = Metadata.provideForEntity(event.getDamager());
            if (map.has(HalloweenMetadata.BOSS_ENTITY)) {
                Boss boss = map.getOrNull(HalloweenMetadata.BOSS_ENTITY);
                if (boss == null) return;

                if (event.getDamager().equals(boss.getEntity())) {
                    boss.setLastAttacked(System.currentTimeMillis());

                    // Reflection on the player's handle clears its public "killer" field; any
                    // lookup failure is printed and the damage still goes through.
                    try {
                        Method getHandle = player.getClass().getMethod("getHandle");
                        Object entityPlayer = getHandle.invoke(player);
                        Field killerField = entityPlayer.getClass().getField("killer");
                        killerField.set(entityPlayer, null);
                    } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException | NoSuchFieldException e) {
                        e.printStackTrace();
                    }

                    // The raw damage is replaced by boss.strongValue of it before the final damage
                    // is read below.
                    event.setDamage(boss.strongValue(event.getDamage()));

                    // If this hit will take the player to zero health or below, the kill is
                    // broadcast with the boss type's colour and name; playerDeath blanks the
                    // vanilla message.
                    if (player.getHealth() - event.getFinalDamage() <= 0d) {
                        HalloweenUser user = Users.getUser(player, HalloweenUser.class);
                        Bukkit.broadcastMessage(Utils.color(user.getName() + " &7was killed by " + boss.getBossType().getColorPrefix() + boss.getBossType().getName()));
                    }
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void playerDeath(PlayerDeathEvent e) {
        // Clears the death message for every player death, whether a boss caused it or not.
        e.setDeathMessage("");
    }

    /**
     * MONITOR priority, so it runs after every other BossDamageEvent handler and skips events they
     * cancelled.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void bossDamage(BossDamageEvent e) {
        if (e.isCancelled()) return;
        // A hit accepted at 1000 ms sets the player's delay to 1500, so a hit at 1400 is cancelled
        // and one at 1500 is accepted.
        if (System.currentTimeMillis() < hitDelay.getOrDefault(e.getDamager(), 0L)) {
            e.setCancelled(true);
            return;
        }
        hitDelay.put(e.getDamager(), System.currentTimeMillis() + 500L);

        // The first accepted hit activates the boss, which lets projectile hits through in
        // damageByEntity from then on; slowness is removed on every accepted hit.
        if (!e.getBoss().isActivated()) e.getBoss().setActivated(true);

        e.getBoss().getEntity().removePotionEffect(PotionEffectType.SLOW);

        Boss boss = e.getBoss();
        Player player = e.getDamager();

        try {
            EntityLiving nmsBoss = ((CraftLivingEntity) boss.getEntity()).getHandle();
            EntityPlayer nmsDamager = ((CraftPlayer) player).getHandle();

            // A crit needs a fall distance above zero, not being on the ground, k_() and V() false
            // on the NMS player, no blindness and no vehicle; a DAMAGE_ALL enchantment on the held
            // item counts as a magic crit.
            boolean crit = player.getFallDistance() > 0.0F &&
                    !player.isOnGround() &&
                    !nmsDamager.k_() &&
                    !nmsDamager.V() &&
                    !player.hasPotionEffect(PotionEffectType.BLINDNESS) &&
                    player.getVehicle() == null;
            boolean magicCrit = player.getInventory().getItemInHand().getEnchantments().containsKey(Enchantment.DAMAGE_ALL);

            if (crit) {
                nmsDamager.b(((CraftEntity) boss.getEntity()).getHandle());
            }
            if (magicCrit) {
                nmsDamager.c(((CraftEntity) boss.getEntity()).getHandle());
            }

            // Hit feedback is the hurt effect, then the sound returned by EntityLiving's declared
            // method "bo", called by reflection. Any failure is printed and the damage below still
            // applies.
            boss.getEntity().playEffect(EntityEffect.HURT);

            Method damageSound = EntityLiving.class.getDeclaredMethod("bo");
            damageSound.setAccessible(true);
            String sound = (String) damageSound.invoke(nmsBoss);
            nmsBoss.makeSound(sound, 1.0F, 1.0F);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Damage is capped at the remaining health: health 5 with damage 8 deals 5 and reaches 0,
        // while health 20 with damage 8 leaves 12. The capped amount is what addDamage credits to
        // the player.
        double damage = e.getBoss().getHealth() - e.getDamage() <= 0.0 ? e.getBoss().getHealth() : e.getDamage();

        e.getBoss().setHealth(e.getBoss().getHealth() - damage);
        e.getBoss().addDamage(e.getDamager(), damage);
        if (e.getBoss().getHealth() <= 0.0) {
            BossHandler.getInstance().killBoss(e.getBoss(), BossHandler.BossKillType.PLAYER);
        }
    }

    /**
     * LOW priority without ignoreCancelled, so it also runs on unloads already cancelled by
     * earlier handlers.
     */
    @EventHandler(priority = EventPriority.LOW)
    public void onChunkUnload(ChunkUnloadEvent event) {
        for (Entity entity : event.getChunk().getEntities()) {
            // A chunk holding any BOSS_CAN_HIT entity stays loaded, and the first such entity
            // found has its velocity zeroed.
            if (Metadata.provideForEntity(entity).has(HalloweenMetadata.BOSS_CAN_HIT)) {
                entity.setVelocity(new Vector());
                event.setCancelled(true);
                return;
            }
        }

        // When the unload goes ahead, BOSS_ATTACK_ENTITY entities in the chunk are removed; this
        // check also respects cancellation by earlier handlers.
        if (!event.isCancelled()) {
            for (Entity entity : event.getChunk().getEntities()) {
                if (Metadata.provideForEntity(entity).has(HalloweenMetadata.BOSS_ATTACK_ENTITY)) {
                    entity.remove();
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void entityDamage(EntityDamageByBlockEvent e) {
        MetadataMap map = Metadata.provideForEntity(e.getEntity());

        if (map.has(HalloweenMetadata.BOSS_ENTITY)) {
            Boss boss = map.getOrNull(HalloweenMetadata.BOSS_ENTITY);
            if (boss == null) return;

            if (e.getEntity().equals(boss.getEntity())) {
                e.setCancelled(true);
            }
        }
    }

    /**
     * Unlike the damage handlers, the three burn handlers cancel for any entity that carries a
     * boss value, not only the main entity.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onFire(EntityCombustEvent e) {
        MetadataMap map = Metadata.provideForEntity(e.getEntity());

        if (map.has(HalloweenMetadata.BOSS_ENTITY)) {
            Boss boss = map.getOrNull(HalloweenMetadata.BOSS_ENTITY);
            if (boss == null) return;

            e.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onFire(EntityCombustByEntityEvent e) {
        MetadataMap map = Metadata.provideForEntity(e.getEntity());

        if (map.has(HalloweenMetadata.BOSS_ENTITY)) {
            Boss boss = map.getOrNull(HalloweenMetadata.BOSS_ENTITY);
            if (boss == null) return;

            e.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onFire(EntityCombustByBlockEvent e) {
        MetadataMap map = Metadata.provideForEntity(e.getEntity());

        if (map.has(HalloweenMetadata.BOSS_ENTITY)) {
            Boss boss = map.getOrNull(HalloweenMetadata.BOSS_ENTITY);
            if (boss == null) return;

            e.setCancelled(true);
        }
    }

    /**
     * Explosions by a BOSS_NO_EDIT entity still happen, but their block list is emptied, so no
     * blocks break.
     */
    @EventHandler
    public void explosion(EntityExplodeEvent event) {
        if (Metadata.provideForEntity(event.getEntity()).has(HalloweenMetadata.BOSS_NO_EDIT)) {
            event.blockList().clear();
        }
    }

    /**
     * A BOSS_NO_EDIT entity's explosion is cancelled before it starts.
     */
    @EventHandler
    public void explosion(ExplosionPrimeEvent event) {
        if (Metadata.provideForEntity(event.getEntity()).has(HalloweenMetadata.BOSS_NO_EDIT)) {
            event.setCancelled(true);
        }
    }

    /**
     * Block changes below Y 96 are cancelled for every entity; at Y 96 or above only BOSS_NO_EDIT
     * entities are stopped.
     */
    @EventHandler
    public void entityEdit(EntityChangeBlockEvent event) {
        if (event.getBlock().getY() < 96 || Metadata.provideForEntity(event.getEntity()).has(HalloweenMetadata.BOSS_NO_EDIT)) {
            event.setCancelled(true);
        }
    }

    /**
     * Collects players in the cube of the given radius, then keeps those within the radius of feet
     * or eyes; with radius 5, feet 5.5 away and eyes 4.9 away, the player is kept. If creative is
     * true any game mode is kept, otherwise only survival and adventure. The result is shuffled.
     */
    public List<Player> getNearbyEntities(Location location, double radius, boolean creative) {
        ArrayList<Player> entities = new ArrayList<>();

        for (Entity ent : location.getWorld().getNearbyEntities(location, radius, radius, radius)) {
            if (ent instanceof Player) {
                if (ent.isValid() && ((Player) ent).isOnline() && !ent.isDead() && (location.distance(ent.getLocation()) <= radius || location.distance(((Player) ent).getEyeLocation()) <= radius)) {
                    if (creative) {
                        entities.add((Player) ent);
                    } else if (((Player) ent).getGameMode() == GameMode.SURVIVAL || ((Player) ent).getGameMode() == GameMode.ADVENTURE) {
                        entities.add((Player) ent);
                    }
                }
            }
        }

        Collections.shuffle(entities);
        return entities;
    }

}
