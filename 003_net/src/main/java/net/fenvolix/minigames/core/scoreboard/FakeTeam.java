package net.fenvolix.minigames.core.scoreboard;

import lombok.Getter;

/**
 * A name-tag team shared by every player with the same prefix, suffix and vanish state; the
 * ScoreboardController keeps one per combination. Each gets its own scoreboard team name.
 */
@Getter
public class FakeTeam {

    /**
     * Ids only ever grow, so each FakeTeam gets its own team name: fake0, fake1 and so on.
     */
    private static int nextId = 0;

    private final String name;
    private final String prefix;
    private final String suffix;
    private final boolean vanish;

    public FakeTeam(String prefix, String suffix, boolean vanish) {
        this.name = "fake" + nextId++;
        this.prefix = prefix;
        this.suffix = suffix;
        this.vanish = vanish;
    }

    /**
     * Compares by content. The team's own prefix and suffix must not be null, and null arguments
     * give false.
     */
    public boolean isSimilar(String prefix, String suffix, boolean vanish) {
        return this.prefix.equals(prefix) && this.suffix.equals(suffix) && this.vanish == vanish;
    }
}
