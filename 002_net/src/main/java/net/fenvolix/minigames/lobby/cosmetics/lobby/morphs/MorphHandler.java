package net.fenvolix.minigames.lobby.cosmetics.lobby.morphs;

import java.util.HashMap;
import java.util.Map;

import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmeticUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.SynerenRunnable;

import org.bukkit.entity.LivingEntity;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Disguises users as their active morph's mob: the player turns invisible and the mob, which no
 * one can hurt or use, stands in the player's place every tick until the morph stops or the user
 * goes offline.
 */
public class MorphHandler {

    private final Map<LobbyCosmeticUser, LivingEntity> morphs = new HashMap<>();

    public MorphHandler() {
        new SynerenRunnable() {
            @Override
            public void run() {
                // Runs every tick; removeIf lets an offline user's mob be removed and dropped in
                // one pass without a concurrent modification.
                morphs.entrySet().removeIf(entry -> {
                    if (entry.getKey().isOnline()) {
                        entry.getValue().teleport(entry.getKey().getLocation());
                        return false;
                    }
                    entry.getValue().remove();
                    return true;
                });
            }
        }.runTaskTimer(1L, 1L);
    }

    public void start(LobbyCosmeticUser user) {
        // Stopping first removes any earlier mob, so a user never has two.
        stop(user);
        LivingEntity mob = (LivingEntity) user.getWorld().spawnEntity(user.getLocation(), user.getActiveMorph().getEntityType());
        // The same tag the loot box stand carries.
        mob.setMetadata("lobby.pet", new FixedMetadataValue(MinigameCore.getPlugin(), true));
        // Keeps the mob from despawning when no player is near.
        mob.setRemoveWhenFarAway(false);
        // Integer.MAX_VALUE ticks lasts until stop removes it; true replaces any invisibility the
        // user already has, and no particles show.
        user.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 0, false, false), true);
        morphs.put(user, mob);
    }

    public void stop(LobbyCosmeticUser user) {
        // Invisibility is removed only when a mob existed, so stopping an unmorphed user leaves
        // their effects alone.
        LivingEntity mob = morphs.remove(user);
        if (mob != null) {
            mob.remove();
            user.removePotionEffect(PotionEffectType.INVISIBILITY);
        }
    }
}
