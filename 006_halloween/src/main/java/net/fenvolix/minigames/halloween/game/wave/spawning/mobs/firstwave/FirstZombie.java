/*
 * Builds the wave-one zombie with a pumpkin helmet, leather chestplate and wooden axe, up to four
 * extra health and a base melee damage of 5.0.
 */
package net.fenvolix.minigames.halloween.game.wave.spawning.mobs.firstwave;

import java.util.Random;

import net.fenvolix.minigames.halloween.game.HalloweenMetadata;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.WaveMob;
import net.fenvolix.minigames.halloween.metadata.Metadata;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;

public class FirstZombie extends WaveMob<Zombie> {
    public FirstZombie() {
        super(Zombie.class);
    }

    @Override
    public void applyEffects(Zombie entity) {
        // Adds 0 to 4 to the spawn max health; health is then set to the new maximum so the zombie
        // starts full.
        entity.setMaxHealth(entity.getMaxHealth() + new Random().nextInt(5));
        entity.setHealth(entity.getMaxHealth());

        entity.getEquipment().setHelmet(new ItemStack(Material.PUMPKIN));
        entity.getEquipment().setChestplate(new ItemBuilder(Material.LEATHER_CHESTPLATE).toItemStack());
        entity.getEquipment().setItemInHand(new ItemStack(Material.WOOD_AXE));

        // Each hit then deals 5.0 times a random factor in [1, 1.4), so 5.0 to 7.0.
        Metadata.provideForEntity(entity).put(HalloweenMetadata.MELEE_DAMAGE, 5.0);
    }

    @Override
    public String getName() {
        return "Pumpy Zombie";
    }
}
