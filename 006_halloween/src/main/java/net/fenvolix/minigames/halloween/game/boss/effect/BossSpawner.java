/*
 * Boss effect that supplies the living entity for a spawn location and receives spawn, death and
 * evolve callbacks; BossHandler.killBoss calls onDead for kills that are not FORCE.
 */
package net.fenvolix.minigames.halloween.game.boss.effect;

import net.fenvolix.minigames.halloween.game.boss.Boss;
import net.fenvolix.minigames.halloween.game.boss.effect.interfaces.BossEffect;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;

public interface BossSpawner extends BossEffect {

    LivingEntity getEntity(Location location);
    void onSpawn(Boss boss, Location spawnLocation);
    void onDead(Boss boss);
    void onEvolve(Boss boss);

}
