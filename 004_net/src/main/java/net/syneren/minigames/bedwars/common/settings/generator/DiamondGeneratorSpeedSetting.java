/*
 * Generator speed setting labelled "Diamond" with colour code "&b", whose getMaterial override
 * reports Material.DIAMOND as the item it concerns.
 */
package net.syneren.minigames.bedwars.common.settings.generator;

import net.syneren.minigames.bedwars.common.settings.AbstractGeneratorSetting;

import org.bukkit.Material;

public class DiamondGeneratorSpeedSetting extends AbstractGeneratorSetting {
    public DiamondGeneratorSpeedSetting() {
        super("Diamond", "&b");
    }

    @Override
    public Material getMaterial() {
        return Material.DIAMOND;
    }
}
