package net.fenvolix.minigames.halloween.game.wave.spawning.mobs.fourthwave;

import java.util.Random;

import net.fenvolix.minigames.halloween.game.HalloweenMetadata;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.WaveMob;
import net.fenvolix.minigames.halloween.metadata.Metadata;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Skeleton;
import org.bukkit.inventory.ItemStack;

public class FourthWitherSkeleton extends WaveMob<Skeleton> {
    public FourthWitherSkeleton() {
        super(Skeleton.class);
    }

    @Override
    public void applyEffects(Skeleton entity) {
        entity.setSkeletonType(Skeleton.SkeletonType.WITHER);

        entity.getEquipment().setHelmet(new ItemStack(Material.PUMPKIN));
        entity.getEquipment().setChestplate(new ItemStack(Material.GOLD_CHESTPLATE));
        entity.getEquipment().setBoots(new ItemStack(Material.GOLD_BOOTS));

        // A fixed 40 to 49 replaces the spawn max health, and health is then filled to it.
        entity.setMaxHealth(40 + new Random().nextInt(10));
        entity.setHealth(entity.getMaxHealth());

        entity.getEquipment().setItemInHand(new ItemBuilder(Material.IRON_SWORD)
                .addEnchant(Enchantment.DAMAGE_ALL, 1)
                .toItemStack());

        // customMeleeDamage replaces each hit's damage with 10.0 times a factor in [1, 1.4), so
        // 10.0 to 14.0.
        Metadata.provideForEntity(entity).put(HalloweenMetadata.MELEE_DAMAGE, 10.0);
    }

    @Override
    public String getName() {
        return "Spooky Skelly";
    }
}
