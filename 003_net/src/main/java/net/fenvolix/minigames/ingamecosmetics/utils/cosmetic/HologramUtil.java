package net.fenvolix.minigames.ingamecosmetics.utils.cosmetic;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.metadata.FixedMetadataValue;

public final class HologramUtil {

    private HologramUtil() {
    }

    /**
     * Spawns a line of floating text: an invisible armour stand showing only its name, which
     * nobody can change or hurt, removed after the given ticks.
     */
    public static ArmorStand spawnTemporarily(String text, Location location, int ticks) {
        ArmorStand stand = location.getWorld().spawn(location, ArmorStand.class);
        stand.setVisible(false);
        stand.setGravity(false);
        // As a marker the stand has no hitbox, so it cannot be hit or bumped.
        stand.setMarker(true);
        stand.setCustomName(Utils.color(text));
        stand.setCustomNameVisible(true);
        // Tagged so that this stand can be told apart from other armour stands.
        stand.setMetadata("armorstandmodification", new FixedMetadataValue(API.getJavaPlugin(), true));

        // The stand is removed after the given ticks even while the caller still holds it.
        Schedulers.runTaskLater(stand::remove, ticks);
        return stand;
    }
}
