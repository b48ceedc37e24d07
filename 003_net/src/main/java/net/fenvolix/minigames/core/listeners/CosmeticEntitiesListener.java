/*
 * Protects cosmetic entities by their metadata tags and runs two projectile impact effects.
 * Entities tagged "armorstandmodification" cannot be right-clicked or damaged. Damagers tagged
 * "cancel-attack" have their hits cancelled. An "explosive-projectile" clears a radius-5 sphere to
 * air. A "freezer-projectile" turns the non-air blocks in a radius-6 sphere to ice and later
 * clears them.
 */
package net.fenvolix.minigames.core.listeners;

import java.util.List;

import net.fenvolix.minigames.core.utils.BlocksUtil;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class CosmeticEntitiesListener implements Listener {

    /**
     * The same tag check is repeated for the at-entity and plain interact events, so both kinds of
     * right-click on a tagged entity are cancelled.
     */
    @EventHandler
    public void armorstandInteraction(PlayerInteractAtEntityEvent event) {
        if (event.getRightClicked().hasMetadata("armorstandmodification")) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void armorstandInteraction(PlayerInteractEntityEvent event) {
        if (event.getRightClicked().hasMetadata("armorstandmodification")) {
            event.setCancelled(true);
        }
    }

    /**
     * LOWEST priority cancels the hit before other damage listeners see it.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void cosmeticEntityAttack(EntityDamageByEntityEvent event) {
        if (event.getDamager().hasMetadata("cancel-attack")) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void armorstandInteraction(EntityDamageEvent event) {
        if (event.getEntity().hasMetadata("armorstandmodification")) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    @SuppressWarnings("deprecation")
    public void onExplosiveHit(ProjectileHitEvent event) {
        if(event.getEntity().hasMetadata("explosive-projectile")) {

            Location l = event.getEntity().getLocation();

            // Every block in the sphere becomes air, whatever its type, before the sound and
            // particle play at the impact point.
            BlocksUtil.setBlocksSuperFast(BlocksUtil.getSphereAround(l, 5), Material.AIR);

            l.getWorld().playSound(l, Sound.EXPLODE, 1F, 1F);
            ParticleEffect.EXPLOSION_HUGE.display(0F, 0F, 0F, 0F, 1, l, 64D);
        }else if(event.getEntity().hasMetadata("freezer-projectile")) {
            Location l = event.getEntity().getLocation();
            List<Block> blocks = BlocksUtil.getSphereAround(l, 6);
            // Air blocks are dropped so that only existing blocks turn to ice. The same list is
            // reused 10 ticks later to set exactly those blocks to air.
            blocks.removeIf(block -> block.getType() == Material.AIR);

            l.getWorld().playSound(l, Sound.DIG_SNOW, 1f, 1f);
            BlocksUtil.setBlocksSuperFast(blocks, Material.ICE);

            // Ten ticks after impact the ice is cleared with a glass sound. One tick after that,
            // ice-crack particles play at each block's centre, offset by 0.5 on every axis.
            Schedulers.runTaskLater(() -> {

                l.getWorld().playSound(l, Sound.GLASS, 1f,1f);
                BlocksUtil.setBlocksSuperFast(blocks, Material.AIR);

                Schedulers.runTaskLater(() -> blocks.forEach(block -> {
                    ParticleEffect.BLOCK_CRACK.display(new ParticleEffect.BlockData(Material.ICE, (byte) 0), .3f, .3f, .3f, .01f, 2, block.getLocation().add(.5,.5,.5), 64d);
                }), 1l);

            }, 10l);
        }
    }

}
