/*
 * Adds a timed ghost-gem drop on top of a regular generator. Starting the generator schedules one
 * repeating task that adds 20 to a counter on each run. Once the counter reaches the threshold
 * from getGemTicks, the task drops one gem at the drop location and resets the counter. The
 * threshold depends on the generator type and on how many teams are still alive. Each dropped item
 * is recorded in the inherited items map under its generated display name.
 */
package net.fenvolix.minigames.bedwars.addons.halloween.generator;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import net.syneren.minigames.bedwars.core.shop.Currency;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.generator.Generator;
import net.fenvolix.minigames.bedwars.generator.type.GeneratorType;
import net.fenvolix.minigames.core.addons.halloween.GhostGem;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class HalloweenGenerator extends Generator {

    /**
     * Ticks counted since the last gem drop. The scheduled task and setHalloweenTicks both write
     * it.
     */
    private int halloweenTicks = 0;
    /**
     * Set once the gem task is scheduled, so a later startGenerator call does not schedule a
     * second one.
     */
    private boolean isStarted = false;
    private final Random random = new Random();

    public HalloweenGenerator(GeneratorType generatorType, Location blockLocation) {
        super(generatorType, blockLocation);
    }

    /**
     * Index 0 is the normal interval and index 1 the endgame interval, used only for MAIN
     * generators.
     */
    private int[] getBaseTicks() {
        return new int[] { 2400, 6000 };
    }

    /**
     * Same index layout as getBaseTicks, used for every type other than MAIN.
     */
    private int[] getMiddleTicks() {
        return new int[] { 4800, 12000 };
    }

    /**
     * Endgame means two or fewer teams alive.
     */
    private boolean isEndgame() {
        return BedWarsPlugin.getInstance().getBedWarsTeamManager().getTeamsAlive().size() < 3;
    }

    /**
     * Example: a MAIN generator with four teams alive takes 2400, and a team size of 2 or more
     * makes it 3600. In endgame the same generator takes 6000, which becomes 9000.
     */
    protected int getGemTicks() {
        int tick;
        if (generatorType == GeneratorType.MAIN) {
            tick = getBaseTicks()[isEndgame() ? 1 : 0];
            if (BedWarsPlugin.getInstance().getBedWarsTeamManager().getTeamSize() >= 2) {
                tick = (int) (tick * 1.5);
            }
        } else {
            tick = getMiddleTicks()[isEndgame() ? 1 : 0];
        }
        return tick;
    }

    @Override
    public void startGenerator() {
        // The parent start runs on every call; only the gem task is guarded by isStarted.
        super.startGenerator();
        if (isStarted) return;
        SynerenRunnable runnable = new SynerenRunnable() {
            @Override
            public void run() {
                halloweenTicks += 20;
                // The threshold is recomputed on each run, so entering the endgame lengthens the
                // wait for a gem already in progress. With a threshold of 3600 the gem drops on
                // the 180th run.
                if (halloweenTicks >= getGemTicks()) {
                    dropGem(Currency.GHOST_GEM, 1);
                    halloweenTicks = 0;
                }
            }
        };
        isStarted = true;
        runnable.runTaskTimer(20L, 20L);
        runnables.add(runnable);
    }

    /**
     * DIAMOND gives LEGENDARY about 20% of the time, EMERALD about 50%, and MAIN gives RARE about
     * 40%. Any other type returns null.
     */
    public GhostGem getGemType() {
        if (generatorType == GeneratorType.DIAMOND) {
            return random.nextDouble() > 0.8 ? GhostGem.LEGENDARY : GhostGem.EPIC;
        } else if (generatorType == GeneratorType.EMERALD) {
            return random.nextDouble() > 0.5 ? GhostGem.LEGENDARY : GhostGem.EPIC;
        } else if (generatorType == GeneratorType.MAIN){
            return random.nextDouble() > 0.6 ? GhostGem.RARE : GhostGem.COMMON;
        } else return null;
    }

    private void dropGem(Currency currency, int amount) {
        // The cap is checked once before the loop, and nothing drops when the stored count already
        // meets it.
        if (getSize(currency) >= currency.getGeneratorCap(API.getCoreAPI().getMode(), level)) return;
        for (int i = 0; i < amount; i++) {
            final ItemStack drop = new ItemBuilder(currency.getMaterial())
                    .setName(ThreadLocalRandom.current().nextInt(10, Integer.MAX_VALUE) + "-HALLOWEEN")
                    .toItemStack();
            // Zero velocity keeps the item from scattering off the drop location.
            dropLocation.getWorld().dropItem(dropLocation, drop).setVelocity(new Vector(0, 0, 0));
            items.put(drop.getItemMeta().getDisplayName(), currency);
        }
    }

    /**
     * Lets outside code reposition the gem countdown; for example, 0 restarts the full interval.
     */
    public void setHalloweenTicks(int halloweenTicks) {
        this.halloweenTicks = halloweenTicks;
    }
}
