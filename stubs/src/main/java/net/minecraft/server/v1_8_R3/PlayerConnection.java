// Stand-in for NMS v1_8_R3's net.minecraft.server.PlayerConnection: a player's connection. No client is connected to
// the host stand-in, so what the player would see (chat, action bar, titles) is printed as "[Name] text" with colour
// codes stripped; the entities shown to this client alone (per-player holograms and NPCs, sent as spawn packets) are
// kept as described when sent, until a destroy packet takes them away, for "look <name>"; other packets are dropped,
// and so is everything sent once the player has left. What the client sends comes in through the network manager's
// channel.
package net.minecraft.server.v1_8_R3;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.ChatColor;

public class PlayerConnection {
    public final EntityPlayer player;
    public final NetworkManager networkManager = new NetworkManager(this);
    /**
     * The entities sent to this client alone, by id, as they were when sent.
     */
    private final Map<Integer, String> shown = new LinkedHashMap<>();

    public PlayerConnection(EntityPlayer player) {
        this.player = player;
    }

    /**
     * The client clicked an entity: the player interacts with it, if it is one of the world's (else it
     * is printed that there is none).
     */
    public void a(PacketPlayInUseEntity packet) {
        Entity entity = packet.a(player.world);
        if (entity == null) {
            System.out.println("No entity clicked by " + player.getProfile().getName() + " is in the world.");
        } else if (packet.a() == PacketPlayInUseEntity.EnumEntityUseAction.INTERACT) {
            player.getBukkitEntity().interact(entity.getBukkitEntity());
        }
    }

    public void sendPacket(Packet<?> packet) {
        if (!player.getBukkitEntity().isOnline()) {
            return;
        }
        if (packet instanceof PacketPlayOutChat) {
            PacketPlayOutChat chat = (PacketPlayOutChat) packet;
            String text = chat.getComponent() == null ? "" : chat.getComponent().getText();
            print(chat.getPosition() == 2 ? "(action bar) " + strip(text) : strip(text));
        } else if (packet instanceof PacketPlayOutTitle) {
            PacketPlayOutTitle title = (PacketPlayOutTitle) packet;
            if (title.getComponent() == null || strip(title.getComponent().getText()).isEmpty()) {
                return;
            }
            String kind = title.getAction() == PacketPlayOutTitle.EnumTitleAction.TITLE ? "(title) " : "(subtitle) ";
            print(kind + strip(title.getComponent().getText()));
        } else if (packet instanceof PacketPlayOutSpawnEntityLiving || packet instanceof PacketPlayOutNamedEntitySpawn) {
            Entity entity = packet instanceof PacketPlayOutSpawnEntityLiving ? ((PacketPlayOutSpawnEntityLiving) packet).getEntity()
                    : ((PacketPlayOutNamedEntitySpawn) packet).getEntity();
            shown.put(entity.getId(), entity.getBukkitEntity().describeInWorld());
        } else if (packet instanceof PacketPlayOutEntityEquipment) {
            PacketPlayOutEntityEquipment equipment = (PacketPlayOutEntityEquipment) packet;
            if (equipment.getSlot() == 0 && equipment.getItem() != null) {
                shown.computeIfPresent(equipment.getEntityId(), (id, text) -> text + ", holding " + equipment.getItem().getBukkitStack().getType());
            }
        } else if (packet instanceof PacketPlayOutEntityDestroy) {
            for (int id : ((PacketPlayOutEntityDestroy) packet).getIds()) {
                shown.remove(id);
            }
        }
    }

    /**
     * The entities shown to this client alone (see the top), each as described when sent.
     */
    public Collection<String> getShown() {
        return shown.values();
    }

    private void print(String text) {
        for (String line : text.split("\n", -1)) {
            System.out.println("[" + player.getProfile().getName() + "] " + line);
        }
    }

    private static String strip(String text) {
        return ChatColor.stripColor(text);
    }
}
