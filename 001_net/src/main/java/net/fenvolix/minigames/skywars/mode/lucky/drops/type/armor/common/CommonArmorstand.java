package net.fenvolix.minigames.skywars.mode.lucky.drops.type.armor.common;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;

/**
 * An armour stand wearing a full set where the gift stood; players take the pieces off it.
 */
public class CommonArmorstand extends LootDrop {

    public CommonArmorstand() {
        super("Armor Stand", LootDropType.COMMON);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: an iron or a chainmail set, even odds
        boolean iron = random.nextBoolean();

        // The stand goes in the middle of the gift's block.
        ArmorStand stand = location.getWorld().spawn(location.clone().add(0.5, 0, 0.5), ArmorStand.class);
        // A single coin flip decides all four slots, so one set never mixes iron with chainmail.
        stand.setHelmet(new ItemStack(iron ? Material.IRON_HELMET : Material.CHAINMAIL_HELMET));
        stand.setChestplate(new ItemStack(iron ? Material.IRON_CHESTPLATE : Material.CHAINMAIL_CHESTPLATE));
        stand.setLeggings(new ItemStack(iron ? Material.IRON_LEGGINGS : Material.CHAINMAIL_LEGGINGS));
        stand.setBoots(new ItemStack(iron ? Material.IRON_BOOTS : Material.CHAINMAIL_BOOTS));
    }
}
