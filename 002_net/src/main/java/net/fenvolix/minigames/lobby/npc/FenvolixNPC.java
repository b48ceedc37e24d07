package net.fenvolix.minigames.lobby.npc;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.UUID;

import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.lobby.npc.server.ServerNPC;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.holo.HoloAPI;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.ItemStack;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;

import org.bukkit.Location;

/**
 * A player-shaped NPC that exists on one viewer's client only, sent to it as packets, with
 * hologram lines above its head. The viewer sees the NPC exactly while it sees the hologram; the
 * subclass gives the location.
 */
public abstract class FenvolixNPC implements ServerNPC {

    /**
     * The space HoloAPI leaves between two lines.
     */
    private static final double LINE_SPACING = 0.23D;

    /**
     * Hologram text, bottom line last (see the spacing in spawn).
     */
    private final String[] lines;
    /**
     * Set by spawn; respawn, despawn and the tablist methods need it set first.
     */
    private EntityPlayer entity;
    private ItemStack itemInHand;
    private HoloAPI holo;

    public FenvolixNPC(String... lines) {
        this.lines = lines;
    }

    public abstract Location getLocation();

    public HoloAPI getHolo() {
        return holo;
    }

    @Override
    public void spawn(LobbyUser user, NPCType type, ItemStack itemInHand) {
        spawn(user, type, null, itemInHand);
    }

    /**
     * Makes the NPC with the skin of the texture (a plain skin when null), lists it as the user's
     * NPC of the type and shows it to the user.
     */
    @Override
    public void spawn(LobbyUser user, NPCType type, Property texture, ItemStack itemInHand) {
        Location location = getLocation();
        // A new random id on every spawn, so each spawn is a distinct profile; the name is left
        // empty.
        GameProfile profile = new GameProfile(UUID.randomUUID(), "");
        if (texture != null) {
            profile.getProperties().put("textures", texture);
        }

        entity = new EntityPlayer(getServer(), getWorld(), profile, new PlayerInteractManager(getWorld()));
        entity.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
        // May be null; respawn then sends no equipment packet.
        this.itemInHand = itemInHand;
        // The bottom line sits just above the NPC's head, the others above it.
        holo = new HoloAPI(location.clone().add(0, LINE_SPACING * lines.length, 0), lines);

        // The entity is new on each spawn, so its id changes and the user's record for the type is
        // replaced.
        user.setNpcData(type, entity.getId());
        user.addNPC(this);
        respawn(user);
    }

    /**
     * Shows the NPC and its lines to the user again. The player list entry the client needs for
     * the skin is taken away a second later, so the NPC does not show in the tab list.
     */
    @Override
    public void respawn(LobbyUser user) {
        // Sent before the spawn packet, as the client needs the entry to show the skin.
        addTablist(user);
        send(user, new PacketPlayOutNamedEntitySpawn(entity));
        if (itemInHand != null) {
            // Equipment slot 0 is the held item.
            send(user, new PacketPlayOutEntityEquipment(entity.getId(), 0, itemInHand));
        }
        holo.display(user);
        // 20 ticks is the one second.
        Schedulers.runTaskLater(() -> removeTablist(user), 20L);
    }

    @Override
    public void despawn(LobbyUser user) {
        send(user, new PacketPlayOutEntityDestroy(entity.getId()));
        holo.destroy(user);
    }

    @Override
    public void addTablist(LobbyUser user) {
        send(user, new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, entity));
    }

    @Override
    public void removeTablist(LobbyUser user) {
        send(user, new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, entity));
    }

    /**
     * Through this user's own connection only, so no other player sees the packets.
     */
    private static void send(LobbyUser user, Packet<?> packet) {
        user.getCraftPlayer().getHandle().playerConnection.sendPacket(packet);
    }
}
