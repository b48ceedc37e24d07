// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftFirework: a firework rocket, which
// bursts (and is gone) when its flight time is up: 10 ticks per point of power plus 6, or on the tick after
// detonate().
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityFireworks;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaFirework;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class CraftFirework extends CraftEntity implements Firework {
    private CraftMetaFirework meta = new CraftMetaFirework();

    public CraftFirework(CraftServer server, EntityFireworks entity) {
        super(server, entity);
        entity.expectedLifespan = lifespan();
    }

    @Override
    public EntityFireworks getHandle() {
        return (EntityFireworks) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.FIREWORK;
    }

    @Override
    public FireworkMeta getFireworkMeta() {
        return meta.clone();
    }

    /**
     * Sets the effects and the power, which sets the flight time.
     */
    @Override
    public void setFireworkMeta(FireworkMeta meta) {
        this.meta = (CraftMetaFirework) meta.clone();
        getHandle().expectedLifespan = lifespan();
    }

    private int lifespan() {
        // The flight time here has no random part; CraftBukkit adds two random terms to 10 × (1 +
        // power), so its rockets vary.
        return 10 * (1 + meta.getPower()) + 6;
    }

    @Override
    public void detonate() {
        getHandle().expectedLifespan = 0;
    }

    @Override
    public void tick() {
        super.tick();
        if (++getHandle().ticksFlown > getHandle().expectedLifespan) {
            remove();
        }
    }
}
