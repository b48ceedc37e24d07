/*
 * Builds the wave-one wither skeleton with a stone sword, up to four extra health and a base melee
 * damage of 7.0 that the damage listener randomises per hit.
 */
package net.fenvolix.minigames.halloween.game.wave.spawning.mobs.firstwave;

import java.util.Random;

import net.fenvolix.minigames.halloween.game.HalloweenMetadata;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.WaveMob;
import net.fenvolix.minigames.halloween.metadata.Metadata;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.entity.Skeleton;

public class FirstWitherSkeleton extends WaveMob<Skeleton> {
    public FirstWitherSkeleton() {
        super(Skeleton.class);
    }

    @Override
    public void applyEffects(Skeleton entity) {
        // nextInt(5) adds 0 to 4 to the spawn max health, and the next line fills health to that
        // new maximum.
        entity.setMaxHealth(entity.getMaxHealth() + new Random().nextInt(5));
        entity.setHealth(entity.getMaxHealth());

        entity.setSkeletonType(Skeleton.SkeletonType.WITHER);

        entity.getEquipment().setItemInHand(new ItemBuilder(Material.STONE_SWORD).toItemStack());

        // customMeleeDamage scales this to between 7.0 and 9.8 per hit.
        Metadata.provideForEntity(entity).put(HalloweenMetadata.MELEE_DAMAGE, 7.0);
    }

    @Override
    public String getName() {
        return "Spooky Skelly";
    }
}
