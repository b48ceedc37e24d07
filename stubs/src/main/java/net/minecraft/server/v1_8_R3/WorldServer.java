// Stand-in for NMS v1_8_R3's net.minecraft.server.WorldServer: a world the server runs, behind a CraftWorld.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

public class WorldServer extends World {

    public WorldServer(CraftWorld world) {
        super(world);
    }
}
