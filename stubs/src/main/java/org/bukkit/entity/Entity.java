// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Entity: the members the project calls.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.metadata.Metadatable;
import org.bukkit.util.Vector;

public interface Entity extends Metadatable, CommandSender {
    Location getLocation();

    void setVelocity(Vector velocity);

    Vector getVelocity();

    boolean isOnGround();

    World getWorld();

    boolean teleport(Location location);

    boolean teleport(Location location, TeleportCause cause);

    boolean teleport(Entity destination);

    List<Entity> getNearbyEntities(double x, double y, double z);

    int getEntityId();

    void setFireTicks(int ticks);

    void remove();

    boolean isDead();

    boolean isValid();

    int getTicksLived();

    void setTicksLived(int value);

    float getFallDistance();

    void setFallDistance(float distance);

    UUID getUniqueId();

    EntityType getType();

    Entity getVehicle();

    boolean isInsideVehicle();

    Entity getPassenger();

    boolean setPassenger(Entity passenger);

    EntityDamageEvent getLastDamageCause();

    String getCustomName();

    void setCustomName(String name);

    void setCustomNameVisible(boolean flag);

    /**
     * Shows the effect to the players who see the entity.
     */
    void playEffect(EntityEffect type);
}
