// Part of the host stand-in: the console lines that drive the in-memory server (no real counterpart). A line is a
// console command or a verb for a player's action, which fires the events the real server fires for it; the player's
// commands and chat, and the world and entity mechanics, are the CraftPlayer's and CraftWorld's. Everything prints on
// standard output.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.craftigames.polar.server.party.event.PartyArrivedEvent;
import net.craftigames.polar.server.party.model.PolarParty;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;

/**
 * The console lines:
 * <ul>
 * <li>{@code <command line>}: a console command</li>
 * <li>{@code join <name> [op]}, {@code quit <name>}: a player connects (as an operator with op) or leaves</li>
 * <li>{@code as <name> <command line>}: the player types /&lt;command line&gt;</li>
 * <li>{@code chat <name> <text>}: the player chats</li>
 * <li>{@code tick [n]}: the server runs n ticks (1 by default)</li>
 * <li>{@code tps <rate>}: the ticks from now on run at that many a second (a lagging server below 20)</li>
 * <li>{@code wait <seconds>}: the server runs ticks at that rate in real time, for that long</li>
 * <li>{@code hold <name> <slot>}, {@code use <name>}: select a hotbar slot; right-click with the held item (a fishing
 * rod casts its hook or reels it in)</li>
 * <li>{@code drop <name>}: throw one held item out; {@code sneak <name>}, {@code sprint <name>}: start or stop
 * sneaking, sprinting</li>
 * <li>{@code click <name> <slot> [right|shift|shift-right]}: click a slot of the player's open inventory</li>
 * <li>{@code interact <name> <entity id>}, {@code hit <name> <player or entity id>}: right-click, attack</li>
 * <li>{@code break <name> <x> <y> <z>}, {@code place <name> <x> <y> <z> <material>},
 * {@code open <name> <x> <y> <z>} (a chest), {@code move <name> <x> <y> <z> [<yaw> <pitch>]} (looking that way),
 * {@code sign <name> <x> <y> <z> <line>|<line>...} (a sign with its lines)</li>
 * <li>{@code party <name> <name>...}: the online players arrive as one party</li>
 * <li>{@code spectate <name> <player>}: a spectator teleports to the player from the spectator menu</li>
 * <li>{@code look <name>}, {@code look world [name]}: a player's state; the worlds' (or one world's) entities
 * and changed blocks</li>
 * </ul>
 */
public class Console {
    private final CraftServer server;

    public Console(CraftServer server) {
        this.server = server;
    }

    /**
     * Runs console lines from the input until it ends or the server shuts down.
     */
    public void loop(InputStream input) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        String line;
        while (server.isRunning() && (line = reader.readLine()) != null) {
            run(line);
        }
    }

    /**
     * Runs one console line; what it throws is printed and the console goes on.
     */
    public void run(String line) {
        line = line.trim();
        if (line.isEmpty()) {
            return;
        }
        String[] words = line.split(" +");

        try {
            switch (words[0]) {
                case "join":
                    need(words, 2, "join <name> [op]");
                    server.join(words[1], words.length > 2 && words[2].equalsIgnoreCase("op"));
                    break;
                case "quit":
                    need(words, 2, "quit <name>");
                    server.quit(player(words[1]));
                    break;
                case "as":
                    need(words, 3, "as <name> <command line>");
                    player(words[1]).chat("/" + rest(line, 2));
                    break;
                case "chat":
                    need(words, 3, "chat <name> <text>");
                    player(words[1]).chat(rest(line, 2));
                    break;
                case "tick":
                    int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                    for (int i = 0; i < ticks && server.isRunning(); i++) {
                        server.tick();
                    }
                    break;
                case "wait":
                    // Ticks at the server's rate in real time, for what the game times by the clock.
                    need(words, 2, "wait <seconds>");
                    long end = System.currentTimeMillis() + (long) (Double.parseDouble(words[1]) * 1000);
                    while (System.currentTimeMillis() < end && server.isRunning()) {
                        server.tick();
                        Thread.sleep((long) (1000 / server.getTicksPerSecond()));
                    }
                    break;
                case "tps":
                    need(words, 2, "tps <ticks per second>");
                    server.setTicksPerSecond(Double.parseDouble(words[1]));
                    break;
                case "hold":
                    need(words, 3, "hold <name> <slot>");
                    player(words[1]).setHeldSlot(Integer.parseInt(words[2]));
                    break;
                case "use":
                    need(words, 2, "use <name>");
                    if (player(words[1]).getItemInHand().getType() == Material.FISHING_ROD) {
                        player(words[1]).useFishingRod();
                    } else {
                        player(words[1]).useItemInHand();
                    }
                    break;
                case "drop":
                    need(words, 2, "drop <name>");
                    player(words[1]).dropItemInHand();
                    break;
                case "sneak":
                    need(words, 2, "sneak <name>");
                    player(words[1]).setSneaking(!player(words[1]).isSneaking());
                    break;
                case "sprint":
                    need(words, 2, "sprint <name>");
                    player(words[1]).setSprinting(!player(words[1]).isSprinting());
                    break;
                case "party":
                    need(words, 3, "party <name> <name>...");
                    List<UUID> members = new ArrayList<>();
                    for (int i = 1; i < words.length; i++) {
                        members.add(player(words[i]).getUniqueId());
                    }
                    server.getPluginManager().callEvent(new PartyArrivedEvent(new PolarParty(members)));
                    break;
                case "click":
                    need(words, 3, "click <name> <slot> [right|shift|shift-right]");
                    player(words[1]).clickSlot(Integer.parseInt(words[2]), clickType(words.length > 3 ? words[3] : "left"));
                    break;
                case "interact":
                    // The click goes in through the player's connection, as a client's does.
                    need(words, 3, "interact <name> <entity id>");
                    player(words[1]).getHandle().playerConnection.networkManager.channel.pipeline().fireChannelRead(
                            new PacketPlayInUseEntity(Integer.parseInt(words[2]), PacketPlayInUseEntity.EnumEntityUseAction.INTERACT));
                    break;
                case "hit":
                    need(words, 3, "hit <name> <player or entity id>");
                    Player target = server.getPlayerExact(words[2]);
                    player(words[1]).attack(target != null ? target : entity(Integer.parseInt(words[2])));
                    break;
                case "break":
                    need(words, 5, "break <name> <x> <y> <z>");
                    player(words[1]).breakBlock(block(player(words[1]), words));
                    break;
                case "place":
                    need(words, 6, "place <name> <x> <y> <z> <material>");
                    player(words[1]).placeBlock(block(player(words[1]), words), Material.valueOf(words[5].toUpperCase()));
                    break;
                case "sign":
                    // The player puts up a sign and writes its lines, split by '|'.
                    need(words, 6, "sign <name> <x> <y> <z> <line>|<line>|...");
                    Block signBlock = block(player(words[1]), words);
                    player(words[1]).placeBlock(signBlock, Material.SIGN_POST);
                    Sign sign = (Sign) signBlock.getState();
                    String[] signLines = rest(line, 5).split("\\|");
                    for (int i = 0; i < signLines.length && i < 4; i++) {
                        sign.setLine(i, signLines[i]);
                    }
                    sign.update();
                    break;
                case "open":
                    need(words, 5, "open <name> <x> <y> <z>");
                    player(words[1]).openChest(block(player(words[1]), words));
                    break;
                case "move":
                    need(words, 5, "move <name> <x> <y> <z> [<yaw> <pitch>]");
                    CraftPlayer mover = player(words[1]);
                    Location from = mover.getLocation();
                    mover.moveTo(new Location(from.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                            Double.parseDouble(words[4]), words.length > 6 ? Float.parseFloat(words[5]) : from.getYaw(),
                            words.length > 6 ? Float.parseFloat(words[6]) : from.getPitch()));
                    break;
                case "spectate":
                    need(words, 3, "spectate <name> <player>");
                    player(words[1]).teleport(player(words[2]).getLocation(), TeleportCause.SPECTATE);
                    break;
                case "look":
                    need(words, 2, "look <name> | look world [name]");
                    look(words);
                    break;
                default:
                    server.dispatchCommand(server.getConsoleSender(), line);
                    break;
            }
        } catch (BadLineException e) {
            System.out.println(e.getMessage());
        } catch (Throwable t) {
            System.out.println("Unexpected exception while running console line \"" + line + "\"");
            t.printStackTrace(System.out);
        }
    }

    private void look(String[] words) {
        if (!words[1].equals("world")) {
            System.out.println(player(words[1]).describe());
            return;
        }
        if (words.length > 2) {
            World world = server.getWorld(words[2]);
            if (world == null) {
                throw new BadLineException("No world named " + words[2] + ".");
            }
            System.out.println(((CraftWorld) world).describe());
            return;
        }
        for (World world : server.getWorlds()) {
            System.out.println(((CraftWorld) world).describe());
        }
    }

    private CraftPlayer player(String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) {
            throw new BadLineException("No player named " + name + " is online.");
        }
        return (CraftPlayer) player;
    }

    /**
     * The entity with that id in any world.
     */
    private Entity entity(int id) {
        for (World world : server.getWorlds()) {
            for (Entity entity : world.getEntities()) {
                if (((CraftEntity) entity).getHandle().getId() == id) {
                    return entity;
                }
            }
        }
        throw new BadLineException("No entity with id " + id + ".");
    }

    /**
     * The block at words[2..4] in the player's world.
     */
    private static Block block(Player player, String[] words) {
        return player.getWorld().getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
    }

    private static ClickType clickType(String word) {
        switch (word.toLowerCase()) {
            case "left":
                return ClickType.LEFT;
            case "right":
                return ClickType.RIGHT;
            case "shift":
                return ClickType.SHIFT_LEFT;
            case "shift-right":
                return ClickType.SHIFT_RIGHT;
            default:
                throw new BadLineException("Click with left, right, shift or shift-right.");
        }
    }

    /**
     * The line after its first count words.
     */
    private static String rest(String line, int count) {
        String[] parts = line.split(" +", count + 1);
        return parts[count];
    }

    private static void need(String[] words, int count, String usage) {
        if (words.length < count) {
            throw new BadLineException("Usage: " + usage);
        }
    }

    /**
     * A console line that does not fit its verb; only its message is printed.
     */
    private static final class BadLineException extends RuntimeException {
        BadLineException(String message) {
            super(message);
        }
    }
}
