/*
 * Collects the lobby users that cosmetics should reach. Each method builds a new list, either from
 * the user registry or from the entities around a location, and skips null users and users in
 * parkour. Two of the three methods also skip users in PvP; the range-based getNearbyPlayers does
 * not check PvP.
 */
package net.fenvolix.minigames.lobby.cosmetics.utils;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public final class CosmeticUtils {

    public static List<LobbyUser> getOnlinePlayers() {
        List<LobbyUser> users = new ArrayList<>();
        for (LobbyUser p : Users.getUserList(LobbyUser.class)) {
            if (p == null) continue;
            if (!p.isParkouring() && !p.isPvping()) {
                users.add(p);
            }
        }

        return users;
    }

    public static List<LobbyUser> getNearbyPlayers(Location location, double range) {
        List<LobbyUser> users = new ArrayList<>();
        // Squaring the range lets the loop compare against distanceSquared without taking a square
        // root. A range of 3 gives 9, so a user 2.9 blocks away (8.41) is kept and one 3.1 away
        // (9.61) is not.
        double rangeSquared = range * range;

        for (LobbyUser p : Users.getUserList(LobbyUser.class)) {
            if (p == null) continue;
            if (!p.isParkouring() && p.getLocation().distanceSquared(location) <= rangeSquared) {
                users.add(p);
            }
        }

        return users;
    }

    public static List<LobbyUser> getNearbyPlayers(Location location, double x, double y, double z) {
        List<LobbyUser> users = new ArrayList<>();

        for (Entity p : location.getWorld().getNearbyEntities(location, x, y, z)) {
            // Entities with NPC metadata are skipped, so only real players are looked up as users.
            // In Bukkit, x, y and z are the half-sizes of the search box around the location.
            if (p instanceof Player && !p.hasMetadata("NPC")) {
                LobbyUser user = Users.getUser(p, LobbyUser.class);
                if (user == null) continue;
                if (!user.isParkouring() && !user.isPvping()) {
                    users.add(user);
                }
            }
        }

        return users;
    }

}
