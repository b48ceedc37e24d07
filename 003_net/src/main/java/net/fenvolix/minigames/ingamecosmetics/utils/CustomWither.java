package net.fenvolix.minigames.ingamecosmetics.utils;

import net.minecraft.server.v1_8_R3.EntityWither;
import net.minecraft.server.v1_8_R3.PathfinderGoalSelector;
import net.minecraft.server.v1_8_R3.World;

/**
 * A wither whose AI can be stripped and whose attacks and armour can be switched off, for
 * cosmetics and bosses. It is registered in place of the wither (name "Wither", id 64).
 */
public class CustomWither extends EntityWither {

    /**
     * Both flags start true, so a new CustomWither acts as a plain wither until they are switched
     * off.
     */
    private boolean canShootAndExplode = true;
    private boolean protectiveShield = true;

    public CustomWither(World world) {
        super(world);
    }

    /**
     * Drops every goal, so the wither no longer moves or attacks by itself.
     */
    public CustomWither removeGoalSelector() {
        // A new selector holds no goals. The world's profiler is passed when there is one, and
        // null otherwise.
        this.goalSelector = new PathfinderGoalSelector(world != null && world.methodProfiler != null ? world.methodProfiler : null);
        return this;
    }

    /**
     * Drops every targeting goal, so the wither no longer picks targets.
     */
    public CustomWither removeTargetSelector() {
        this.targetSelector = new PathfinderGoalSelector(world != null && world.methodProfiler != null ? world.methodProfiler : null);
        return this;
    }

    /**
     * When false, the wither's own mob tick no longer runs: its heads shoot no skulls, it breaks
     * no blocks and it sets off no explosion.
     */
    public void setCanShootAndExplode(boolean canShootAndExplode) {
        this.canShootAndExplode = canShootAndExplode;
    }

    /**
     * When false, the wither never puts on the armour it wears at half health.
     */
    public void setProtectiveShield(boolean protectiveShield) {
        this.protectiveShield = protectiveShield;
    }

    /**
     * Skipping the wither's own mob tick stops skulls, block breaking and the explosion.
     */
    @Override
    protected void E() {
        if (canShootAndExplode) {
            super.E();
        }
    }

    /**
     * With the shield off this is always false, so the armour never shows.
     */
    @Override
    public boolean cm() {
        return protectiveShield && super.cm();
    }
}
