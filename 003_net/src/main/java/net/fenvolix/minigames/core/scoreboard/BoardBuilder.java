package net.fenvolix.minigames.core.scoreboard;

import java.util.List;

import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.scoreboard.controller.ScoreboardController;
import net.fenvolix.minigames.core.users.ScoreboardUser;

/**
 * Lays out a whole sidebar: the header is the title, the lines run from the top down and the
 * footer is the bottom line (line 0), so with 11 lines the first is line 11 and the last line 1.
 */
public abstract class BoardBuilder {

    private final User user;

    public BoardBuilder(User user) {
        this.user = user;
    }

    public abstract String getHeader();

    public abstract List<String> getLines();

    public abstract String getFooter();

    /**
     * Writes the layout on the user's board from the ScoreboardController, replacing all former
     * lines, and hands the board to a ScoreboardUser.
     */
    public void apply() {
        FenvolixBoard board = ScoreboardController.getInstance().getScoreboard(this.user);
        // Clears first, so lines of a longer former layout do not linger under the new one.
        board.reset();
        board.setDisplayName(getHeader());
        List<String> lines = getLines();
        for (int i = 0; i < lines.size(); i++) {
            board.setLine(lines.size() - i, lines.get(i));
        }
        board.setLine(0, getFooter());
        // The board is kept on the user only when the user can hold one. Other users get the board
        // written but not stored.
        if (this.user instanceof ScoreboardUser) {
            ((ScoreboardUser) this.user).setFenvolixBoard(board);
        }
    }
}
