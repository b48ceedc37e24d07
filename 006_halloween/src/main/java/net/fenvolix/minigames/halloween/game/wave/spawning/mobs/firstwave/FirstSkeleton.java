/*
 * Builds the wave-one skeleton with a pumpkin helmet, chainmail chestplate and leather boots, a
 * little extra health at random, and a base melee damage that the damage listener later
 * randomises.
 */
package net.fenvolix.minigames.halloween.game.wave.spawning.mobs.firstwave;

import java.util.Random;

import net.fenvolix.minigames.halloween.game.HalloweenMetadata;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.WaveMob;
import net.fenvolix.minigames.halloween.metadata.Metadata;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.entity.Skeleton;
import org.bukkit.inventory.ItemStack;

public class FirstSkeleton extends WaveMob<Skeleton> {
    public FirstSkeleton() {
        super(Skeleton.class);
    }

    @Override
    public void applyEffects(Skeleton entity) {
        // nextInt(10) adds 0 to 9 to the max health the skeleton spawned with.
        entity.setMaxHealth(entity.getMaxHealth() + new Random().nextInt(10));
        // Health is set after the new maximum so the mob spawns at full health.
        entity.setHealth(entity.getMaxHealth());

        entity.getEquipment().setHelmet(new ItemStack(Material.PUMPKIN));
        entity.getEquipment().setChestplate(new ItemBuilder(Material.CHAINMAIL_CHESTPLATE).toItemStack());
        entity.getEquipment().setBoots(new ItemBuilder(Material.LEATHER_BOOTS).toItemStack());

        // Read by customMeleeDamage, which turns 3.5 into 3.5 to 4.9 per hit.
        Metadata.provideForEntity(entity).put(HalloweenMetadata.MELEE_DAMAGE, 3.5);
    }

    @Override
    public String getName() {
        return "Pumpy Skeleton";
    }
}
