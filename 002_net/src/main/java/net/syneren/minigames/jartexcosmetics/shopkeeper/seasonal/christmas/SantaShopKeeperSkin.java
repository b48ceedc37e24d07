/*
 * Declares a zombie-based shopkeeper skin. After spawn, it puts a textured player head on the
 * zombie, along with red leather chestplate and boots and white leather leggings. It differs from
 * the other zombie skins only in rank, id, name, head texture and leggings colour.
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

public class SantaShopKeeperSkin extends AbstractShopKeeperSkin {

    @Override
    public Rank getRank() {
        return Rank.RANK_1;
    }

    @Override
    public Class<? extends Entity> getShopEntity() {
        return Zombie.class;
    }

    @Override
    public void afterSpawn(LivingEntity e) {
        // Without this check the Zombie cast would fail. Other entity types are returned
        // untouched.
        if (!(e instanceof Zombie)) {
            return;
        }

        ((Zombie) e).setVillager(false);

        // Data value 3 selects the player-head skull, so the texture string below has an item it
        // can apply to. Keep the string byte-exact.
        e.getEquipment().setHelmet(new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3)
                .setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTRlNDI0YjE2NzZmZWVjM2EzZjhlYmFkZTllN2Q2YTZmNzFmNzc1NmE4NjlmMzZmN2RmMGZjMTgyZDQzNmUifX19")
                .toItemStack());
        e.getEquipment().setChestplate(new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(Color.RED).toItemStack());
        // White leggings sit between the red chestplate and the red boots. Only the leggings
        // colour differs from the Grinch outfit's pattern.
        e.getEquipment().setLeggings(new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(Color.WHITE).toItemStack());
        e.getEquipment().setBoots(new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(Color.RED).toItemStack());
    }

    @Override
    public int getId() {
        return 711;
    }

    @Override
    public String getName() {
        return "Santa";
    }
}
