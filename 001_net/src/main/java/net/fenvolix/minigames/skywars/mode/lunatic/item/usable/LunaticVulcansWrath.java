/*
 * Announces the user to everyone, gives the user's living teammates fire resistance, and plays
 * thunder to all users. It then starts a task that rains small fireballs on every non-spectating
 * player who is not the user or one of their teammates. The task repeats every half second until
 * it has run enough times or the user leaves, dies or becomes invalid.
 */
package net.fenvolix.minigames.skywars.mode.lunatic.item.usable;

import java.util.Random;

import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lunatic.LunaticSpecialItem;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.SmallFireball;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class LunaticVulcansWrath extends LunaticSpecialItem {
    @Override
    public ItemStack getItemStack() {
        return new ItemBuilder(Material.BLAZE_POWDER)
                .setName("&4&lVulcans Wrath")
                .addLoreLines("&7A special item.",
                        "",
                        "&7This &4fireball&7 will rain down",
                        "&7fireballs on all other players.",
                        "",
                        "&eRight click to use")
                .addEnchantGlow(Enchantment.PROTECTION_ENVIRONMENTAL, 1)
                .hideAttributes()
                .toItemStack();
    }

    @Override
    public void onUse(SkyUser user) {
        user.addStat(Stats.VULCAN_WRATH_USED, 1);

        MinigameCore.getGameEngine().broadcast("&7Feel the wrath of &4&l" + user.getDisplayedName() + "&7!");
        // 300 ticks is 15 seconds, which covers the whole fireball run of about 11 seconds.
        user.getTeam().getPlayersAlive().forEach(m -> m.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 300, 1)));
        Users.getUserList(SkyUser.class).forEach(u -> u.playSound(Sound.AMBIENCE_THUNDER));

        // Starts at once and repeats every 10 ticks, that is every half second.
        new SynerenRunnable() {
            int times = 0;

            @Override
            public void run() {
                // Checked before the counter, so a user leaving or dying stops the rain at once.
                if (!user.isOnline() || user.isDead() || !user.isValid()) {
                    cancel();
                    return;
                }

                // The check uses post-increment and does not return after cancel(). times reaches
                // 21 on the 22nd run, which cancels the task but still fires that wave. In total
                // there are 22 waves, about 11 seconds.
                if (times++ > 20) {
                    cancel();
                }

                // Two passes mean each target gets two fireballs per wave, each at its own random
                // height.
                for (int i = 0; i < 2; i++) {
                    for (SkyUser u : Users.getUserList(SkyUser.class)) {
                        if (u.isSpectating())
                            continue;

                        // The same check that skips teammates also skips the user, so the user is
                        // never targeted.
                        if (u.areTeamMates(user) || u.getUserId() == user.getUserId())
                            continue;

                        // nextInt(15)+5 places the fireball 5 to 19 blocks above the target. For
                        // example, a draw of 0 gives 5 blocks and a draw of 14 gives 19 blocks.
                        Location location = u.getLocation().clone().add(0, new Random().nextInt(15) + 5, 0);
                        Fireball fireball = (Fireball) location.getWorld().spawn(location, SmallFireball.class);
                        // The fireball moves straight down at 0.7 and does not follow the target
                        // if it moves.
                        fireball.setVelocity(new Vector(0, -0.7, 0));
                        // Setting the user's player as shooter makes the user the source of each
                        // fireball.
                        fireball.setShooter(user.getPlayer());
                    }
                }
            }
        }.runTaskTimer(0, 10L);
    }
}
