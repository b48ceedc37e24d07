/*
 * Assigns the members of an arriving party to BedWars teams while the game is still in pre-game
 * and no private game is set. If the party has more members than one team holds, the members are
 * shuffled and taken off in groups of exactly team size, and each group goes to a team with that
 * many free slots. Otherwise the whole party goes to one team. Afterwards every member who still
 * has no team is told so, and the party is marked arrived so that a later event for it does
 * nothing.
 */
package net.fenvolix.minigames.bedwars.team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.craftigames.polar.server.party.event.PartyArrivedEvent;
import net.craftigames.polar.server.party.model.PolarParty;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class BedWarsPartyListener implements Listener {

    @EventHandler
    public void onPartyJoined(PartyArrivedEvent e) {
        if (!GameState.isPreGame() || PolarMinigame.getPrivateGame() != null) {
            return;
        }

        PolarParty party = e.getParty();
        // The arrived flag is set at the end of this handler, so a second arrival event for the
        // same party returns here without reassigning anyone.
        if (party == null || party.isArrived()) {
            return;
        }

        // nothing to arrange when only one member is playing
        if (party.getPlayersPlaying() == 1) {
            return;
        }

        // The party's players are copied into a new list so that the shuffle and the removals
        // below work only on this copy.
        List<Player> players = new ArrayList<>(party.getMembersAsPlayers());
        Collections.shuffle(players);

        // For example, with team size 2 and 5 members, the first pass takes 2 players (3 left) and
        // the second takes 2 (1 left). The last player gets no team and is reported by the check
        // after the branches.
        if (players.size() > BedWarsPlugin.getInstance().getBedWarsTeamManager().getTeamSize()) {
            party.msg(MinigameCore.getPrefix() + "The party will be split up into separate teams.");
            boolean splitting = true;
            // Each pass removes up to team-size players from the front of the list. Once fewer
            // than team-size players remain, the loop stops and those players get no team here.
            while (splitting && !players.isEmpty() && players.size() >= BedWarsPlugin.getInstance().getBedWarsTeamManager().getTeamSize()) {
                List<Player> teamingUp = new ArrayList<>();

                for (int i = 0; i < BedWarsPlugin.getInstance().getBedWarsTeamManager().getTeamSize(); i++) {
                    if (players.size() <= 0) {
                        splitting = false;
                        break;
                    }

                    Player p = players.get(0);
                    teamingUp.add(p);
                    players.remove(0);
                }

                // A team is requested with exactly as many free slots as the group has players. If
                // none is available, the whole group stays without a team here and is reported
                // later.
                BedWarsTeam team = BedWarsPlugin.getInstance().getBedWarsTeamManager().getTeamWithSlots(teamingUp.size());
                if (team != null) {
                    // get every other member in team
                    for (Player player : teamingUp) {
                        BedUser user = Users.getUser(player, BedUser.class);
                        if (user == null) {
                            continue;
                        }


                        StringBuilder builder = new StringBuilder();
                        for (Player p : teamingUp) {
                            // Names are compared rather than objects, so the user's own entry is
                            // left out of the "with" list.
                            if (p.getName().equals(user.getName())) {
                                continue;
                            }
                            builder.append(p.getName()).append(", ");
                        }

                        String teamDisplay = builder.toString();
                        // Trims the trailing ", " left by the loop, so "A, B, " becomes "A, B". If
                        // nobody else is listed, the string is empty and is left unchanged.
                        if (teamDisplay.length() > 2) {
                            teamDisplay = teamDisplay.substring(0, teamDisplay.length()-2);
                        }

                        user.setTeam(team);
                        player.sendMessage(Utils.color(MinigameCore.getPrefix() +
                                "You are placed in team "
                                + team.getColor() + team.getName() + "&7 with " + teamDisplay + "."));
                    }
                }

                teamingUp.clear();
            }
        } else {
            // The slot count asked for is the party's playing count, while members are then taken
            // from the full member list.
            BedWarsTeam team = BedWarsPlugin.getInstance().getBedWarsTeamManager().getTeamWithSlots(party.getPlayersPlaying());
            if (team != null) {
                for (Player u : e.getParty().getMembersAsPlayers()) {
                    BedUser user = Users.getUser(u, BedUser.class);
                    if (user == null) {
                        continue;
                    }

                    user.setTeam(team);
                }
                party.msg(MinigameCore.getPrefix() + "You and your party are now in team "
                        + team.getColor() + team.getName() + "&7.");
            } else {
                // Members who already had a team before this event are not reset in this branch.
                party.msg(MinigameCore.getPrefix() + "We could not fit your party in to one team.");
            }
        }

        // check people that didnt get team
        for (Player player : party.getMembersAsPlayers()) {
            BedUser user = Users.getUser(player, BedUser.class);
            if (user == null) {
                continue;
            }

            if (user.getTeam() == null) {
                player.sendMessage(Utils.color(MinigameCore.getPrefix() + "We were not able to split you up in a team with a party member. :("));
            }
        }

        party.setArrived(true);
    }

}
