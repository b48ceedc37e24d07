package net.fenvolix.minigames.lobby.cosmetics.lobby.mounts.entity;

import net.minecraft.server.v1_8_R3.EntityInsentient;

/**
 * A custom mount mob class with the vanilla name and type id it is registered under.
 */
public class MountEntity {

    /**
     * The entity type id the class is registered under.
     */
    private final int id;
    /**
     * The entity name the class is registered under.
     */
    private final String name;
    private final Class<? extends EntityInsentient> entity;

    public MountEntity(int id, String name, Class<? extends EntityInsentient> entity) {
        this.id = id;
        this.name = name;
        this.entity = entity;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Class<? extends EntityInsentient> getEntity() {
        return entity;
    }
}
