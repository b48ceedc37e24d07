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

public class FourthSkeleton extends WaveMob<Skeleton> {

    public FourthSkeleton() {
        super(Skeleton.class);
    }

    @Override
    public void applyEffects(Skeleton entity) {
        entity.getEquipment().setHelmet(new ItemStack(Material.PUMPKIN));
        entity.getEquipment().setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
        entity.getEquipment().setItemInHand(new ItemBuilder(Material.BOW)
                .addEnchant(Enchantment.ARROW_DAMAGE, 1)
                .addEnchant(Enchantment.ARROW_FIRE, 1)
                .toItemStack());

        // Replaces the spawn max health outright with 40 to 49, unlike the wave-one mobs, which
        // add to it.
        entity.setMaxHealth(40 + new Random().nextInt(10));
        entity.setHealth(entity.getMaxHealth());

        // On true the axe replaces the bow and MELEE_DAMAGE 7.5 is set, giving 7.5 to 10.5 per
        // hit; on false the bow stays and no MELEE_DAMAGE is set here.
        if (new Random().nextBoolean()) {
            entity.getEquipment().setItemInHand(new ItemBuilder(Material.GOLD_AXE)
                    .addEnchant(Enchantment.DAMAGE_ALL, 1)
                    .toItemStack());

            Metadata.provideForEntity(entity).put(HalloweenMetadata.MELEE_DAMAGE, 7.5);
        }
    }

    @Override
    public String getName() {
        return "Skeleton";
    }
}
