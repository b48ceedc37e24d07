/*
 * Empty marker interface shared by BossSpawner and Transform.
 */
package net.fenvolix.minigames.halloween.game.boss.effect.interfaces;

public interface BossEffect {
}
