// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftEnderman: an enderman (40 health), maybe
// carrying a block.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityEnderman;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.EntityType;
import org.bukkit.material.MaterialData;

public class CraftEnderman extends CraftMonster implements Enderman {
    /**
     * The carried block is kept in this wrapper only; CraftBukkit sets it on the server-side
     * enderman.
     */
    private MaterialData carried = new MaterialData(Material.AIR);

    public CraftEnderman(CraftServer server, EntityEnderman entity) {
        super(server, entity);
    }

    @Override
    public EntityEnderman getHandle() {
        return (EntityEnderman) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.ENDERMAN;
    }

    @Override
    public void setCarriedMaterial(MaterialData material) {
        this.carried = material;
    }

    @Override
    protected double getDefaultMaxHealth() {
        return 40;
    }

    @Override
    public double getEyeHeight() {
        return 2.55;
    }

    @Override
    public String describeInWorld() {
        return super.describeInWorld() + (carried.getItemType() == Material.AIR ? "" : ", carrying " + carried.getItemType());
    }
}
