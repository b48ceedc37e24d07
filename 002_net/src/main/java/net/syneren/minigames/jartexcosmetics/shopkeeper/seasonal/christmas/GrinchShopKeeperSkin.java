/*
 * Defines a shopkeeper skin that uses a zombie as the shop entity. Once the zombie has spawned,
 * afterSpawn dresses it in a textured skull helmet, red leather chestplate and boots, and green
 * leggings. The framework reads the rank, entity class, id and name through the other overrides.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.christmas;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Zombie;

public class GrinchShopKeeperSkin extends AbstractShopKeeperSkin {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    @Override
    public Class<? extends Entity> getShopEntity() {
        return Zombie.class;
    }

    @Override
    public void afterSpawn(LivingEntity e) {
        // Guards the cast on the next line. Any entity that is not a zombie is left as it spawned,
        // with no armour applied.
        if (!(e instanceof Zombie)) {
            return;
        }

        ((Zombie) e).setVillager(false);

        // A skull item with data value 3 is the player-head variant, which is the kind that can
        // carry a texture string. The encoded string must be kept exactly as written.
        e.getEquipment().setHelmet(new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3)
                .setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZTgzOGQ2MzBkNDk2ZjIxMjg1ZDQ5MDk5YzNmZDhkOTIxNDQyMTcyYTUxNjBjMWI1ZDQyYTUwODBmOWNmODE4YSJ9fX0=")
                .toItemStack());
        e.getEquipment().setChestplate(new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(Color.RED).toItemStack());
        // The leggings use a custom RGB green of (58, 130, 17) instead of a named Color constant.
        // Each component must lie in 0 to 255, or Color.fromRGB throws.
        e.getEquipment().setLeggings(new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(Color.fromRGB(58, 130, 17)).toItemStack());
        e.getEquipment().setBoots(new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(Color.RED).toItemStack());

    }

    @Override
    public int getId() {
        return 710;
    }

    @Override
    public String getName() {
        return "Grinch";
    }
}
