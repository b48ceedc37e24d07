/*
 * Spawns a creeper where the killed player stands, forces it to have no AI and sets a very long
 * fuse so that it just stands there. After 27 ticks a task plays a huge explosion particle and the
 * explosion sound at the creeper's position, then removes it. No real blast is created, so no
 * blocks or entities are harmed.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.clan;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.util.AIUtils;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.particle.ReflectionUtils;
import net.minecraft.server.v1_8_R3.EntityCreeper;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftCreeper;
import org.bukkit.entity.Creeper;
import org.bukkit.metadata.FixedMetadataValue;

/**
 * 227
 */
public class ExplosiveKillEffect extends AbstractKillEffect implements KillEffect{

    @Override
    public String getName() {
        return "Explosive";
    }

    @Override
    public int getId() {
        return 227;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void run(GameUser user) {
        Creeper creeper = user.getWorld().spawn(user.getLocation(), Creeper.class);

        EntityCreeper nmsCreeper = ((CraftCreeper) creeper).getHandle();
        nmsCreeper.co();

        creeper.setMetadata("armorstandmodification", new FixedMetadataValue(API.getJavaPlugin(), true));
        AIUtils.forceNoAi(creeper);
        // keep the creeper from exploding on its own
        try {
            ReflectionUtils.setValue(nmsCreeper, true, "maxFuseTicks", 999999);
        } catch (Exception e) {
            // If the reflective fuse change fails, only the stack trace is printed; the effect
            // goes on and the creeper is still removed at tick 27.
            e.printStackTrace();
        }

        new SynerenRunnable() {
            @Override
            public void run() {
                // The creeper's location is read when the task runs, not when it spawns.
                ParticleEffect.EXPLOSION_HUGE.display(0, 0, 0, 0.1F, 1, creeper.getLocation(), 128);
                nmsCreeper.makeSound("random.explode", 1.0F, 1.0F);

                // Removing the creeper straight after the sound ends the effect and leaves no
                // entity behind.
                creeper.remove();
            }
        }.runTaskLater(27);
    }

}
