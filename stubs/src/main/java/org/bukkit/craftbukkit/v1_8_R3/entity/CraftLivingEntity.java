// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity: a living entity with
// health, potion effects, equipment and a killer. Damage fires EntityDamageEvent (EntityDamageByEntityEvent when an
// entity deals it) and takes the event's final damage off the health; at 0 health the entity dies: EntityDeathEvent
// with its drops and experience, the drops fall and the body is removed. No AI runs: mobs stand still and attack
// nothing.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_8_R3.EntityEgg;
import net.minecraft.server.v1_8_R3.EntityHuman;
import net.minecraft.server.v1_8_R3.EntityInsentient;
import net.minecraft.server.v1_8_R3.EntityLiving;
import net.minecraft.server.v1_8_R3.EntitySnowball;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftEntityEquipment;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public abstract class CraftLivingEntity extends CraftEntity implements LivingEntity {
    private double health;
    private double maxHealth;
    /**
     * Active effects by type, with the ticks each has left.
     */
    private final Map<PotionEffectType, ActiveEffect> effects = new LinkedHashMap<>();
    private final CraftEntityEquipment equipment;

    protected CraftLivingEntity(CraftServer server, EntityLiving entity) {
        super(server, entity);
        this.maxHealth = getDefaultMaxHealth();
        this.health = maxHealth;
        this.equipment = createEquipment();
    }

    @Override
    public EntityLiving getHandle() {
        return (EntityLiving) entity;
    }

    /**
     * The kind's full health in vanilla 1.8.
     */
    protected double getDefaultMaxHealth() {
        return 20;
    }

    /**
     * How high above the feet the eyes are.
     */
    public abstract double getEyeHeight();

    /**
     * The experience the kind drops when killed.
     */
    protected int getExpReward() {
        return 0;
    }

    protected CraftEntityEquipment createEquipment() {
        return new CraftEntityEquipment(this);
    }

    /**
     * A rider sits at the eyes' height.
     */
    @Override
    protected double getMountedHeight() {
        return getEyeHeight();
    }

    @Override
    public Location getEyeLocation() {
        Location location = getLocation();
        location.setY(location.getY() + getEyeHeight());
        return location;
    }

    // ------------------------------------------------------------------ health

    @Override
    public double getHealth() {
        return health;
    }

    /**
     * Sets the health, between 0 and the maximum; 0 kills the entity.
     */
    @Override
    public void setHealth(double health) {
        if (health < 0 || health > getMaxHealth()) {
            throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + ", but was " + health);
        }
        boolean wasAlive = this.health > 0;
        this.health = health;
        if (health == 0 && wasAlive) {
            die();
        }
    }

    @Override
    public double getMaxHealth() {
        return maxHealth;
    }

    /**
     * Sets the maximum health; the health is lowered to it when above.
     */
    @Override
    public void setMaxHealth(double health) {
        if (health <= 0) {
            throw new IllegalArgumentException("Max health must be greater than 0");
        }
        this.maxHealth = health;
        if (this.health > health) {
            this.health = health;
        }
    }

    @Override
    public void damage(double amount) {
        damage(amount, null, DamageCause.CUSTOM);
    }

    /**
     * Damage dealt by the entity: an attack, or a projectile's hit when the source is one.
     */
    @Override
    public void damage(double amount, Entity source) {
        damage(amount, source, source instanceof Projectile ? DamageCause.PROJECTILE : DamageCause.ENTITY_ATTACK);
    }

    /**
     * Fires the damage event and, unless it is cancelled, takes its final damage off the health.
     * A player's hit (or a projectile a player shot) makes that player the killer. Dead
     * entities, and players in creative mode (but for the void), take no damage.
     *
     * @return whether the damage was dealt
     */
    public boolean damage(double amount, Entity source, DamageCause cause) {
        // Every hit counts here. There are no invulnerability ticks after a hit, which in the game
        // turn away weaker damage for half a second.
        if (health <= 0 || isDead() || isInvulnerableTo(cause)) {
            return false;
        }
        EntityDamageEvent event = source == null
                ? new EntityDamageEvent(this, cause, amount)
                : new EntityDamageByEntityEvent(source, this, cause, amount);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
        Player attacker = getAttackingPlayer(source);
        if (attacker != null) {
            // A plug-in's wrapper of a player stands for the server's player of that id.
            CraftPlayer player = attacker instanceof CraftPlayer ? (CraftPlayer) attacker
                    : (CraftPlayer) server.getPlayer(attacker.getUniqueId());
            if (player != null) {
                getHandle().killer = player.getHandle();
            }
        }
        lastDamageCause = event;
        // The event carries only the base damage, so armour, resistance and absorption take
        // nothing off, as they would in CraftBukkit.
        double left = Math.max(0, health - event.getFinalDamage());
        health = left;
        if (left <= 0) {
            die();
        }
        return true;
    }

    protected boolean isInvulnerableTo(DamageCause cause) {
        return false;
    }

    private static Player getAttackingPlayer(Entity source) {
        if (source instanceof Player) {
            return (Player) source;
        }
        if (source instanceof Projectile && ((Projectile) source).getShooter() instanceof Player) {
            return (Player) ((Projectile) source).getShooter();
        }
        return null;
    }

    /**
     * The player who last hurt the entity, who is credited with its death.
     */
    @Override
    public Player getKiller() {
        EntityHuman killer = getHandle().killer;
        return killer == null ? null : (Player) killer.getBukkitEntity();
    }

    @Override
    public boolean isDead() {
        return health <= 0 || super.isDead();
    }

    /**
     * The death of a mob: EntityDeathEvent with the equipment that drops by its chances and the
     * kind's experience; the event's drops fall where it died and the body is removed.
     */
    protected void die() {
        Location location = getLocation();
        // Only the equipment drops here; in the game the kind's own loot, such as a zombie's
        // rotten flesh, is added.
        List<ItemStack> drops = equipment.rollDrops();
        EntityDeathEvent event = new EntityDeathEvent(this, drops, getExpReward());
        Bukkit.getPluginManager().callEvent(event);
        for (ItemStack drop : event.getDrops()) {
            if (drop != null && drop.getType() != org.bukkit.Material.AIR) {
                getWorld().dropItemNaturally(location, drop);
            }
        }
        effects.clear();
        remove();
    }

    /**
     * Brings a dead player back: full (default) health, no effects, no killer, no fire or fall.
     */
    protected void revive() {
        maxHealth = getDefaultMaxHealth();
        health = maxHealth;
        effects.clear();
        getHandle().killer = null;
        lastDamageCause = null;
        entity.fireTicks = 0;
        entity.fallDistance = 0;
        entity.motX = 0;
        entity.motY = 0;
        entity.motZ = 0;
    }

    // ------------------------------------------------------------------ potion effects

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        return addPotionEffect(effect, false);
    }

    /**
     * Adds the effect; an effect of the same type stays unless force replaces it.
     */
    @Override
    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        if (effects.containsKey(effect.getType())) {
            if (!force) {
                return false;
            }
            effects.remove(effect.getType());
        }
        effects.put(effect.getType(), new ActiveEffect(effect.getType(), effect.getAmplifier(), effect.getDuration()));
        return true;
    }

    @Override
    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    /**
     * The active effects, each with the ticks it has left.
     */
    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        List<PotionEffect> active = new ArrayList<>();
        for (ActiveEffect effect : effects.values()) {
            active.add(new PotionEffect(effect.type, effect.ticksLeft, effect.amplifier));
        }
        return active;
    }

    /**
     * An effect running on the entity.
     */
    private static final class ActiveEffect {
        private final PotionEffectType type;
        private final int amplifier;
        private int ticksLeft;

        private ActiveEffect(PotionEffectType type, int amplifier, int ticksLeft) {
            this.type = type;
            this.amplifier = amplifier;
            this.ticksLeft = ticksLeft;
        }
    }

    // ------------------------------------------------------------------ the rest

    /**
     * Throws the projectile from the eyes the way the entity looks (ProjectileLaunchEvent; a
     * cancelled launch leaves it out of the world): an egg or a snowball, at 1.5 blocks a tick.
     */
    @Override
    public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
        net.minecraft.server.v1_8_R3.Entity thrown;
        if (Egg.class.isAssignableFrom(projectile)) {
            thrown = new EntityEgg(getHandle().world);
        } else if (Snowball.class.isAssignableFrom(projectile)) {
            thrown = new EntitySnowball(getHandle().world);
        } else {
            // CraftBukkit also launches arrows, fireballs, ender pearls and more; here any other
            // kind throws.
            throw new IllegalArgumentException("Cannot launch a " + projectile.getName());
        }
        Location eyes = getEyeLocation();
        thrown.setLocation(eyes.getX(), eyes.getY(), eyes.getZ(), eyes.getYaw(), eyes.getPitch());
        CraftProjectile launched = (CraftProjectile) thrown.getBukkitEntity();
        launched.setShooter(this);
        // No random spread is added, unlike eggs and snowballs thrown in the game.
        launched.setVelocity(eyes.getDirection().multiply(1.5));
        getWorld().addEntity(thrown, SpawnReason.CUSTOM);
        @SuppressWarnings("unchecked")
        T result = (T) launched;
        return result;
    }

    /**
     * Nothing despawns in the host stand-in.
     */
    @Override
    public void setRemoveWhenFarAway(boolean remove) {
    }

    /**
     * Mobs pick nothing up in the host stand-in.
     */
    @Override
    public void setCanPickupItems(boolean pickup) {
    }

    @Override
    public EntityEquipment getEquipment() {
        return equipment;
    }

    // ------------------------------------------------------------------ host stand-in

    /**
     * A world tick: the effects run down (the wither effect hurts every 40 ticks, halved per
     * level), a mob with AI walks on where its navigation sends it (slowness takes 15% off the
     * step per level, speed adds 20%), the motion is applied and the void (below y -64) hurts 4
     * a tick.
     */
    @Override
    public void tick() {
        super.tick();
        if (isDead()) {
            return;
        }
        // Of the effects only wither hurts here, and only slowness and speed change the step.
        // Poison, regeneration and the rest do nothing, unlike in the game.
        for (ActiveEffect effect : new ArrayList<>(effects.values())) {
            if (effect.type == PotionEffectType.WITHER) {
                int interval = 40 >> effect.amplifier;
                if (interval <= 0 || effect.ticksLeft % interval == 0) {
                    damage(1, null, DamageCause.WITHER);
                }
            }
            if (--effect.ticksLeft <= 0) {
                effects.remove(effect.type);
            }
        }
        if (isDead()) {
            return;
        }
        if (getHandle() instanceof EntityInsentient && !((EntityInsentient) getHandle()).ce()) {
            ((EntityInsentient) getHandle()).getNavigation().tick(speedFactor());
        }
        applyMotion();
        if (getHandle().locY < -64) {
            damage(4, null, DamageCause.VOID);
        }
    }

    private double speedFactor() {
        double factor = 1;
        ActiveEffect slow = effects.get(PotionEffectType.SLOW);
        if (slow != null) {
            factor *= Math.max(0, 1 - 0.15 * (slow.amplifier + 1));
        }
        ActiveEffect speed = effects.get(PotionEffectType.SPEED);
        if (speed != null) {
            factor *= 1 + 0.2 * (speed.amplifier + 1);
        }
        return factor;
    }

    /**
     * The world's description line, with health and the effects.
     */
    @Override
    public String describeInWorld() {
        StringBuilder line = new StringBuilder(super.describeInWorld());
        line.append(String.format(java.util.Locale.ROOT, ", health %.1f/%.1f", health, maxHealth));
        for (ActiveEffect effect : effects.values()) {
            line.append(", ").append(effect.type.getName()).append(' ').append(effect.amplifier + 1);
        }
        ItemStack hand = equipment.getItemInHand();
        if (hand != null && !(this instanceof CraftHumanEntity)) {
            line.append(", holding ").append(hand.getType());
        }
        return line.toString();
    }
}
