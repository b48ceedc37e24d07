package net.fenvolix.minigames.core.items.box.skywars;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

/**
 * The SkyWars cage boxes.
 */
public enum SkyWarsBoxes implements SkyWarsBox {

    /**
     * The plain glass cage.
     */
    DEFAULT(0, new MaterialData(Material.GLASS)),
    /**
     * A marker: choosing it builds one of the player's other boxes, picked at random.
     */
    RANDOM(1, new MaterialData(Material.GLASS));

    private final int id;
    /**
     * RANDOM holds the same glass as DEFAULT, so reading its material directly still gives a plain
     * glass cage.
     */
    private final MaterialData materialData;

    SkyWarsBoxes(int id, MaterialData materialData) {
        this.id = id;
        this.materialData = materialData;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public MaterialData getMaterialData() {
        return materialData;
    }
}
