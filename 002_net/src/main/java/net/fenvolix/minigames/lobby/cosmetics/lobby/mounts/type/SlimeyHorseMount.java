/*
 * Supplies the mount's horse class, prepares each spawned horse for riding, and gives its
 * repeating effect: slime particles around the horse, with a delay of 500 between showings.
 */
package net.fenvolix.minigames.lobby.cosmetics.lobby.mounts.type;

import net.fenvolix.minigames.lobby.cosmetics.LobbyParticles;
import net.fenvolix.minigames.lobby.cosmetics.lobby.mounts.entity.MountHorseEntity;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.minecraft.server.v1_8_R3.EntityInsentient;

import org.bukkit.Material;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

/**
 * The Slimey Horse: a tamed, saddled horse its rider can steer, dripping slime.
 */
public class SlimeyHorseMount extends AbstractMount<Horse> {

    @Override
    public Class<? extends EntityInsentient> getEntityClass() {
        // The horse class with emptied goal selectors, so the horse does not wander off on its
        // own.
        return MountHorseEntity.class;
    }

    @Override
    public void setupEntity(Horse horse) {
        horse.setTamed(true);
        horse.getInventory().setSaddle(new ItemStack(Material.SADDLE));
    }

    /**
     * Half a second (inferred).
     */
    @Override
    public long effectDelay() {
        return 500L;
    }

    @Override
    public void displayEffect(LivingEntity entity) {
        // The particles are centred one block above the horse's feet, around its body rather than
        // at ground level.
        LobbyParticles.display(ParticleEffect.SLIME, 0.4f, 0.4f, 0.4f, 0f, 8, entity.getLocation().add(0, 1, 0));
    }
}
