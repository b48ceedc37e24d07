package net.fenvolix.minigames.core.users;

import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.scoreboard.controller.ScoreboardController;

/**
 * A user with a sidebar board of their own.
 */
public interface ScoreboardUser extends User {

    FenvolixBoard getFenvolixBoard();

    void setFenvolixBoard(FenvolixBoard fenvolixBoard);

    /**
     * The user's board, taken from the {@link ScoreboardController} and kept when the user has none yet.
     */
    default FenvolixBoard getOrMakeFenvolixBoard() {
        // Once a board is stored, later calls return it without asking the controller again.
        if (getFenvolixBoard() == null) {
            // Stores the controller's board, so getFenvolixBoard is never null after this call.
            setFenvolixBoard(ScoreboardController.getInstance().getScoreboard(this));
        }
        return getFenvolixBoard();
    }
}
