// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftAgeable: a creature that grows up; a
// baby's age is negative.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityAgeable;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Ageable;

public abstract class CraftAgeable extends CraftCreature implements Ageable {

    protected CraftAgeable(CraftServer server, EntityAgeable entity) {
        super(server, entity);
    }

    @Override
    public EntityAgeable getHandle() {
        return (EntityAgeable) entity;
    }

    public boolean isAdult() {
        return getHandle().getAge() >= 0;
    }

    @Override
    public void setBaby() {
        if (isAdult()) {
            getHandle().setAgeRaw(-24000);
        }
    }

    @Override
    public void setAdult() {
        if (!isAdult()) {
            getHandle().setAgeRaw(0);
        }
    }

    /**
     * An adult that may not breed waits out the age of one that just bred (6000 ticks).
     */
    @Override
    public void setBreed(boolean breed) {
        if (breed) {
            getHandle().setAgeRaw(0);
        } else if (isAdult()) {
            getHandle().setAgeRaw(6000);
        }
    }
}
