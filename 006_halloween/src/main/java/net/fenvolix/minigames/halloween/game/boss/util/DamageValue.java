/*
 * A mutable holder that pairs a damage amount with a true-damage flag and a per-block decrease
 * value; Lombok generates a getter and setter for each field.
 */
package net.fenvolix.minigames.halloween.game.boss.util;

import lombok.Getter;
import lombok.Setter;

@Getter
public class DamageValue {

    @Setter
    private double damage;
    @Setter
    private boolean trueDamage;
    @Setter
    private double decreasePerBlock;

    public DamageValue(double damage, boolean trueDamage, double decreasePerBlock) {
        this.damage = damage;
        this.trueDamage = trueDamage;
        this.decreasePerBlock = decreasePerBlock;
    }
}
