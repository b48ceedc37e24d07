// Stand-in for NMS v1_8_R3's net.minecraft.server.NBTTagCompound: the members the project calls.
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
}
