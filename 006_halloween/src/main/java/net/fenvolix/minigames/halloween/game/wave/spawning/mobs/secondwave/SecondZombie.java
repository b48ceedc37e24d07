/*
 * Equips a pumpkin-helmeted zombie with random health, iron chestplate and boots, and a sword
 * drawn from a weighted table. The held sword and its melee damage come from the same index into
 * two parallel arrays. Because of that, the damage stored in metadata always matches the weapon
 * the zombie ends up holding.
 */
package net.fenvolix.minigames.halloween.game.wave.spawning.mobs.secondwave;

import java.util.Random;

import net.fenvolix.minigames.halloween.game.Global;
import net.fenvolix.minigames.halloween.game.HalloweenMetadata;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.WaveMob;
import net.fenvolix.minigames.halloween.metadata.Metadata;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.NumberConversions;

public class SecondZombie extends WaveMob<Zombie> {

    /**
     * Weapons are ordered from weakest to strongest. Index i here pairs with damage[i], so both
     * arrays must keep the same length and order.
     */
    private static final ItemStack[] items = {
            new ItemStack(Material.GOLD_SWORD),
            new ItemStack(Material.IRON_SWORD),
            new ItemStack(Material.DIAMOND_SWORD),
            new ItemBuilder(Material.DIAMOND_SWORD).addUnsafeEnchantment(Enchantment.DURABILITY, 1).toItemStack()
    };

    private static final double[] damage = {
            6D, 6.5D, 7D, 7.5D
    };

    public SecondZombie() {
        super(Zombie.class);
    }

    @Override
    public void applyEffects(Zombie entity) {
        // Maximum health is 25 to 44. The next line sets current health to that maximum so the mob
        // spawns at full health.
        entity.setMaxHealth(25 + new Random().nextInt(20));
        entity.setHealth(entity.getMaxHealth());
        entity.getEquipment().setHelmet(new ItemStack(Material.PUMPKIN));
        entity.getEquipment().setItemInHand(new ItemStack(Material.STONE_SWORD));
        entity.getEquipment().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
        entity.getEquipment().setBoots(new ItemStack(Material.IRON_BOOTS));

        // Squaring the roll biases the pick toward the weaker items
        final int index = NumberConversions.floor(items.length * Math.pow(Global.RANDOM.nextDouble(), 2));
        // r squared stays in [0,1), so the index is always 0 to 3. r below 0.5 gives 0 (half the
        // time), up to about 0.707 gives 1, and up to about 0.866 gives 2; anything higher gives
        // 3. For example, r=0.8 gives floor(4*0.64)=2, which is the plain diamond sword with 7
        // damage.
        entity.getEquipment().setItemInHand(items[index]);
        Metadata.provideForEntity(entity).put(HalloweenMetadata.MELEE_DAMAGE, damage[index]);
    }

    @Override
    public String getName() {
        return "Pumpy Zombie";
    }
}
