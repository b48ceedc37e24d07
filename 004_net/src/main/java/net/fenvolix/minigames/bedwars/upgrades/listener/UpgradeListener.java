/*
 * Gives team upgrades their ongoing area effects with a repeating task that the constructor starts
 * and that does work only while the game is in progress. On each pass it visits every registered
 * team. Alive members near their own spawn get the heal upgrade's effect. Enemies near the bed set
 * off the team's armed traps, which also hit enemies standing close to that intruder. The upgrade
 * objects come from UpgradeType, and the levels are read from each team, so buying an upgrade or
 * using up a trap changes what the next pass does.
 */
package net.fenvolix.minigames.bedwars.upgrades.listener;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.team.BedWarsTeam;
import net.fenvolix.minigames.bedwars.upgrades.UpgradeType;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.GameMode;
import org.bukkit.Location;

public class UpgradeListener {

    public UpgradeListener() {
        // The scheduler gets a delay of 0 and a period of 10, so the first pass runs at once and
        // then repeats on that interval.
        Schedulers.runTaskTimer(() -> {

            if (GameState.getState() != GameState.IN_GAME) return;

            for (BedWarsTeam team : MinigameCore.getTeamManager(BedUser.class, BedWarsTeam.class).getRegisteredTeams().values()) {

                Location bed = team.getBedLocation();
                Location spawn = team.getSpawnLocation();

                // The levels are read once per team per pass. A trap's onEffect calls resetUpgrade
                // on the team, but these locals keep the earlier value, so the nearby-player
                // effects further down still fire in the same pass.
                int FATIGUE = team.getUpgradeLevel(UpgradeType.FATIGUE);
                int ITS_A_TRAP = team.getUpgradeLevel(UpgradeType.ITS_A_TRAP);
                int HEAL = team.getUpgradeLevel(UpgradeType.HEAL);

                if (HEAL >= 1) {
                    for (BedUser user : team.getAliveMembers()) {

                        // 156.25 is 12.5 squared, so only members strictly within 12.5 blocks of
                        // their spawn are healed. A null team is passed because
                        // HealUpgrade.onEffect never reads it.
                        if (
                                user.getGameMode() == GameMode.SPECTATOR ||
                                        user.isSpectating() ||
                                        !(user.getLocation().distanceSquared(spawn) < 156.25)
                        ) continue;

                        UpgradeType.HEAL.getUpgrade().onEffect(user, null, HEAL);
                    }
                }

                if (FATIGUE >= 1 || ITS_A_TRAP >= 1) {
                    for (BedUser user : Users.getUserList(BedUser.class)) {
                        // 64 is 8 squared, so an enemy counts as an intruder at 8 blocks or closer
                        // to the bed. Players with no team and players of the bed's own team are
                        // skipped.
                        if (
                                user.isSpectating() ||
                                        user.getGameMode() == GameMode.SPECTATOR ||
                                        user.getTeam() == null ||
                                        user.getTeam().getTeamID().equals(team.getTeamID()) ||
                                        user.getLocation().distanceSquared(bed) > 64
                        ) continue;

                        if (FATIGUE >= 1) {
                            UpgradeType.FATIGUE.getUpgrade().onEffect(user, team, FATIGUE);
                            for (BedUser nearby : user.getNearbyUser(3, 3, 3, BedUser.class)) {
                                if (nearby.isSpectating()) continue;

                                BedWarsTeam nearbyTeam = nearby.getTeam();

                                // A nearby player whose team is not this team is affected, even
                                // when that player has no team at all.
                                if (!team.equals(nearbyTeam)) {
                                    UpgradeType.FATIGUE.getUpgrade().onEffect(nearby, team, FATIGUE);
                                }
                            }
                        }

                        if (ITS_A_TRAP >= 1) {
                            UpgradeType.ITS_A_TRAP.getUpgrade().onEffect(user, team, ITS_A_TRAP);
                            // The team's doWeeWoo is called once per trap trigger and not once for
                            // each nearby player.
                            team.doWeeWoo();
                            for (BedUser nearby : user.getNearbyUser(3, 3, 3, BedUser.class)) {
                                if (nearby.isSpectating() || team.equals(nearby.getTeam()))
                                    continue;

                                UpgradeType.ITS_A_TRAP.getUpgrade().onEffect(nearby, team, ITS_A_TRAP);
                            }
                        }
                        // Only the first qualifying intruder in the user list triggers the traps
                        // for this team in a pass; any others are left for later passes.
                        break;
                    }
                }
            }

        }, 0L, 10L);
    }

}
