package net.fenvolix.minigames.util.holo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.util.Utils;
import net.minecraft.server.v1_8_R3.EntityArmorStand;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Floating text lines shown to chosen players only: each line is an invisible armor stand with a
 * visible name that exists on the players' clients alone, sent to them as packets. The first line
 * is at the location and each further line 0.23 blocks below.
 */
public class HoloAPI {

    private static final double LINE_SPACING = 0.23D;

    @Getter
    private final Location location;
    private final List<String> lines;
    /**
     * The lines' armor stands by entity id, top line first; a click on one of these ids is a
     * click on the hologram.
     */
    @Getter
    private final Map<Integer, EntityArmorStand> ids = new LinkedHashMap<>();
    private final Set<UUID> viewers = ConcurrentHashMap.newKeySet();
    private final Set<UUID> hidden = ConcurrentHashMap.newKeySet();
    @Getter
    @Setter
    private HologramClickCallback callback;
    /**
     * A personal hologram belongs to one user, who keeps it as a HologramUser.
     */
    @Getter
    @Setter
    private boolean personal;

    public HoloAPI(Location location, String... lines) {
        this(location, Arrays.asList(lines));
    }

    public HoloAPI(Location location, List<String> lines) {
        this.location = location;
        this.lines = new ArrayList<>(lines);
        WorldServer world = ((CraftWorld) location.getWorld()).getHandle();
        for (int i = 0; i < this.lines.size(); i++) {
            EntityArmorStand stand = new EntityArmorStand(world);
            stand.setLocation(location.getX(), location.getY() - i * LINE_SPACING, location.getZ(), 0F, 0F);
            stand.setInvisible(true);
            stand.setGravity(false);
            stand.setCustomName(Utils.color(this.lines.get(i)));
            stand.setCustomNameVisible(true);
            this.ids.put(stand.getId(), stand);
        }
    }

    /**
     * Shows the lines to the player, or shows them again with their current text when the player
     * already sees them. A player the hologram was hidden from is left out.
     */
    public void display(Player player) {
        if (this.hidden.contains(player.getUniqueId())) {
            return;
        }
        if (this.viewers.contains(player.getUniqueId())) {
            send(player, new PacketPlayOutEntityDestroy(idArray()));
        }
        for (EntityArmorStand stand : this.ids.values()) {
            send(player, new PacketPlayOutSpawnEntityLiving(stand));
        }
        this.viewers.add(player.getUniqueId());
    }

    /**
     * Takes the lines away from the player; display shows them again.
     */
    public void destroy(Player player) {
        if (this.viewers.remove(player.getUniqueId())) {
            send(player, new PacketPlayOutEntityDestroy(idArray()));
        }
    }

    /**
     * Takes the lines away from the player for good: display no longer shows them to the player.
     */
    public void hide(Player player) {
        destroy(player);
        this.hidden.add(player.getUniqueId());
    }

    /**
     * Whether the player is shown the lines now.
     */
    public boolean canSee(Player player) {
        return this.viewers.contains(player.getUniqueId());
    }

    /**
     * Changes the text of a line (0 is the top); players see it the next time it is displayed
     * to them.
     */
    public void changeText(int line, String text) {
        this.lines.set(line, text);
        new ArrayList<>(this.ids.values()).get(line).setCustomName(Utils.color(text));
    }

    /**
     * Forgets every viewer, e.g. when the owner of a personal hologram leaves.
     */
    public void cleanup() {
        this.viewers.clear();
        this.hidden.clear();
    }

    private int[] idArray() {
        return this.ids.keySet().stream().mapToInt(Integer::intValue).toArray();
    }

    private static void send(Player player, Packet<?> packet) {
        CraftPlayer craftPlayer = player instanceof User ? ((User) player).getCraftPlayer() : (CraftPlayer) player;
        craftPlayer.getHandle().playerConnection.sendPacket(packet);
    }
}
