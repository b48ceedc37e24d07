// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftFallingBlock: a block falling as an
// entity, 0.04 faster a tick. Where it lands it becomes the block (EntityChangeBlockEvent, which may cancel it) and is
// gone; a landing anvil hurts the living entities in its block 2 a block fallen past the first (40 at most).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityFallingBlock;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class CraftFallingBlock extends CraftEntity implements FallingBlock {
    /**
     * Held by this wrapper. CraftBukkit reads the material and data from the server entity's
     * block.
     */
    private final Material material;
    private final byte data;

    public CraftFallingBlock(CraftServer server, EntityFallingBlock entity, Material material, byte data) {
        super(server, entity);
        this.material = material;
        this.data = data;
    }

    @Override
    public EntityFallingBlock getHandle() {
        return (EntityFallingBlock) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.FALLING_BLOCK;
    }

    @Override
    public void tick() {
        super.tick();
        entity.motY -= 0.04;
        int blockX = (int) Math.floor(entity.locX);
        int blockZ = (int) Math.floor(entity.locZ);
        double y = entity.locY + entity.motY;
        boolean landed = false;
        // The block lands on the first whole height it reaches with a solid block below.
        for (int height = (int) Math.floor(entity.locY); height >= Math.ceil(y); height--) {
            if (getWorld().isSolidAt(blockX, height - 1, blockZ)) {
                y = height;
                landed = true;
                break;
            }
        }
        entity.fallDistance += (float) (entity.locY - y);
        entity.setLocation(entity.locX, y, entity.locZ, entity.yaw, entity.pitch);
        if (landed) {
            land(getWorld().getBlockAt(blockX, (int) y, blockZ));
        } else if (y < -64) {
            remove();
        }
    }

    private void land(Block block) {
        if (material == Material.ANVIL) {
            double damage = Math.min(40, 2 * Math.ceil(entity.fallDistance - 1));
            Location at = block.getLocation().add(0.5, 0, 0.5);
            for (Entity hit : getWorld().getNearbyEntities(at, 0.5, 0.5, 0.5)) {
                if (hit instanceof CraftLivingEntity && damage > 0) {
                    ((CraftLivingEntity) hit).damage(damage, this, DamageCause.FALLING_BLOCK);
                }
            }
        }
        remove();
        if (!block.getType().isSolid()) {
            EntityChangeBlockEvent event = new EntityChangeBlockEvent(this, block, material, data);
            Bukkit.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                getWorld().setTypeAndData(block.getX(), block.getY(), block.getZ(), material, data);
            }
        }
    }

    @Override
    public String describeInWorld() {
        return super.describeInWorld() + ", " + material;
    }
}
