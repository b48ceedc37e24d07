// Stand-in for NMS v1_8_R3's net.minecraft.server.WorldServer: a world the server runs, behind a CraftWorld.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

public class WorldServer extends World {
    /**
     * The entities the world shows to players, which CraftWorld keeps as entities come and go.
     */
    public final EntityTracker tracker = new EntityTracker();

    public WorldServer(CraftWorld world) {
        super(world);
    }
}
