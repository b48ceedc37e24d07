// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityLiving: the members the project and the host stand-in call.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

public abstract class EntityLiving extends Entity {
    /**
     * The player who last hurt this entity, who is credited with its death.
     */
    public EntityHuman killer;
    private final Map<IAttribute, AttributeInstance> attributes = new HashMap<>();

    public EntityLiving(World world) {
        super(world);
    }

    /**
     * The entity's value of the attribute: its default until set; the host stand-in has no modifiers.
     */
    public AttributeInstance getAttributeInstance(IAttribute attribute) {
        // Any attribute is made here on first request. The real map gives null for an attribute
        // the entity's kind never registered.
        return attributes.computeIfAbsent(attribute, key -> new AttributeInstance() {
            private double value = key.b();

            @Override
            public double getValue() {
                return value;
            }

            @Override
            public void setValue(double value) {
                this.value = value;
            }
        });
    }

    /**
     * The sound the entity makes when hurt.
     */
    protected String bo() {
        return "game.neutral.hurt";
    }

    /**
     * Whether the entity is on a ladder or vine; the host stand-in's worlds have none.
     */
    public boolean k_() {
        return false;
    }
}
