/*
 * Spawns three baby zombies at the gift, each named Elf, dressed in red and green leather and
 * holding one item drawn from a four-item list. Killing an elf drops what it holds. The drop gives
 * no held-item use.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.common;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;

/**
 * Santa's elves, baby zombies in green and red, each carrying an item it drops when killed.
 */
public class CommonElves extends LootDrop {

    // inferred: what the elves carry
    private static final Material[] PRESENTS = {Material.IRON_SWORD, Material.GOLDEN_APPLE, Material.ENDER_PEARL, Material.BOW};

    public CommonElves() {
        super("Elves", LootDropType.COMMON);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: three elves
        for (int i = 0; i < 3; i++) {
            // All three spawn on the same spot, centred on the gift block.
            Zombie elf = location.getWorld().spawn(location.clone().add(0.5, 0, 0.5), Zombie.class);
            elf.setBaby(true);
            elf.setCustomName(Utils.color("&a&lElf"));
            elf.setCustomNameVisible(true);

            // Red helmet, green chestplate and boots; no leggings are set.
            elf.getEquipment().setHelmet(new ItemBuilder(Material.LEATHER_HELMET).setLeatherArmorColor(Color.RED).toItemStack());
            elf.getEquipment().setChestplate(new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(Color.GREEN).toItemStack());
            elf.getEquipment().setBoots(new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(Color.GREEN).toItemStack());
            // Each elf draws on its own, a quarter chance per item, so elves can carry the same
            // thing.
            elf.getEquipment().setItemInHand(new ItemStack(PRESENTS[random.nextInt(PRESENTS.length)]));
            // A drop chance of 1 makes the held item fall every time the elf dies.
            elf.getEquipment().setItemInHandDropChance(1F);
        }
    }
}
