/*
 * Registers /mapvote, sends a player a row of five clickable rating buttons, and stores the chosen
 * rating off the main thread. The enabled flag starts false and gates both the prompt and the
 * command; requestEnable reports whether the flag should be turned on. Each user's
 * map-vote-allowed flag allows only one rating until it is set again.
 */
package net.fenvolix.minigames.core.game.world;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.function.Consumer;

import lombok.Getter;
import lombok.Setter;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.panda.PandaServerInfo;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

/**
 * Map rating: after a game each player may rate the map from 1 to 5 with /mapvote, once per
 * prompt. Ratings are stored in map_votes under the server's map vote name; a map without one
 * takes no ratings.
 */
public class MapVote extends Command {

    /**
     * MySQL upsert: when the insert hits an existing unique key, only the rating is replaced, so
     * voting again overwrites the earlier rating.
     */
    private static final String INSERT_VOTE = "INSERT INTO map_votes (map_name, user_id, rating) VALUES (?, ?, ?) "
            + "ON DUPLICATE KEY UPDATE rating = VALUES(rating)";

    @Getter
    @Setter
    private boolean enabled = false;

    public MapVote() {
        super("mapvote");
        setPermission(null);
    }

    /**
     * Answers whether this server's map takes ratings, i.e. the server has a map vote name.
     */
    public void requestEnable(Consumer<Boolean> callback) {
        PandaServerInfo me = API.getPandaAPI().getMe();
        // Answers at once on the calling thread; missing server info counts as having no map vote
        // name, which gives false.
        callback.accept(me != null && me.getMapVoteName() != null);
    }

    /**
     * The clickable prompt: one button per rating, each running /mapvote with it.
     */
    public void sendMapRating(GameUser user) {
        if (!enabled || !user.isOnline())
            return;

        TextComponent message = new TextComponent(Utils.color("&7Rate this map: "));
        // Clicking a button, for example [3], makes the client run "/mapvote 3", which arrives
        // back in onUserCommand.
        for (int rating = 1; rating <= 5; rating++) {
            TextComponent button = new TextComponent(Utils.color("&e&l[" + rating + "] "));
            button.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/mapvote " + rating));
            button.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                    new ComponentBuilder(Utils.color("&7Rate &e" + MinigameCore.getGameEngine().getMapName() + " &7with &e" + rating + "/5")).create()));
            message.addExtra(button);
        }

        user.sendMessage(message);
    }

    @Override
    public void onUserCommand(User u, String label, String[] args) {
        GameUser user = Users.getUser(u, GameUser.class);
        if (user == null)
            return;

        if (!enabled) {
            user.msg(MinigameCore.getErrorPrefix() + "This map can not be rated.");
            return;
        }

        if (!user.isMapVoteAllowed()) {
            user.msg(MinigameCore.getErrorPrefix() + "You can not rate this map right now.");
            return;
        }

        int rating;
        try {
            // Only exactly one argument is accepted; none, several or a non-number all become -1
            // and fail the range check below.
            rating = args.length == 1 ? Integer.parseInt(args[0]) : -1;
        } catch (NumberFormatException e) {
            rating = -1;
        }

        if (rating < 1 || rating > 5) {
            user.msg(MinigameCore.getErrorPrefix() + "Usage: /mapvote <1-5>");
            return;
        }

        // The vote is used up before the write is queued, so a failed database write still costs
        // this prompt's vote.
        user.setMapVoteAllowed(false);

        final String mapName = API.getPandaAPI().getMe().getMapVoteName();
        final int userId = user.getUserId();
        final int finalRating = rating;
        // Runs on an async scheduler thread with no delay so the SQL write does not hold up the
        // server thread; errors are printed and sent to error capture, never shown to the player.
        Schedulers.runTaskLaterAsynchronously(() -> {
            try (Connection c = MinigameCore.getDatabaseHandler().getConnection();
                 PreparedStatement statement = c.prepareStatement(INSERT_VOTE)) {
                statement.setString(1, mapName);
                statement.setInt(2, userId);
                statement.setInt(3, finalRating);
                statement.execute();
            } catch (SQLException e) {
                e.printStackTrace();
                MinigameCore.quickSentryCapture(e);
            }
        }, 0L);

        // Sent at once without waiting for the write, so the player is thanked even if the insert
        // fails later.
        user.msg(MinigameCore.getSuccessPrefix() + "Thank you for rating this map &e" + rating + "/5&7!");
    }
}
