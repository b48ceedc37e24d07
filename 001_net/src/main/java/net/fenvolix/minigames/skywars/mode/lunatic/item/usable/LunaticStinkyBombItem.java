/*
 * Throws a slime-ball item entity from the user's eyes. A task then checks it every tick until it
 * either disappears or lands. On landing, the item is removed, an explosion sound plays, and every
 * living entity within 2 blocks is blinded and made dizzy. The user is not excluded from this.
 */
package net.fenvolix.minigames.skywars.mode.lunatic.item.usable;

import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lunatic.LunaticSpecialItem;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class LunaticStinkyBombItem extends LunaticSpecialItem {
    @Override
    public ItemStack getItemStack() {
        return new ItemBuilder(Material.SLIME_BALL)
                .addEnchantGlow(Enchantment.PROTECTION_ENVIRONMENTAL, 1)
                .setName("&2&lStinky Bomb")
                .addLoreLines("&7A special item.",
                        "",
                        "&7Throw a &aStinky Bomb &7to make",
                        "&7enemies feel dizzy!",
                        "",
                        "&eRight click to use")
                .toItemStack();
    }

    @Override
    public void onUse(SkyUser user) {
        user.addStat(Stats.STINKY_BOMB_USED, 1);

        // A plain slime ball is used, not the special item stack, so the dropped entity has no
        // name or lore.
        Item item = user.getPlayer().getWorld().dropItem(user.getPlayer().getEyeLocation().clone(), new ItemBuilder(Material.SLIME_BALL).toItemStack());
        // A pickup delay of Integer.MAX_VALUE keeps any player from picking the bomb up while it
        // flies.
        item.setPickupDelay(Integer.MAX_VALUE);
        // Aims along the view direction at 1.2 times its length, plus 0.3 upward to give a short
        // arc.
        item.setVelocity(user.getPlayer().getLocation().getDirection().clone().multiply(1.2).add(new Vector(0, 0.3, 0)));

        // Starts with no delay and repeats every tick. The task is stopped only by one of the
        // cancel() calls below.
        new SynerenRunnable() {
            @Override
            public void run() {
                // The bomb is gone (e.g. fell into the void), so stop waiting for it to land
                if (!item.isValid()) {
                    cancel();
                    return;
                }

                // After remove(), the entity's last location is still read for the sound and the
                // area check.
                if (item.isOnGround()) {
                    item.remove();
                    cancel();

                    item.getLocation().getWorld().playSound(item.getLocation(), Sound.EXPLODE, 1, 0);

                    // The 2-block radius is measured from the landing point, so the thrower is hit
                    // too if standing close.
                    for (Entity e : Utils.getNearbyEntities(item.getLocation(), 2)) {
                        // Blindness lasts 100 ticks (5 s) and nausea 160 ticks (8 s), both at
                        // amplifier 1.
                        if (e instanceof LivingEntity) {
                            ((LivingEntity) e).addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 1));
                            ((LivingEntity) e).addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 160, 1));
                        }
                    }
                }
            }
        }.runTaskTimer(0, 1L);
    }
}
