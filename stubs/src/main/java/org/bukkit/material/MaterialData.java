// Stand-in for Bukkit 1.8.8's org.bukkit.material.MaterialData: a material with its data byte.
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData implements Cloneable {
    private final Material type;
    private byte data = 0;

    public MaterialData(final Material type) {
        this(type, (byte) 0);
    }

    public MaterialData(final Material type, final byte data) {
        this.type = type;
        this.data = data;
    }

    public byte getData() {
        return data;
    }

    public void setData(byte data) {
        this.data = data;
    }

    public Material getItemType() {
        return type;
    }

    @Override
    public String toString() {
        return getItemType() + "(" + getData() + ")";
    }

    @Override
    public int hashCode() {
        // This stub mixes the enum ordinal, where Bukkit's MaterialData mixes the numeric type id,
        // so hash values can differ from Bukkit's.
        return ((getItemType().ordinal() << 8) ^ getData());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MaterialData) {
            MaterialData md = (MaterialData) obj;

            return (md.getItemType() == getItemType() && md.getData() == getData());
        } else {
            return false;
        }
    }

    @Override
    public MaterialData clone() {
        try {
            return (MaterialData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }
}
