/*
 * Generator speed setting labelled "Gold" with colour code "&e", whose getMaterial override
 * reports Material.GOLD_INGOT as the item it concerns.
 */
package net.syneren.minigames.bedwars.common.settings.generator;

import net.syneren.minigames.bedwars.common.settings.AbstractGeneratorSetting;

import org.bukkit.Material;

public class GoldGeneratorSpeedSetting extends AbstractGeneratorSetting {
    public GoldGeneratorSpeedSetting() {
        super("Gold", "&e");
    }

    @Override
    public Material getMaterial() {
        return Material.GOLD_INGOT;
    }
}
