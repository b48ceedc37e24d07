// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftCreature: a mob with a target. No AI
// runs, so the target is only kept.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityInsentient;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Creature;
import org.bukkit.entity.LivingEntity;

public abstract class CraftCreature extends CraftLivingEntity implements Creature {
    private LivingEntity target;

    protected CraftCreature(CraftServer server, EntityInsentient entity) {
        super(server, entity);
    }

    @Override
    public EntityInsentient getHandle() {
        return (EntityInsentient) entity;
    }

    @Override
    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    /**
     * The target while it is alive in the world; null for none.
     */
    @Override
    public LivingEntity getTarget() {
        if (target != null && !target.isValid()) {
            target = null;
        }
        return target;
    }

    /**
     * With "NoAI" set, the description says so.
     */
    @Override
    public String describeInWorld() {
        return super.describeInWorld() + (getHandle().ce() ? ", no AI" : "");
    }
}
