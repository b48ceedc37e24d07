/*
 * Builds a skeleton whose armour, weapon and melee damage are rolled in stages. It first gets
 * random health and a baseline damage of 4.5. A coin flip then chooses between a random
 * leggings-and-boots pair and one of two loadouts picked by next(). A final roll sets the held
 * weapon and the damage on every call. Each stage may replace a value an earlier one stored, so
 * the last write to the metadata key is the damage that stands.
 */
package net.fenvolix.minigames.halloween.game.wave.spawning.mobs.thirdwave;

import java.util.Random;

import net.fenvolix.minigames.halloween.game.HalloweenMetadata;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.WaveMob;
import net.fenvolix.minigames.halloween.metadata.Metadata;

import org.bukkit.Material;
import org.bukkit.entity.Skeleton;
import org.bukkit.inventory.ItemStack;

public class ThirdSkeleton extends WaveMob<Skeleton> {

    public ThirdSkeleton() {
        super(Skeleton.class);
    }

    @Override
    public void applyEffects(Skeleton entity) {
        // Rolled up front but read only by the second branch below. next() yields only 1 or 2,
        // each half the time.
        final int random1 = next();
        // Maximum health is 40 to 54.
        entity.setMaxHealth(40 + new Random().nextInt(15));
        entity.setHealth(entity.getMaxHealth());
        Metadata.provideForEntity(entity).put(HalloweenMetadata.MELEE_DAMAGE, 4.5D);

        if (new Random().nextBoolean()) {
            // nextInt(3) returns 0, 1 or 2, so one of the three leggings-and-boots pairs always
            // applies, each a third of the time.
            switch (new Random().nextInt(3)) {
                case 0:
                    entity.getEquipment().setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
                    entity.getEquipment().setBoots(new ItemStack(Material.DIAMOND_BOOTS));
                    break;
                case 1:
                    entity.getEquipment().setLeggings(new ItemStack(Material.IRON_LEGGINGS));
                    entity.getEquipment().setBoots(new ItemStack(Material.DIAMOND_BOOTS));
                    break;
                case 2:
                    entity.getEquipment().setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
                    entity.getEquipment().setBoots(new ItemStack(Material.IRON_BOOTS));
                    break;
            }
        } else {
            // Since next() returns only 1 or 2, one case always runs. Case 1 gives an iron axe, a
            // diamond helmet and 7 damage; case 2 gives a bow, a chainmail chestplate and leather
            // boots.
            switch (random1) {
                case 1:
                    entity.getEquipment().setItemInHand(new ItemStack(Material.IRON_AXE));
                    Metadata.provideForEntity(entity).put(HalloweenMetadata.MELEE_DAMAGE, 7D);
                    entity.getEquipment().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
                    break;
                case 2:
                    entity.getEquipment().setItemInHand(new ItemStack(Material.BOW));
                    entity.getEquipment().setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
                    entity.getEquipment().setBoots(new ItemStack(Material.LEATHER_BOOTS));
                    break;
            }
        }

        // This roll runs on every call and sets both the held item and the damage. A gold sword at
        // 6.5 and a stone sword at 7 each come up a quarter of the time; otherwise the skeleton
        // gets an iron axe at 7.
        if (new Random().nextBoolean()) {
            if (new Random().nextBoolean()) {
                entity.getEquipment().setItemInHand(new ItemStack(Material.GOLD_SWORD));
                Metadata.provideForEntity(entity).put(HalloweenMetadata.MELEE_DAMAGE, 6.5D);
            } else {
                entity.getEquipment().setItemInHand(new ItemStack(Material.STONE_SWORD));
                Metadata.provideForEntity(entity).put(HalloweenMetadata.MELEE_DAMAGE, 7D);
            }
        } else {
            entity.getEquipment().setItemInHand(new ItemStack(Material.IRON_AXE));
            Metadata.provideForEntity(entity).put(HalloweenMetadata.MELEE_DAMAGE, 7D);
        }
    }

    @Override
    public String getName() {
        return "Skeleton";
    }

    /**
     * A coin flip mapped to 1 or 2 to match the case labels in applyEffects.
     */
    private int next() {
        return new Random().nextBoolean() ? 1 : 2;
    }
}
