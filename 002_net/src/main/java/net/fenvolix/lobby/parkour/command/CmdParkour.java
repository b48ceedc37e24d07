/*
 * Looks up the caller's ParkourUser and does one of two things. It either lists every course of
 * ParkourModule with that user's best time, or teleports the user to the course whose name matches
 * the arguments, ignoring case. A user without a ParkourUser gets no reply.
 */
package net.fenvolix.lobby.parkour.command;

import net.fenvolix.lobby.parkour.ParkourModule;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.lobby.parkour.Parkour;
import net.fenvolix.minigames.core.lobby.parkour.ParkourUser;
import net.fenvolix.minigames.util.Utils;

/**
 * /parkour lists the loaded courses with the player's best time on each; /parkour <name> takes the
 * player to that course's start point, or onto its start plate when it has none.
 */
public class CmdParkour extends Command {

    public CmdParkour() {
        super("parkour");
        setPermission(null);
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        ParkourUser u = Users.getUser(user, ParkourUser.class);
        if (u == null) {
            return;
        }

        if (args.length == 0) {
            u.msg("&e&lParkours &7(/parkour <name> to go to the start)");
            for (Parkour parkour : ParkourModule.getInstance().getParkours()) {
                // Best times are stored negated, so abs gives the time in milliseconds; -65432
                // becomes 65432 before formatting. A result of 0 means no recorded run.
                int best = Math.abs(u.getFastestTime(parkour));
                u.msg(" &7- &f" + parkour.getName() + " &7" + (best == 0 ? "No score."
                    : "Best time: &a" + Utils.formatMinuteSecondMillis(best)));
            }
            return;
        }

        // Arguments are rejoined with single spaces so names containing spaces match; the first
        // course with that name wins.
        String name = String.join(" ", args);
        for (Parkour parkour : ParkourModule.getInstance().getParkours()) {
            if (name.equalsIgnoreCase(parkour.getName())) {
                // Without a set start point, the player lands at the middle of the start plate's
                // block, half a block in on x and z. The clone leaves the plate's own location
                // unchanged.
                u.teleport(parkour.getStartPoint() != null ? parkour.getStartPoint()
                    : parkour.getStart().getLocation().clone().add(.5, 0, .5));
                return;
            }
        }
        u.msg(MinigameCore.getErrorPrefix() + "No parkour found with name " + name);
    }
}
