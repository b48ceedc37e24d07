/*
 * Turns a spawned skeleton into a wither skeleton with random health and one of two equally likely
 * loadouts. Each loadout sets its own weapon, armour and melee damage in entity metadata. No
 * damage is stored before the switch, so the value depends on next() yielding one of the two case
 * labels.
 */
package net.fenvolix.minigames.halloween.game.wave.spawning.mobs.thirdwave;

import java.util.Random;

import net.fenvolix.minigames.halloween.game.HalloweenMetadata;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.WaveMob;
import net.fenvolix.minigames.halloween.metadata.Metadata;

import org.bukkit.Material;
import org.bukkit.entity.Skeleton;
import org.bukkit.inventory.ItemStack;

public class ThirdWitherSkeleton extends WaveMob<Skeleton> {

    public ThirdWitherSkeleton() {
        super(Skeleton.class);
    }

    @Override
    public void applyEffects(Skeleton entity) {
        // 30 plus 0 to 29 plus 5 gives 35 to 64 maximum health, which the next line fills.
        entity.setMaxHealth(30 + new Random().nextInt(30) + 5);
        entity.setHealth(entity.getMaxHealth());
        entity.setSkeletonType(Skeleton.SkeletonType.WITHER);

        int next = next();
        // Case 1 gives a stone sword, diamond helmet and chainmail chestplate with 9 damage. Case
        // 2 gives a wooden sword, chainmail chestplate and chainmail boots with 8.5 damage.
        switch (next) {
            case 1:
                entity.getEquipment().setItemInHand(new ItemStack(Material.STONE_SWORD));
                entity.getEquipment().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
                entity.getEquipment().setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
                Metadata.provideForEntity(entity).put(HalloweenMetadata.MELEE_DAMAGE, 9D);
                break;
            case 2:
                entity.getEquipment().setItemInHand(new ItemStack(Material.WOOD_SWORD));
                entity.getEquipment().setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
                entity.getEquipment().setBoots(new ItemStack(Material.CHAINMAIL_BOOTS));
                Metadata.provideForEntity(entity).put(HalloweenMetadata.MELEE_DAMAGE, 8.5D);
                break;
        }
    }

    @Override
    public String getName() {
        return "Spooky Skelly";
    }

    /**
     * Returns 1 or 2 with equal odds. Adding a third case to the switch also needs a wider range
     * here.
     */
    private int next() {
        return new Random().nextBoolean() ? 1 : 2;
    }
}
