/*
 * Minions attack: spawns two or three wither skeletons at the boss. Each gets 20 health, a stone
 * sword that never drops, and melee damage from the boss's strongValue of 5. Each is then
 * registered with the boss and given a MinionTask.
 */
package net.fenvolix.minigames.halloween.game.boss.type;

import net.fenvolix.minigames.halloween.game.Global;
import net.fenvolix.minigames.halloween.game.HalloweenMetadata;
import net.fenvolix.minigames.halloween.game.boss.Boss;
import net.fenvolix.minigames.halloween.game.boss.effect.BossAttack;
import net.fenvolix.minigames.halloween.game.boss.util.DamageValue;
import net.fenvolix.minigames.halloween.metadata.Metadata;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.inventory.ItemStack;

class MinionsAttack extends BossAttack {

    final DamageValue damage = new DamageValue(5d, false, 0d);

    final WyvernBoss wyvern;

    MinionsAttack(WyvernBoss wyvern, Boss boss, String name, long delay) {
        super(boss, name, delay);

        this.wyvern = wyvern;
    }

    @Override
    public void run(Player player) {
        // The cap is checked once before spawning, so with 5 extra entities already tracked, up to
        // 3 more can join, reaching 8.
        if (boss.getOtherEntities().size() > 5) return;

        // The bound is redrawn on each check, so the first two skeletons always spawn and the
        // third has a one-in-two chance.
        for (int i = 0; i < 2 + Global.RANDOM.nextInt(2); i++) {
            Skeleton skeleton = boss.spawn(boss.getEntity().getLocation(), Skeleton.class, true);
            skeleton.setSkeletonType(Skeleton.SkeletonType.WITHER);

            skeleton.setMaxHealth(20d);
            skeleton.setHealth(20d);

            Metadata.provideForEntity(skeleton).put(HalloweenMetadata.MELEE_DAMAGE, boss.strongValue(damage.getDamage()));

            skeleton.getEquipment().setItemInHand(new ItemStack(Material.STONE_SWORD));
            skeleton.getEquipment().setItemInHandDropChance(0f);

            boss.addOtherEntity(skeleton);

            new MinionTask(this, skeleton).runTaskTimer(0, 0);
        }
    }

}
