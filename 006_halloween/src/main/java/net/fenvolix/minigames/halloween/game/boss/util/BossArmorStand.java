/*
 * Spawns a small, invisible armor stand with no gravity as a boss hologram. It tags the stand in
 * entity metadata with its boss and with BOSS_CAN_HIT set to true, and shows a colored name only
 * when one is given.
 */
package net.fenvolix.minigames.halloween.game.boss.util;

import com.mysql.jdbc.StringUtils;

import net.fenvolix.minigames.halloween.game.HalloweenMetadata;
import net.fenvolix.minigames.halloween.game.boss.Boss;
import net.fenvolix.minigames.halloween.metadata.Metadata;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;

public class BossArmorStand {

    public static ArmorStand spawnHologram(Location location, String name, Boss boss) {
        ArmorStand hologram = location.getWorld().spawn(location, ArmorStand.class);
        Metadata.provideForEntity(hologram).put(HalloweenMetadata.BOSS_ENTITY, boss);
        Metadata.provideForEntity(hologram).put(HalloweenMetadata.BOSS_CAN_HIT, true);
        hologram.setVisible(false);
        hologram.setGravity(false);
        hologram.setSmall(true);
        // A null or empty name leaves the stand without a visible name.
        if(!StringUtils.isNullOrEmpty(name)) {
            hologram.setCustomNameVisible(true);
            hologram.setCustomName(Utils.color(name));
        }
        return hologram;
    }
}
