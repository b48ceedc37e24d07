/*
 * Starts a chosen wave from the command's single argument and gives every player who is not
 * spectating 10 gold nuggets named "Golden Coin". The number is a zero-based index into
 * WaveManager's wave list and is shown to the sender plus one. A non-numeric argument prints the
 * exception, and the message is sent back to the sender.
 */
package net.fenvolix.minigames.halloween.cmd;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.halloween.core.users.HalloweenUser;
import net.fenvolix.minigames.halloween.game.wave.WaveManager;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.ChatColor;
import org.bukkit.Material;

public class WaveCommand extends Command {
    public WaveCommand(String name) {
        super(name);
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        if(args.length == 1) {

            try {
                // Only a non-numeric argument is caught below; the parsed value goes straight to
                // getWaves().get, so "0" starts the first wave and the reply says "Wave 1".
                int wave = Integer.parseInt(args[0]);

                WaveManager.getInstance().getWaves().get(wave).start();

                user.sendMessage(ChatColor.GREEN + "Wave " + (wave + 1) + " has started.");

                for(HalloweenUser u : Users.getUserList(HalloweenUser.class)) {
                    // Spectators are skipped, so only living players receive the coins.
                    if(u.isSpectating()) {
                        continue;
                    }
                    u.getInventory().addItem(new ItemBuilder(Material.GOLD_NUGGET).setName("&eGolden Coin")
                            .setAmount(10).toItemStack());
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
                user.sendMessage(ChatColor.RED + e.getClass().getSimpleName() + ": " + ChatColor.GRAY + e.getMessage());
            }
        }
    }
}
