// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftFish: the hook a player's fishing rod
// casts. It flies on by its motion (slowing by 8% and falling 0.04 faster a tick) and hooks the first living entity
// it touches, other than its caster, or stays where it hits a block (ProjectileHitEvent either way); a hooked entity
// carries it along. It is gone once its caster is dead or gone, holds no rod or is over 32 blocks away. The caster's
// next use of the rod reels it in.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityFishingHook;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fish;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

public class CraftFish extends CraftEntity implements Fish {
    /**
     * Whether the hook is stuck in a block.
     */
    private boolean inGround;

    public CraftFish(CraftServer server, EntityFishingHook entity) {
        super(server, entity);
    }

    @Override
    public EntityFishingHook getHandle() {
        return (EntityFishingHook) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.FISHING_HOOK;
    }

    @Override
    public ProjectileSource getShooter() {
        return getHandle().owner == null ? null : (ProjectileSource) getHandle().owner.getBukkitEntity();
    }

    @Override
    public void setShooter(ProjectileSource shooter) {
        getHandle().owner = shooter instanceof CraftHumanEntity ? ((CraftHumanEntity) shooter).getHandle() : null;
    }

    @Override
    public void tick() {
        super.tick();
        EntityFishingHook hook = getHandle();
        CraftHumanEntity owner = hook.owner == null ? null : (CraftHumanEntity) hook.owner.getBukkitEntity();
        if (owner == null || owner.isDead() || owner instanceof Player && !((Player) owner).isOnline()
                || owner.getItemInHand().getType() != Material.FISHING_ROD || owner.getWorld() != getWorld()
                || owner.getLocation().distanceSquared(getLocation()) > 32 * 32) {
            remove();
            return;
        }
        if (hook.hooked != null && hook.hooked.isAlive()) {
            hook.setLocation(hook.hooked.locX, hook.hooked.locY + hook.hooked.length * 0.8, hook.hooked.locZ, hook.yaw, hook.pitch);
            return;
        }
        hook.hooked = null;
        // A hook stuck in a block stays here for good; in the game it is gone after 1200 ticks in
        // the ground.
        if (!inGround) {
            fly(owner);
        }
    }

    /**
     * One tick of flight, looked at in steps of at most a quarter block: the first living entity whose
     * box (grown by 0.3) a step reaches is hit (EntityDamageByEntityEvent of 0 damage; unless it is
     * cancelled, the entity is hooked), else the hook stops before the first solid block.
     */
    private void fly(CraftHumanEntity owner) {
        EntityFishingHook hook = getHandle();
        double length = Math.sqrt(hook.motX * hook.motX + hook.motY * hook.motY + hook.motZ * hook.motZ);
        int steps = Math.max(1, (int) Math.ceil(length / 0.25));
        for (int step = 1; step <= steps; step++) {
            double x = hook.locX + hook.motX * step / steps;
            double y = hook.locY + hook.motY * step / steps;
            double z = hook.locZ + hook.motZ * step / steps;
            if (getWorld().isSolidAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z))) {
                inGround = true;
                Bukkit.getPluginManager().callEvent(new ProjectileHitEvent(this));
                return;
            }
            for (Entity other : getWorld().getEntities()) {
                if (other != owner && other instanceof CraftLivingEntity && !other.isDead() && touches((CraftLivingEntity) other, x, y, z)) {
                    hook.setLocation(x, y, z, hook.yaw, hook.pitch);
                    Bukkit.getPluginManager().callEvent(new ProjectileHitEvent(this));
                    if (((CraftLivingEntity) other).damage(0, this, DamageCause.PROJECTILE)) {
                        hook.hooked = ((CraftLivingEntity) other).getHandle();
                    }
                    return;
                }
            }
        }
        hook.setLocation(hook.locX + hook.motX, hook.locY + hook.motY, hook.locZ + hook.motZ, hook.yaw, hook.pitch);
        hook.motX *= 0.92;
        hook.motY = hook.motY * 0.92 - 0.04;
        hook.motZ *= 0.92;
        if (hook.locY < -64) {
            remove();
        }
    }

    private static boolean touches(CraftLivingEntity entity, double x, double y, double z) {
        net.minecraft.server.v1_8_R3.AxisAlignedBB box = entity.getHandle().getBoundingBox();
        return x >= box.a - 0.3 && x <= box.d + 0.3 && y >= box.b - 0.3 && y <= box.e + 0.3 && z >= box.c - 0.3 && z <= box.f + 0.3;
    }

    /**
     * Reels the line in: PlayerFishEvent, CAUGHT_ENTITY with the hooked entity, IN_GROUND when the hook is
     * stuck in a block, else FAILED_ATTEMPT; unless it is cancelled a hooked entity is pulled toward the
     * caster and the hook is gone.
     */
    public void reel() {
        // Nothing ever bites or is caught here, so the states CAUGHT_FISH and BITE never come,
        // unlike CraftBukkit, where a hook in water can catch a fish.
        EntityFishingHook hook = getHandle();
        Entity caught = hook.hooked == null ? null : hook.hooked.getBukkitEntity();
        PlayerFishEvent event = new PlayerFishEvent((Player) getShooter(), caught, this, caught != null
                ? PlayerFishEvent.State.CAUGHT_ENTITY : inGround ? PlayerFishEvent.State.IN_GROUND : PlayerFishEvent.State.FAILED_ATTEMPT);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        if (caught != null && caught.isValid()) {
            Location to = hook.owner.getBukkitEntity().getLocation();
            double dx = to.getX() - hook.locX;
            double dy = to.getY() - hook.locY;
            double dz = to.getZ() - hook.locZ;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            caught.setVelocity(caught.getVelocity().add(new Vector(dx * 0.1, dy * 0.1 + Math.sqrt(distance) * 0.08, dz * 0.1)));
        }
        remove();
    }
}
