// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityTypes: the entity registry maps the project writes to.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

public class EntityTypes {
    /**
     * Entity class to its save name.
     */
    private static final Map<Class<? extends Entity>, String> d = new HashMap<>();
    /**
     * Entity class to its network type id, which tells clients what to draw.
     */
    private static final Map<Class<? extends Entity>, Integer> f = new HashMap<>();
}
