package net.fenvolix.minigames.core.scoreboard;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.ChatColor;

/**
 * How a viewer stands to another player; the board colours that player's name tag by it.
 */
@Getter
@RequiredArgsConstructor
public enum Relation {

    /**
     * The colour is written as the prefix of the name-tag team, so it colours every name in that
     * team.
     */
    TEAM(ChatColor.GREEN),
    ENEMY(ChatColor.RED),
    NEUTRAL(ChatColor.GRAY);

    private final ChatColor color;
}
