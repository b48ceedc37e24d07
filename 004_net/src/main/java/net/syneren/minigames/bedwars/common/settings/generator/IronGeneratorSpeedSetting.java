/*
 * Generator speed setting labelled "Iron" with colour code "&f", whose getMaterial override
 * reports Material.IRON_INGOT as the item it concerns.
 */
package net.syneren.minigames.bedwars.common.settings.generator;

import net.syneren.minigames.bedwars.common.settings.AbstractGeneratorSetting;

import org.bukkit.Material;

public class IronGeneratorSpeedSetting extends AbstractGeneratorSetting {
    public IronGeneratorSpeedSetting() {
        super("Iron", "&f");
    }

    @Override
    public Material getMaterial() {
        return Material.IRON_INGOT;
    }
}
