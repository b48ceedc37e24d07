// Stand-in for NMS v1_8_R3's net.minecraft.server.NBTTagCompound: the members the project and the host stand-in call.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

/**
 * Named values an entity is saved to and loaded from.
 */
public class NBTTagCompound {
    private final Map<String, Object> map = new HashMap<>();

    public void setInt(String key, int value) {
        map.put(key, value);
    }

    public void setDouble(String key, double value) {
        map.put(key, value);
    }

    public boolean hasKey(String key) {
        return map.containsKey(key);
    }

    /**
     * The number under the key, 0 when there is none.
     */
    public int getInt(String key) {
        Object value = map.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
