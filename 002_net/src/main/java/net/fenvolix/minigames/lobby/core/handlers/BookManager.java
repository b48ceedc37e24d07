package net.fenvolix.minigames.lobby.core.handlers;

import java.util.HashMap;
import java.util.List;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;

import org.bukkit.configuration.ConfigurationSection;

/**
 * The lobby's announcement books, config.yml's "books.<number>" with the lines of each (inferred).
 * A user is shown the highest-numbered book once; it is then kept as read, with the time, in the
 * user's read books (the "announcements" column).
 */
public class BookManager {

    /**
     * Does nothing unless books exist and the user is online. Only the highest-numbered book is
     * ever considered, so an older unread book is skipped once a newer one exists.
     */
    public void showMostRecent(LobbyUser user) {
        ConfigurationSection books = MinigameCore.getConfig().getConfigurationSection("books");
        if (books == null || books.getKeys(false).isEmpty() || !user.isOnline()) {
            return;
        }
        // Every key must be a whole number. Keys "2", "9" and "10" give 10, because they are
        // compared as numbers, not as text. The empty check above keeps getAsInt from throwing.
        int newest = books.getKeys(false).stream().mapToInt(Integer::parseInt).max().getAsInt();

        // A user whose row was just made has no read books yet.
        if (user.getReadBooks() == null) {
            user.setReadBooks(new HashMap<>());
        }
        if (user.getReadBooks().containsKey(newest)) {
            return;
        }

        List<String> lines = books.getStringList(String.valueOf(newest));
        lines.forEach(user::msg);
        // Recorded only after the lines are sent, and that record is what stops a second showing.
        user.getReadBooks().put(newest, System.currentTimeMillis());
    }
}
