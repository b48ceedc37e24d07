/*
 * Configures a zombie pigman with random health and a gold weapon picked from a weighted table,
 * and stores the matching melee damage in entity metadata. The weapon and the damage share one
 * index into two parallel arrays, so their order and length must stay in step.
 */
package net.fenvolix.minigames.halloween.game.wave.spawning.mobs.thirdwave;

import java.util.Random;

import net.fenvolix.minigames.halloween.game.Global;
import net.fenvolix.minigames.halloween.game.HalloweenMetadata;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.WaveMob;
import net.fenvolix.minigames.halloween.metadata.Metadata;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.PigZombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.NumberConversions;

public class ThirdPigZombie extends WaveMob<PigZombie> {

    private static final ItemStack[] items = {
            new ItemStack(Material.GOLD_AXE),
            new ItemStack(Material.GOLD_SWORD),
            new ItemBuilder(Material.GOLD_SWORD).addUnsafeEnchantment(Enchantment.DURABILITY, 1).toItemStack()
    };

    private static final double[] damage = {
            7.5D, 8D, 9D
    };

    public ThirdPigZombie() {
        super(PigZombie.class);
    }

    @Override
    public void applyEffects(PigZombie entity) {
        // Global.RANDOM.nextInt(10) adds 0 to 9, giving 35 to 44 maximum health.
        entity.setMaxHealth(35 + Global.RANDOM.nextInt(10));
        entity.setHealth(entity.getMaxHealth());

        // Squaring the roll biases the pick toward the weaker items
        final int index = NumberConversions.floor(items.length * Math.pow(Global.RANDOM.nextDouble(), 2));
        // With three items, floor(3*r*r) is 0 for r below about 0.577 (roughly 58% of rolls) and 1
        // up to about 0.816; otherwise it is 2. For example, r=0.9 gives floor(2.43)=2, the
        // enchanted gold sword with 9 damage.
        entity.getEquipment().setItemInHand(items[index]);
        Metadata.provideForEntity(entity).put(HalloweenMetadata.MELEE_DAMAGE, damage[index]);
    }

    @Override
    public String getName() {
        return "Zombie Pigman";
    }

    private int next() {
        return new Random().nextBoolean() ? 1 : 2;
    }
}
