// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftArmorStand: an armour stand, maybe
// invisible, small, a marker, with arms or without gravity, with its equipment and the poses of its head and right arm.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityArmorStand;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public class CraftArmorStand extends CraftLivingEntity implements ArmorStand {
    /**
     * Size, marker, arms and both poses are kept in this wrapper only; CraftBukkit stores them on
     * the server-side armour stand.
     */
    private boolean small;
    private boolean marker;
    private boolean arms;
    private EulerAngle headPose = EulerAngle.ZERO;
    private EulerAngle rightArmPose = EulerAngle.ZERO;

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

    /**
     * A marker stand has no box: nothing collides with it.
     */
    public boolean isMarker() {
        return marker;
    }

    @Override
    public void setMarker(boolean marker) {
        this.marker = marker;
    }

    @Override
    public void setArms(boolean arms) {
        this.arms = arms;
    }

    @Override
    public void setItemInHand(ItemStack item) {
        getEquipment().setItemInHand(item);
    }

    @Override
    public void setHelmet(ItemStack item) {
        getEquipment().setHelmet(item);
    }

    @Override
    public void setChestplate(ItemStack item) {
        getEquipment().setChestplate(item);
    }

    @Override
    public void setLeggings(ItemStack item) {
        getEquipment().setLeggings(item);
    }

    @Override
    public void setBoots(ItemStack item) {
        getEquipment().setBoots(item);
    }

    @Override
    public void setHeadPose(EulerAngle pose) {
        this.headPose = pose;
    }

    @Override
    public void setRightArmPose(EulerAngle pose) {
        this.rightArmPose = pose;
    }

    @Override
    public double getEyeHeight() {
        return small ? 0.8875 : 1.7775;
    }

    @Override
    public String describeInWorld() {
        return super.describeInWorld() + (isVisible() ? "" : ", invisible") + (marker ? ", marker" : "")
                + (arms ? ", arms" : "") + describePose("head", headPose) + describePose("right arm", rightArmPose);
    }

    private static String describePose(String part, EulerAngle pose) {
        if (pose.getX() == 0 && pose.getY() == 0 && pose.getZ() == 0) {
            return "";
        }
        return String.format(java.util.Locale.ROOT, ", %s pose %.2f %.2f %.2f", part, pose.getX(), pose.getY(), pose.getZ());
    }
}
