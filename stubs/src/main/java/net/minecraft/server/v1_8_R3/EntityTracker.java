// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityTracker: a world's tracked entities, by entity id, each with
// what players were last sent about it.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

public class EntityTracker {
    public final Map<Integer, EntityTrackerEntry> trackedEntities = new HashMap<>();
}
