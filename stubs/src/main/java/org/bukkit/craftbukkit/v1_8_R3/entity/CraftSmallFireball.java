// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftSmallFireball: a blaze's fireball. What
// it hits burns instead of an explosion: a living entity takes 5 damage and is set on fire for 5 seconds; on a block
// it lights a fire, when incendiary.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntitySmallFireball;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.SmallFireball;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class CraftSmallFireball extends CraftFireball implements SmallFireball {

    public CraftSmallFireball(CraftServer server, EntitySmallFireball entity) {
        super(server, entity);
    }

    @Override
    public EntitySmallFireball getHandle() {
        return (EntitySmallFireball) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.SMALL_FIREBALL;
    }

    @Override
    protected void impact(Entity hit) {
        if (hit instanceof CraftLivingEntity) {
            if (((CraftLivingEntity) hit).damage(5, this, DamageCause.PROJECTILE)) {
                hit.setFireTicks(100);
            }
            return;
        }
        // This lights its own block, not the one beside the hit face as vanilla does.
        Block block = getLocation().getBlock();
        if (getHandle().isIncendiary && block.getType() == Material.AIR) {
            block.setType(Material.FIRE);
        }
    }
}
