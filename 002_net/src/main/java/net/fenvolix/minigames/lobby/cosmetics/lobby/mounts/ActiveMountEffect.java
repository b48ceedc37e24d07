/*
 * Tracks one user's active mount: the Mount cosmetic it shows, the living entity spawned for it
 * (null until spawn is first called), and a timestamp that limits how often the mount's effect
 * plays. MountHandler's runnable calls spawn whenever the entity is missing or invalid and reads
 * and writes the cooldown; stop removes the entity and clears the user's active mount.
 */
package net.fenvolix.minigames.lobby.cosmetics.lobby.mounts;

import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmeticUser;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Mount;
import net.fenvolix.minigames.core.utils.EntityManager;
import net.fenvolix.minigames.lobby.LobbyPlugin;
import net.minecraft.server.v1_8_R3.EntityInsentient;

import org.bukkit.entity.LivingEntity;
import org.bukkit.metadata.FixedMetadataValue;

public class ActiveMountEffect {

    private LobbyCosmeticUser user;
    private LivingEntity entity;
    private Mount<?> mount;
    /**
     * Absolute time in milliseconds after which the effect may play again; starting at 0 lets the
     * first check pass at once.
     */
    private long cooldown = 0;

    public ActiveMountEffect(LobbyCosmeticUser user, Mount<?> mount) {
        this.user = user;
        this.mount = mount;
    }

    public LivingEntity spawn() {
        // The spawned entity is cast to EntityInsentient before taking its Bukkit view, so a mount
        // class that does not extend it fails here with a ClassCastException.
        entity = (LivingEntity) ((EntityInsentient) EntityManager.spawnEntity(user.getLocation(), mount.getEntityClass())).getBukkitEntity();
        // MountListener relies on this "mount" tag to allow riding and to cancel damage.
        entity.setMetadata("mount", new FixedMetadataValue(LobbyPlugin.getInstance(), true));
        return entity;
    }

    public void stop() {
        if (entity != null) {
            entity.remove();
        }
        // Runs even when no entity was ever spawned, so the user's active mount is cleared either
        // way.
        user.setActiveMount(null);
    }

    public LobbyCosmeticUser getUser() {
        return user;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public Mount<?> getMount() {
        return mount;
    }

    public long getCooldown() {
        return cooldown;
    }

    public void setUser(LobbyCosmeticUser user) {
        this.user = user;
    }

    public void setEntity(LivingEntity entity) {
        this.entity = entity;
    }

    public void setMount(Mount<?> mount) {
        this.mount = mount;
    }

    public void setCooldown(long cooldown) {
        this.cooldown = cooldown;
    }
}
