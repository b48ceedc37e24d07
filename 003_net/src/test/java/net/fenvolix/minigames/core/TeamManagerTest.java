/*
 * Tests how TeamManager picks a team for a joining player. It uses three teams of size three,
 * filled with stub users that are online or offline. JUnit fills the static data folder before
 * TestGame.start runs once for the class, so the core is set up before any team is built.
 */
package net.fenvolix.minigames.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.util.UUID;

import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.game.team.TeamManager;

import org.bukkit.Location;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TeamManagerTest {

    @TempDir
    static File dataFolder;

    @BeforeAll
    static void start() {
        TestGame.start(dataFolder);
    }

    /**
     * Fills Team's abstract parts with the least the manager needs: no spawn, and dead once no
     * player is alive.
     */
    static class TestTeam extends Team<TestGame.TestUser> {
        TestTeam(int size) {
            super(size);
        }

        @Override
        public Location getSpawn() {
            return null;
        }

        @Override
        public boolean isDead() {
            return getPlayersAlive().isEmpty();
        }
    }

    /**
     * The lifecycle hooks do nothing, so the manager holds only the teams the test registers.
     */
    static class TestTeamManager extends TeamManager<TestGame.TestUser, TestTeam> {
        @Override
        public void init() {
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void reloadTeams() {
        }
    }

    private static TestGame.TestUser user(boolean online) {
        UUID uuid = UUID.randomUUID();
        // The name is "p" plus the first eight hex digits of the random id, so users rarely share
        // a name.
        TestGame.TestUser user = new TestGame.TestUser("p" + uuid.toString().substring(0, 8), uuid);
        user.completePlayer(TestGame.player(user.getName(), uuid, online));
        return user;
    }

    /**
     * Each team has room for three. Online members are added before offline ones, so team(manager,
     * 1, 2) adds one online member, then two offline.
     */
    private static TestTeam team(TestTeamManager manager, int online, int offline) {
        TestTeam team = new TestTeam(3);
        manager.registerTeam(team);
        for (int i = 0; i < online + offline; i++) {
            team.addMember(user(i < online));
        }
        return team;
    }

    @Test
    void playersGoToTheEmptiestTeamThatIsNotFullAfterOfflineMembersAreDropped() {
        TestTeamManager manager = new TestTeamManager();
        TestTeam lostTwo = team(manager, 1, 2);
        TestTeam two = team(manager, 2, 0);
        TestTeam full = team(manager, 3, 0);

        // Its three members make lostTwo the largest team. It is expected to be the lowest only
        // once its two offline members are dropped, which the size check after the query confirms.
        assertSame(lostTwo, manager.getLowestMembers());
        assertEquals(1, lostTwo.getMembers().size());
        // A full team must not be offered as having room.
        assertNotSame(full, manager.getFirstEmpty());

        // Bringing lostTwo and two up to three members fills every team, so both queries must
        // return null.
        lostTwo.addMember(user(true));
        lostTwo.addMember(user(true));
        two.addMember(user(true));
        assertNull(manager.getFirstEmpty());
        assertNull(manager.getLowestMembers());
    }
}
