/*
 * Contract for building a Boss; each BossType holds one instance.
 */
package net.fenvolix.minigames.halloween.game.boss;

public interface IBoss {

    Boss initializeBoss();

}
