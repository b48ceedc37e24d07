// Stand-in for Bukkit 1.8.8's org.bukkit.entity.ArmorStand: the members the project calls.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public interface ArmorStand extends LivingEntity {
    void setGravity(boolean gravity);

    void setVisible(boolean visible);

    boolean isVisible();

    void setSmall(boolean small);

    void setMarker(boolean marker);

    void setArms(boolean arms);

    void setItemInHand(ItemStack item);

    void setHelmet(ItemStack item);

    void setChestplate(ItemStack item);

    void setLeggings(ItemStack item);

    void setBoots(ItemStack item);

    void setHeadPose(EulerAngle pose);

    void setRightArmPose(EulerAngle pose);
}
