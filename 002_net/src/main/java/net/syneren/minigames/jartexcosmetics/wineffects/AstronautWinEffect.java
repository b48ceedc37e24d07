/*
 * Win effect that dresses the winner in white leather armour with a glass helmet and then keeps
 * them hopping as if in low gravity. A task relaunches them whenever they touch the ground and
 * adds a small upward push on every run, stopping when they go offline.
 */
package net.syneren.minigames.jartexcosmetics.wineffects;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class AstronautWinEffect extends AbstractWinEffect implements WinEffect {
    
    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }
    
    /**
     * Returns the name of the WinEffect
     *
     * @return Name of the WinEffect
     */
    @Override
    public String getName() {
        return "Astronaut";
    }
    
    /**
     * Returns the unique ID of the WinEffect
     *
     * @return ID of the WinEffect
     */
    @Override
    public int getId() {
        return 19;
    }
    
    private ItemStack[] getAstronoutGear() {
        // Bukkit fills armour slots from this array in boots, leggings, chestplate, helmet order,
        // so the entries must stay in that order.
        return new ItemStack[]{
                new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(Color.WHITE).setName("Astronaut Boots").toItemStack(), // Boots
                new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(Color.WHITE).setName("Astronaut Leggings").toItemStack(), // Leggings
                new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(Color.WHITE).setName("Astronaut Body").toItemStack(), // Chestplate
                new ItemBuilder(Material.GLASS).setName("Astronaut Helmet").addLoreLines("Astronaut Shoes").toItemStack() // Helmet
        };
    }
    
    @Override
    public void run(GameUser user) {
        
        user.getInventory().setArmorContents(getAstronoutGear());
        
        user.setAllowFlight(true);
        // Keep the user bouncing in low gravity
        new SynerenRunnable() {
            
            @Override
            public void run() {
                if (!user.isOnline()) {
                    cancel();
                    return;
                }
    
                //Cloud particle effect
                ParticleEffect.CLOUD.display(0, 0, 0, 0.1f, 1, user.getLocation());
    
                if (user.isOnGround()) {
                    // The look direction keeps its horizontal part while Y becomes a fixed jump
                    // speed, so each bounce carries the player the way they face.
                    user.setVelocity(user.getLocation().getDirection().setY(0.743693685));
                }
    
                // Flight stays allowed, but any flying the player starts is switched off again on
                // the next run.
                if (user.isFlying()) {
                    user.setFlying(false);
                }
    
                // Adding 0.0425 to the vertical speed on every run offsets part of gravity, which
                // stretches out each hop.
                user.setVelocity(user.getVelocity().setY(user.getVelocity().getY() + 0.0425));
            }
        }.runTaskTimer(0, 0);
    }
}
