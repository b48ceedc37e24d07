/*
 * Builds the Hercules Boots item and, as a listener, throws back any player hit by a player who
 * wears boots with that exact display name. item() and onHit share the coloured name constant,
 * which is the only way the boots are recognised.
 */
package net.fenvolix.minigames.skywars.mode.lunatic.item.effect;

import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Divine Drop boots: the lunatic mode gives the wearer Strength and Slowness, and the wearer's
 * melee hits throw players back far (the knockback strength is inferred).
 */
public class HerculesBoots implements Listener {

    public static final String name = Utils.color("&6&lHercules Boots");

    public static ItemBuilder item() {
        // Diamond boots with Protection II; the lore only lists the effects, and this builder
        // applies none of them.
        return new ItemBuilder(Material.DIAMOND_BOOTS).setName(name)
                .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2)
                .addLoreLines("&7Special Effect Boots", "", "&7Wearing these boots gives you:", " &8▪ &cStrength 1", " &8▪ &7Slowness 2", " &8▪ &6Heavy knockback");
    }

    @EventHandler(ignoreCancelled = true)
    public void onHit(EntityDamageByEntityEvent e) {
        if (!(e.getDamager() instanceof Player) || !(e.getEntity() instanceof Player)) return;

        ItemStack boots = ((Player) e.getDamager()).getInventory().getBoots();
        // Matched by display name alone, so any boots carrying the same coloured name also trigger
        // the knockback.
        if (boots == null || !boots.hasItemMeta() || !name.equals(boots.getItemMeta().getDisplayName())) return;

        // The attacker's horizontal facing is scaled to length 1.5 and then given a Y of 0.5; for
        // example an attacker facing east sets the victim's velocity to (1.5, 0.5, 0), replacing
        // whatever velocity it had.
        e.getEntity().setVelocity(e.getDamager().getLocation().getDirection().setY(0).normalize().multiply(1.5).setY(0.5));
    }
}
