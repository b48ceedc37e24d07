/*
 * Builds one world-particles packet from an effect, a centre and three offset values, then sends
 * it over the connection of each player in the centre's world who is within range and whose lobby
 * user is missing or has particles switched on. All the public overloads end in send. For moving
 * particles the three offsets carry a direction, and for coloured particles they carry the
 * colour's components.
 */
package net.fenvolix.minigames.lobby.cosmetics;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.minecraft.server.v1_8_R3.EnumParticle;
import net.minecraft.server.v1_8_R3.PacketPlayOutWorldParticles;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * Shows cosmetic particles as {@link ParticleEffect} does, but only to the players of the world in
 * range who have the lobby's particle setting on.
 */
public final class LobbyParticles {

    private LobbyParticles() {
    }

    public static void display(ParticleEffect effect, float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center) {
        // With an infinite range, range * range is also infinite, so every player in the world
        // passes the distance check, and range > 256 sets the packet's long-distance flag.
        display(effect, offsetX, offsetY, offsetZ, speed, amount, center, Double.POSITIVE_INFINITY);
    }

    public static void display(ParticleEffect effect, float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
        send(effect, center, range, offsetX, offsetY, offsetZ, speed, amount);
    }

    /**
     * Sends the particle moving in the direction at the speed.
     */
    public static void display(ParticleEffect effect, Vector direction, float speed, Location center, double range) {
        // An amount of 0 makes the client read the offsets as the particle's motion, scaled by
        // speed, instead of as a random spread.
        send(effect, center, range, (float) direction.getX(), (float) direction.getY(), (float) direction.getZ(), speed, 0);
    }

    /**
     * Sends one particle of the colour.
     */
    public static void display(ParticleEffect effect, ParticleEffect.ParticleColor color, Location center, double range) {
        // Amount 0 with speed 1 makes the client read the three offsets as the colour's values.
        send(effect, center, range, color.getValueX(), color.getValueY(), color.getValueZ(), 1F, 0);
    }

    private static void send(ParticleEffect effect, Location center, double range, float offsetX, float offsetY, float offsetZ, float speed, int amount) {
        // EnumParticle.valueOf needs each ParticleEffect constant name to match an EnumParticle
        // name, or it throws IllegalArgumentException. Ranges above 256 set the long-distance
        // flag.
        PacketPlayOutWorldParticles packet = new PacketPlayOutWorldParticles(EnumParticle.valueOf(effect.name()), range > 256,
                (float) center.getX(), (float) center.getY(), (float) center.getZ(), offsetX, offsetY, offsetZ, speed, amount);
        for (Player player : center.getWorld().getPlayers()) {
            LobbyUser user = Users.getUser(player, LobbyUser.class);
            // Players without a LobbyUser still get the packet. Squared distances are compared:
            // with range 10, a player at squared distance 100 or less receives it.
            if ((user == null || user.canSeeParticles()) && player.getLocation().distanceSquared(center) <= range * range) {
                ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
            }
        }
    }
}
