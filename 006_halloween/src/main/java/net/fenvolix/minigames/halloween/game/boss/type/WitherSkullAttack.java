/*
 * Wither Skull attack: fires one wither skull at the given player from a point beside and above
 * the boss's head, and hands it to a WitherSkullTask that steers it.
 */
package net.fenvolix.minigames.halloween.game.boss.type;

import net.fenvolix.minigames.halloween.game.boss.Boss;
import net.fenvolix.minigames.halloween.game.boss.effect.BossAttack;
import net.fenvolix.minigames.halloween.game.boss.util.DamageValue;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.entity.WitherSkull;

class WitherSkullAttack extends BossAttack {

    final DamageValue damage = new DamageValue(3, false, 0.5);

    final WyvernBoss wyvern;

    WitherSkullAttack(WyvernBoss wyvern, Boss boss, String name, long delay) {
        super(boss, name, delay);

        this.wyvern = wyvern;
    }

    @Override
    public void run(Player player) {
        Location spawnLocation = boss.getLocation();
        // Turning the yaw by 90 degrees makes the direction point sideways, so the skull spawns
        // 1.7 blocks to the boss's side and 2 blocks up.
        spawnLocation.setYaw(spawnLocation.getYaw() + 90);

        WitherSkull skull = boss.spawn(boss.getEntity().getEyeLocation().add(spawnLocation.getDirection().multiply(1.7d)).add(0, 2, 0), WitherSkull.class, true);

        // Initial speed of 1 toward the player's eyes; a yield of 0 gives the skull's own
        // explosion no power.
        skull.setVelocity(player.getEyeLocation().toVector().subtract(skull.getLocation().toVector()).normalize());
        skull.setYield(0);

        skull.getWorld().playSound(skull.getLocation(), Sound.WITHER_SHOOT, 0.9f, 0f);

        new WitherSkullTask(this, skull, player).runTaskTimer(0, 0);
    }
}
