package net.fenvolix.minigames.core.scoreboard;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.game.team.TeamColor;
import net.fenvolix.minigames.core.utils.FormatUtil;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * A player's own scoreboard: the sidebar with its numbered lines (0 is the bottom line), health
 * under names and in the tab list, and name-tag colours by team or relation.
 * <p>
 * Each line is a scoreboard team whose entry is an invisible colour code, with the text in the
 * team's prefix and suffix (16 characters each), so equal lines such as blanks can repeat.
 */
public class FenvolixBoard {

    /**
     * Every sidebar line team starts with this name; reset removes exactly these teams.
     */
    private static final String LINE_TEAM = "line";
    private static final String RELATION_TEAM = "relation";
    private static final String COLOR_TEAM = "color";

    @Getter
    private final User user;
    private final Scoreboard scoreboard;
    private final Objective sidebar;
    private Objective belowName;
    private Objective listHealth;
    private boolean hidden;

    @Setter
    private int coinsLine = -1;
    @Setter
    private int brainsLine = -1;
    @Setter
    private int onlineLine = -1;
    @Setter
    private int killsLine = -1;
    @Setter
    private int assistsLine = -1;

    public FenvolixBoard(User user, String title) {
        this.user = user;
        this.scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        this.sidebar = this.scoreboard.registerNewObjective("sidebar", "dummy");
        this.sidebar.setDisplaySlot(DisplaySlot.SIDEBAR);
        this.sidebar.setDisplayName(Utils.color(title));
        user.setScoreboard(this.scoreboard);
    }

    public static String getDateFormatted() {
        return "&7" + new SimpleDateFormat("MM/dd/yy").format(new Date());
    }

    public static String getCoinsFormatted(int coins) {
        return "&fCoins: &6" + FormatUtil.format(coins);
    }

    public static String getBrainsFormatted(int brains, int maxBrains) {
        return "&fBrains: &d" + brains + "&7/&d" + maxBrains;
    }

    public static String getOnlineFormatted(int online) {
        return "&fOnline: &a" + FormatUtil.format(online);
    }

    public static String getKitFormatted(String kit) {
        return "&fKit: &a" + kit;
    }

    public static String getPlayersFormatted(int players, int maxPlayers) {
        return "&fPlayers: &a" + players + "/" + maxPlayers;
    }

    public void setDisplayName(String displayName) {
        this.sidebar.setDisplayName(Utils.color(displayName));
    }

    /**
     * Writes the text ('&' colours allowed) on the line, 0 being the bottom line.
     */
    public void setLine(int line, String text) {
        // The colour code plus reset makes an entry that is invisible and unique per line, so
        // lines with equal text do not collide. Line must lie from 0 to ChatColor.values().length
        // - 1, or the lookup throws.
        String entry = ChatColor.values()[line].toString() + ChatColor.RESET;
        Team team = this.scoreboard.getTeam(LINE_TEAM + line);
        if (team == null) {
            team = this.scoreboard.registerNewTeam(LINE_TEAM + line);
            // The entry is added only when the team is made; later calls just rewrite its prefix
            // and suffix.
            team.addEntry(entry);
        }

        String colored = Utils.color(text);
        String prefix = colored;
        String suffix = "";
        if (colored.length() > 16) {
            // A colour code is never cut in two; the suffix goes on in the prefix's colours.
            int cut = colored.charAt(15) == ChatColor.COLOR_CHAR ? 15 : 16;
            prefix = colored.substring(0, cut);
            suffix = ChatColor.getLastColors(prefix) + colored.substring(cut);
            // Text beyond 16 suffix characters is dropped. A 40-character line keeps 16 characters
            // plus the carried colour codes, then is cut at 16.
            if (suffix.length() > 16) {
                suffix = suffix.substring(0, 16);
            }
        }
        team.setPrefix(prefix);
        team.setSuffix(suffix);
        // The score is the line number, and the sidebar sorts by score, highest on top.
        this.sidebar.getScore(entry).setScore(line);
    }

    /**
     * Removes every line, leaving the sidebar empty under its title.
     */
    public void reset() {
        // Copied, because unregistering changes the team set while it is looped over.
        for (Team team : new ArrayList<>(this.scoreboard.getTeams())) {
            // Only line teams are removed. Relation, colour and name-tag teams stay.
            if (team.getName().startsWith(LINE_TEAM)) {
                for (String entry : team.getEntries()) {
                    // Resetting the entry's score takes the line off the sidebar before its team
                    // goes.
                    this.scoreboard.resetScores(entry);
                }
                team.unregister();
            }
        }
    }

    public void updateCoins(int coins) {
        setLine(this.coinsLine, getCoinsFormatted(coins));
    }

    public void updateBrains(int brains, int maxBrains) {
        setLine(this.brainsLine, getBrainsFormatted(brains, maxBrains));
    }

    public void updateOnline(int online) {
        setLine(this.onlineLine, getOnlineFormatted(online));
    }

    /**
     * Hides the sidebar, or shows it again when hidden; the lines keep updating either way.
     */
    public void toggleScoreboard() {
        this.hidden = !this.hidden;
        if (this.hidden) {
            this.scoreboard.clearSlot(DisplaySlot.SIDEBAR);
        } else {
            this.sidebar.setDisplaySlot(DisplaySlot.SIDEBAR);
        }
    }

    /**
     * Shows hearts under every name; updateHealth fills in the values.
     */
    public void useHeartsBelowName() {
        // Made once, since registering a second objective with the same name throws.
        if (this.belowName == null) {
            this.belowName = this.scoreboard.registerNewObjective("belowhealth", "health");
            this.belowName.setDisplaySlot(DisplaySlot.BELOW_NAME);
            this.belowName.setDisplayName(ChatColor.RED + "❤");
        }
    }

    /**
     * Shows health in the tab list; updateHealth fills in the values.
     */
    public void useListHealth() {
        if (this.listHealth == null) {
            this.listHealth = this.scoreboard.registerNewObjective("listhealth", "health");
            this.listHealth.setDisplaySlot(DisplaySlot.PLAYER_LIST);
        }
    }

    /**
     * Writes the player's health, in whole points rounded up, under the name and in the tab list
     * where those are shown.
     */
    public void updateHealth(Player player) {
        // Rounded up, so 19.5 shows 20 and a player with 0.5 health shows 1, not 0.
        int health = (int) Math.ceil(player.getHealth());
        if (this.belowName != null) {
            this.belowName.getScore(player.getName()).setScore(health);
        }
        if (this.listHealth != null) {
            this.listHealth.getScore(player.getName()).setScore(health);
        }
    }

    /**
     * Makes one name-tag team per game team, numbered 0 to teams - 1.
     */
    public void useRelations(int teams) {
        for (int index = 0; index < teams; index++) {
            if (this.scoreboard.getTeam(RELATION_TEAM + index) == null) {
                this.scoreboard.registerNewTeam(RELATION_TEAM + index);
            }
        }
    }

    /**
     * Puts the player in the name-tag team of their game team (index -1 for none) and colours
     * that team by how this board's user stands to it.
     */
    public void updateRelation(Player player, int teamIndex, Relation relation) {
        Team team = this.scoreboard.getTeam(RELATION_TEAM + teamIndex);
        // Index -1 gets a team of its own named "relation-1".
        if (team == null) {
            team = this.scoreboard.registerNewTeam(RELATION_TEAM + teamIndex);
        }
        // The prefix is rewritten on every call, so the last relation written for a team index
        // colours all its players on this board.
        team.setPrefix(relation.getColor().toString());
        addEntry(team, player.getName());
    }

    /**
     * Shows the player's name in the team colour with the team's short name before it, e.g.
     * "R Steve" in red.
     */
    public void addTeamColor(String name, TeamColor color) {
        Team team = this.scoreboard.getTeam(COLOR_TEAM + color.getId());
        if (team == null) {
            team = this.scoreboard.registerNewTeam(COLOR_TEAM + color.getId());
            // The prefix is set only when the team is made, so a colour's look is fixed for the
            // board's life.
            team.setPrefix(Utils.color(color.getChatColor() + "&l" + color.getShortName() + color.getChatColor() + " "));
        }
        addEntry(team, name);
    }

    /**
     * Unregisters every team of the board.
     */
    public void clean() {
        // Unlike reset, this removes line, relation, colour and name-tag teams alike. The copy
        // keeps the loop valid while teams unregister.
        for (Team team : new ArrayList<>(this.scoreboard.getTeams())) {
            team.unregister();
        }
    }

    private void addEntry(Team team, String entry) {
        // An entry belongs to one team per scoreboard, so it leaves its former team first.
        Team former = this.scoreboard.getEntryTeam(entry);
        if (former != null && former != team) {
            former.removeEntry(entry);
        }
        // Adding again is skipped when the entry is already in the team.
        if (!team.hasEntry(entry)) {
            team.addEntry(entry);
        }
    }
}
