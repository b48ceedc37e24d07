// Stand-in for CraftBukkit 1.8.8's skull meta: the owner and its game profile (field "profile",
// which carries the Base64 texture).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import com.mojang.authlib.GameProfile;

import java.util.Objects;

import org.bukkit.inventory.meta.SkullMeta;

public class CraftMetaSkull extends CraftMetaItem implements SkullMeta {
    private GameProfile profile;

    @Override
    protected void copyTo(CraftMetaItem meta) {
        super.copyTo(meta);
        if (meta instanceof CraftMetaSkull) {
            ((CraftMetaSkull) meta).profile = profile;
        }
    }

    @Override
    public boolean setOwner(String owner) {
        // Always true here, even for names over 16 characters, which CraftBukkit refuses by
        // returning false.
        profile = owner == null ? null : new GameProfile(null, owner);
        return true;
    }

    @Override
    public CraftMetaSkull clone() {
        return (CraftMetaSkull) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(profile, ((CraftMetaSkull) o).profile);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
