/*
 * Base for a named boss ability whose subclasses put their action in run(). It keeps the owning
 * boss for subclasses, a fixed name and an hpPercentage value that can be changed after
 * construction.
 */
package net.fenvolix.minigames.halloween.game.boss.effect;

import net.fenvolix.minigames.halloween.game.boss.Boss;

public abstract class BossUltimate {

    protected final Boss boss;
    private final String name;
    private float hpPercentage;

    public BossUltimate(Boss boss, String name, float hpPercentage) {
        this.boss = boss;
        this.name = name;
        this.hpPercentage = hpPercentage;
    }

    public abstract void run();

    public Boss getBoss() {
        return boss;
    }

    public String getName() {
        return name;
    }

    public float getHpPercentage() {
        return hpPercentage;
    }

    public void setHpPercentage(float hpPercentage) {
        this.hpPercentage = hpPercentage;
    }

}
