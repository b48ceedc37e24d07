// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftArmorStand: an armour stand, maybe
// invisible, small, a marker or without gravity (no gravity runs in the host stand-in anyway).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityArmorStand;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;

public class CraftArmorStand extends CraftLivingEntity implements ArmorStand {
    private boolean small;
    private boolean marker;

    public CraftArmorStand(CraftServer server, EntityArmorStand entity) {
        super(server, entity);
    }

    @Override
    public EntityArmorStand getHandle() {
        return (EntityArmorStand) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.ARMOR_STAND;
    }

    @Override
    public boolean hasGravity() {
        return getHandle().hasGravity();
    }

    @Override
    public void setGravity(boolean gravity) {
        getHandle().setGravity(gravity);
    }

    @Override
    public boolean isVisible() {
        return !getHandle().isInvisible();
    }

    @Override
    public void setVisible(boolean visible) {
        getHandle().setInvisible(!visible);
    }

    @Override
    public void setSmall(boolean small) {
        this.small = small;
    }

    @Override
    public void setMarker(boolean marker) {
        this.marker = marker;
    }

    @Override
    public double getEyeHeight() {
        return small ? 0.8875 : 1.7775;
    }

    @Override
    public String describeInWorld() {
        return super.describeInWorld() + (isVisible() ? "" : ", invisible") + (marker ? ", marker" : "");
    }
}
