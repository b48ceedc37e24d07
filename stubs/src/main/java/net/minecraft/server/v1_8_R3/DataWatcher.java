// Stand-in for NMS v1_8_R3's net.minecraft.server.DataWatcher: an entity's values that clients are kept in step with,
// by index.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

public class DataWatcher {
    private final Map<Integer, Object> values = new HashMap<>();

    public DataWatcher(Entity entity) {
    }

    /**
     * Any index is added on its first write here, and an index never written reads as 0. The real
     * DataWatcher fails on an index that was never registered.
     */
    public void watch(int index, Object value) {
        values.put(index, value);
    }

    public byte getByte(int index) {
        Object value = values.get(index);
        return value == null ? 0 : (Byte) value;
    }
}
