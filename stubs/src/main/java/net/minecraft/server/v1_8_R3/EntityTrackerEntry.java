// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityTrackerEntry: what players were last sent about an entity,
// and when they get its position again. No client watches the host stand-in, so no packet follows from these.
package net.minecraft.server.v1_8_R3;

public class EntityTrackerEntry {
    /**
     * The ticks between position updates: vanilla's 3 for mobs (inferred for every entity here).
     */
    public int c = 3;
    /**
     * The rotation last sent (pitch and head yaw, in 256ths of a turn).
     */
    public int xRot;
    public int i;
    /**
     * The ticks since the last full position was sent.
     */
    public int m;
}
