/*
 * Builds a shopkeeper that looks like a floating figure. afterSpawn turns the zombie body
 * invisible and strips its gear, then equips only a textured head and a black leather chestplate.
 * The visible shape therefore comes entirely from that equipment.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.clan;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EnderShopKeeperSkin extends AbstractShopKeeperSkin {

    @Override
    public Rank getRank() {
        return Rank.RANK_0;
    }

    @Override
    public Class<? extends Entity> getShopEntity() {
        return Zombie.class;
    }

    @Override
    public int getId() {
        return 720;
    }

    @Override
    public void afterSpawn(LivingEntity e) {
        // Stops the equipment changes from being applied to any entity that is not a zombie.
        if (!(e instanceof Zombie)) {
            return;
        }

        // Hides the zombie's own body, so only the worn items below are seen. With particles off,
        // nothing else shows where the body is.
        e.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 0, false, false));
        // Clearing first removes anything the zombie spawned with, and the hand is then set to air
        // explicitly. Leggings and boots are never set, so those slots stay empty.
        e.getEquipment().clear();
        e.getEquipment().setItemInHand(new ItemStack(Material.AIR));
        // A textured head built from an encoded string; the string must be kept byte-exact.
        e.getEquipment().setHelmet(new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjNkYjM1M2QzYzAyODg3MWMwZmFlMGNkMGU3NmE2NWIzOTU3OTU5YmNhMThkMDY1YjY3ZjkxMTdiYWQxOWQ4NCJ9fX0=")
                .toItemStack());
        e.getEquipment().setChestplate(new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(Color.BLACK).toItemStack());
    }

    @Override
    public String getName() {
        return "Ender";
    }
}
