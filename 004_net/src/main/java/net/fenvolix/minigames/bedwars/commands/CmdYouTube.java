/*
 * Handles the "ytfun"/"youtubefun" command, which hands novelty items to operators and to
 * usernames stored in the games_youtubefun table. The constructor starts an asynchronous repeating
 * task that rereads that table and replaces the list's contents. onUserCommand checks the caller
 * against that list on each call. Names are lowercased on both sides, so matching ignores case.
 */
package net.fenvolix.minigames.bedwars.commands;

import com.google.common.collect.Lists;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class CmdYouTube extends Command {

    /**
     * Holds lowercased usernames; the async refresh task writes it and command handling reads it.
     */
    private final List<String> allowedUsers = new ArrayList<>();

    public CmdYouTube() {
        super("ytfun");
        setAliases(Collections.singletonList("youtubefun"));
        setPermission(null);

        // The first refresh runs with no delay, then repeats with a period of 12000.
        Schedulers.runTaskTimerAsynchronously(() -> {
            try (Connection connection = API.getDatabaseHandler().getConnection()) {
                PreparedStatement select = connection.prepareStatement("SELECT * FROM games_youtubefun");
                ResultSet rs = select.executeQuery();
                List<String> names = Lists.newArrayList();
                while (rs.next()) {
                    String realname = rs.getString("username");
                    realname = realname.toLowerCase();
                    names.add(realname);
                }
                // The list is replaced only after the whole result set is read, so an SQLException
                // leaves the previous list in place.
                allowedUsers.clear();
                allowedUsers.addAll(names);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }, 0L, 12000L);
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        // Operators pass regardless of the table; the name is lowercased to match the lowercased
        // stored entries.
        boolean canUse = user.isOp() || allowedUsers.contains(user.getName().toLowerCase());

        if (!canUse) {
            user.msg(MinigameCore.getErrorPrefix() + "This command can only be used by trusted media members. Please contact the media team leader if you believe you should be allowed to use it.");
            return;
        }

        if (args.length == 0) {
            user.msg("");
            user.msg("                    &e&lEpic YouTube Commands");
            user.msg("");
            user.msg("  &e&l* &f/ytfun stick » Get KB 10 stick");
            user.msg("  &e&l* &f/ytfun barrier » Get 8 barriers");
            user.msg("  &e&l* &f/ytfun bedrock » Get 8 bedrock");
            user.msg("  &e&l* &f/ytfun victory » Get epic victory royale paper");
            user.msg("  &e&l* &f/ytfun bow » Get punch bow");
            user.msg("");
            return;
        }

        // The info listing is limited to operators; a non-operator typing "info" matches no item
        // branch below and gets no reply.
        if (args.length == 1 && args[0].equalsIgnoreCase("info") && user.isOp()) {
            user.msg("&e&lAllowed Users:");
            user.msg(allowedUsers.toString());
            return;
        }

        // Each item branch needs exactly one argument and is checked independently; an unknown
        // word or extra arguments give nothing and no message.
        if (args.length == 1 && args[0].equalsIgnoreCase("victory")) {
            user.getInventory().addItem(new ItemBuilder(Material.PAPER).setName("&e#&l1 &9&lVICTORY ROYALE")
                    .addLoreLines("&7Wow, you won!", "&7Wait did you though? Hmm.. weird.").toItemStack());
        }

        if (args.length == 1 && args[0].equalsIgnoreCase("stick")) {
            user.getInventory().addItem(new ItemBuilder(Material.STICK).setName("&6&lPlayer Smacker")
                    .addUnsafeEnchantment(Enchantment.KNOCKBACK, 10)
                    .addLoreLines("&7Don't worry, they don't feel pain.").toItemStack());
        }

        if (args.length == 1 && args[0].equalsIgnoreCase("barrier")) {
            user.getInventory().addItem(new ItemBuilder(Material.BARRIER, 8).toItemStack());
        }

        if (args.length == 1 && args[0].equalsIgnoreCase("bedrock")) {
            user.getInventory().addItem(new ItemBuilder(Material.BEDROCK, 8).toItemStack());
        }

        if (args.length == 1 && args[0].equalsIgnoreCase("bow")) {
            user.getInventory().addItem(new ItemBuilder(Material.BOW).setName("&c&lAnti Stream Snipe")
                    .addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 5)
                    .addLoreLines("&7It is a suprise tool that", "&7will help us later.").toItemStack());
        }
    }

    @Override
    public boolean onConsoleCommand(Sender s, String label, String[] args) {
        // Console senders are always refused, since every item is added to a player inventory.
        s.msg("You must be a player to run this command.");
        return true;
    }
}
