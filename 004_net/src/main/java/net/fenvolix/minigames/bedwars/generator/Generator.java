/*
 * Runs one resource generator for a bed wars match. It spawns armor-stand labels and a spinning
 * block above the generator, then schedules repeating tasks that drop currency items at its drop
 * location. MAIN generators count runs and drop iron, gold and, at levels 4 and 5, emeralds, with
 * intervals taken from per-level arrays and scaled by decreasedTime, the team mode, team size and
 * the match speed settings. DIAMOND and EMERALD generators count down a field that the hologram
 * task shows, and restart themselves through startGenerator when level changes. Scheduled tasks
 * are kept in runnables so that stop can cancel them and remove the entities list.
 */
package net.fenvolix.minigames.bedwars.generator;

import java.util.concurrent.ThreadLocalRandom;

import net.syneren.minigames.bedwars.common.settings.generator.DiamondGeneratorSpeedSetting;
import net.syneren.minigames.bedwars.common.settings.generator.EmeraldGeneratorSpeedSetting;
import net.syneren.minigames.bedwars.common.settings.generator.GoldGeneratorSpeedSetting;
import net.syneren.minigames.bedwars.common.settings.generator.IronGeneratorSpeedSetting;
import net.syneren.minigames.bedwars.core.shop.Currency;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.generator.type.GeneratorType;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

public class Generator extends AbstractGenerator {

    /**
     * Divisor for the MAIN generator's iron, gold and emerald tick intervals: the default 1 leaves
     * them unchanged and 2 halves them. Diamond and emerald timers ignore it.
     */
    protected double decreasedTime = 1;
    /**
     * Countdown shown on the DIAMOND hologram and decremented once per run of the diamond task; a
     * drop happens when a run starts with it at 0. The default 35 matches getDiamondTimes()[0].
     */
    protected int diamonddroppedin = 35;
    /**
     * Emerald countdown, handled the same way as diamonddroppedin; the default 65 matches
     * getEmeraldTimes()[0].
     */
    protected int emeraldroppedin = 65;
    /**
     * Run counters for the MAIN task; each goes back to 0 when its drop fires.
     */
    protected int ironTicks = 0;
    protected int goldTicks = 0;
    protected int emeraldTicks = 0;

    public Generator(GeneratorType type, Location blockLocation) {
        super(type, blockLocation);
    }

    /**
     * MAIN gets only an invisible tagged stand; other types also get tier, name and countdown
     * stands plus the spinning block. Bukkit's Location.add changes dropLocation itself and
     * returns it, so the offsets add up: the tier stand sits at +0.5, +3.7, +0.5, the name at 3.4
     * up, the timer at 3.1 up, and spawnAnimation lifts it to 4.0, which is also where later
     * dropItem calls place items.
     */
    public void spawnHolo() {
        if (generatorType == GeneratorType.MAIN) {
            spawnStand("invisible", this.dropLocation)
                .setMetadata("main-generator", new FixedMetadataValue(MinigameCore.getPlugin(), true));
        } else {
            spawnStand(
                "invisible", this.dropLocation
            ).setMetadata("generator", new FixedMetadataValue(MinigameCore.getPlugin(), true));

            ArmorStand tier = spawnStand(
                "&e&lTier &r&f" + level,
                this.dropLocation.add(0.5, 3.7, 0.5)
            );

            // The label is the generator name with the word Generator stripped, placed 0.3 below
            // the tier stand.
            spawnStand("&r" + generatorType.getGeneratorName(true).replace("Generator", ""), this.dropLocation.add(0, -0.3, 0));

            // The type test sends every type other than DIAMOND to the emerald countdown.
            int time = this.generatorType == GeneratorType.DIAMOND ? this.diamonddroppedin : this.emeraldroppedin;
            ArmorStand timer = spawnStand("&eSpawns in &f" + time + " &esecond" + (time == 1 ? "" : "s"),
                this.dropLocation.add(0, -0.3, 0));

            SynerenRunnable r = new SynerenRunnable() {

                // Reads the countdown field and level again on each run, so the labels follow what
                // startGenerator and any level change write; time == 1 selects the singular
                // "second".
                public void run() {
                    int time = generatorType == GeneratorType.DIAMOND ? diamonddroppedin : emeraldroppedin;
                    timer.setCustomName(Utils.color("&eSpawns in &f" + time + " &esecond" + (time == 1 ? "" : "s")));
                    tier.setCustomName(Utils.color("&e&lTier &r&f" + getLevel()));
                }
            };
            // Added to runnables so stop cancels it.
            r.runTaskTimer(0, 20);
            runnables.add(r);
            spawnAnimation(this.dropLocation, generatorType);
        }
    }

    /**
     * Tasks are cancelled before entities are removed, so no running task renames or teleports a
     * removed stand. Afterwards dropLocation is null, so spawnHolo or dropItem would throw a
     * NullPointerException.
     */
    @Override
    public void stop() {
        for (SynerenRunnable runnable : runnables) {
            runnable.cancelIfStarted();
        }

        for (Entity entity : entities) {
            entity.remove();
        }

        entities.clear();
        runnables.clear();
        dropLocation = null;
    }

    /**
     * Places a stand 0.9 above loc with the generator's block as its helmet, then spins it by
     * turning its yaw on every run.
     */
    protected void spawnAnimation(Location loc, GeneratorType type) {
        ArmorStand armorStand = spawnStand("", loc.add(0, 0.9, 0));
        armorStand.setCustomNameVisible(false);
        armorStand.setSmall(false);
        armorStand.setHelmet(new ItemBuilder(type.getBlock()).toItemStack());

        SynerenRunnable runnable = new SynerenRunnable() {

            // location1 is the same Location object as loc, so setting its yaw also changes
            // dropLocation's yaw.
            private final Location location1 = loc;
            Float yaw = location1.getYaw();

            @Override
            public void run() {
                // Yaw steps by 6. From 174 it goes to 180, which is at least 179, so the next run
                // wraps it to -180 and the spin carries on.
                if (yaw >= 179) {
                    yaw = -180f;
                } else {
                    yaw += 6;
                }

                location1.setYaw(yaw);
                armorStand.teleport(location1);
            }
        };
        runnable.runTaskTimer(0, 0);
        runnables.add(runnable);
    }

    /**
     * Base intervals, counted in runs of the MAIN task and indexed by level - 1; getIronTicks(int)
     * scales them.
     */
    public int[] getIronTicks() {
        //sec - 1.5, 1, 1, 1, 1
        return new int[]{30, 20, 20, 20, 20};
    }

    public int[] getGoldTicks() {
        return new int[]{200, 200, 150, 150, 130};
    }

    public int[] getEmeraldTicks() {
        return new int[]{400, 360};
    }

    /**
     * Divides the base by decreasedTime and truncates. It then halves the result in SANTA mode, or
     * otherwise cuts it by a quarter when team size is 3 or more, and finally divides by the iron
     * speed setting. Example: level 1, decreasedTime 1, team size 4 and setting 1 give 30, then
     * 30, then 22 (22.5 truncated), then 22. An index outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getIronTicks(int index) {
        int ironTick = getIronTicks()[index];

        ironTick = (int) (ironTick / this.decreasedTime);

        if (MinigameCore.getTeamManager().getTeamType() == GType.SANTA) {
            ironTick = ironTick / 2;
        } else {
            if (BedWarsPlugin.getInstance().getBedWarsTeamManager().getTeamSize() >= 3) {
                ironTick = (int) (ironTick * 0.75);
            }
        }

        IronGeneratorSpeedSetting setting = API.getPrivateGameAPI().getSetting(IronGeneratorSpeedSetting.class);
        return (int) (ironTick / setting.getValue());
    }

    /**
     * Same steps as getIronTicks(int), but with the gold setting. Example: level 3 in SANTA mode,
     * with decreasedTime 1 and setting 1, gives 150 and then 75.
     */
    public int getGoldTick(int index) {
        int goldTick = getGoldTicks()[index];

        goldTick = (int) (goldTick / this.decreasedTime);

        if (MinigameCore.getTeamManager().getTeamType() == GType.SANTA) {
            goldTick = goldTick / 2;
        } else {
            if (BedWarsPlugin.getInstance().getBedWarsTeamManager().getTeamSize() >= 3)
                goldTick = (int) (goldTick * 0.75);
        }

        GoldGeneratorSpeedSetting setting = API.getPrivateGameAPI().getSetting(GoldGeneratorSpeedSetting.class);
        return (int) (goldTick / setting.getValue());
    }

    /**
     * Like the iron and gold versions but without the SANTA halving, and only indices 0 and 1
     * exist. Example: index 0, team size 3 and the other factors at 1 give 400, then 300.
     */
    public int getEmeraldTick(int index) {
        int emeraldTick = getEmeraldTicks()[index];

        emeraldTick = (int) (emeraldTick / this.decreasedTime);

        if (BedWarsPlugin.getInstance().getBedWarsTeamManager().getTeamSize() >= 3)
            emeraldTick = (int) (emeraldTick * 0.75);

        EmeraldGeneratorSpeedSetting setting = API.getPrivateGameAPI().getSetting(EmeraldGeneratorSpeedSetting.class);
        return (int) (emeraldTick / setting.getValue());
    }

    /**
     * Countdown lengths for EMERALD generator levels 1 to 3, indexed by level - 1.
     */
    public int[] getEmeraldTimes() {
        return new int[]{65, 50, 40};
    }

    /**
     * Unaffected by decreasedTime and SANTA mode. For team size 3 or more, 65 becomes 48 (48.75
     * truncated) before the setting divides it.
     */
    public int getEmeraldTimer(int index) {
        int emeraldTimer = getEmeraldTimes()[index];

        if (BedWarsPlugin.getInstance().getBedWarsTeamManager().getTeamSize() >= 3)
            emeraldTimer = (int) (emeraldTimer * 0.75);

        EmeraldGeneratorSpeedSetting setting = API.getPrivateGameAPI().getSetting(EmeraldGeneratorSpeedSetting.class);
        return (int) (emeraldTimer / setting.getValue());
    }

    public int[] getDiamondTimes() {
        return new int[]{35, 25, 20};
    }

    /**
     * Same scheme as getEmeraldTimer; for team size 3 or more, 35 becomes 26.
     */
    public int getDiamondTimer(int index) {
        int diamondTimer = getDiamondTimes()[index];

        if (BedWarsPlugin.getInstance().getBedWarsTeamManager().getTeamSize() >= 3)
            diamondTimer = (int) (diamondTimer * 0.75);

        DiamondGeneratorSpeedSetting setting = API.getPrivateGameAPI().getSetting(DiamondGeneratorSpeedSetting.class);
        return (int) (diamondTimer / setting.getValue());
    }

    /**
     * Starts one repeating task for the current type and level. Each DIAMOND and EMERALD task
     * watches level; once it changes, the task calls startGenerator to start the task for the new
     * level and then cancels itself. The countdown field is shared, so the current countdown
     * carries over and the new interval only applies after the next drop. A level outside 1 to 3
     * matches no case, so no task starts and those drops stop.
     */
    public void startGenerator() {
        if (generatorType == GeneratorType.MAIN) {
            SynerenRunnable runnable = new SynerenRunnable() {
                public void run() {
                    // The counters rise before the checks, so an interval of 22 gives a drop on
                    // every 22nd run.
                    ironTicks++;
                    goldTicks++;

                    // level selects the array entry as level - 1, so MAIN generators need a level
                    // from 1 to 5 or the array access throws.
                    if (ironTicks >= getIronTicks(level - 1)) {
                        ironTicks = 0;
                        dropItem(Currency.IRON);
                    }

                    if (goldTicks >= getGoldTick(level - 1)) {
                        goldTicks = 0;
                        dropItem(Currency.GOLD);
                    }

                    // Emeralds come from MAIN only at levels 4 and 5. They use index 0 and 1 of
                    // getEmeraldTicks.
                    if (level == 4 || level == 5) {
                        int index = level == 4 ? 0 : 1;

                        // Here the check comes before the increment, and a reset to 0 is followed
                        // by an increment. With interval N, the first emerald comes on run N + 1
                        // after level reaches 4 and later ones every N runs.
                        if (emeraldTicks >= getEmeraldTick(index)) {
                            emeraldTicks = 0;
                            dropItem(Currency.EMERALD);
                        }

                        emeraldTicks++;
                    }
                }

            };
            runnable.runTaskTimer(1, 1);
            runnables.add(runnable);
        } else if (generatorType == GeneratorType.DIAMOND) {
            switch (level) {
                case 1:
                    SynerenRunnable runnable1 = new SynerenRunnable() {

                        public void run() {
                            // Cancels after startGenerator has added the new task, and the return
                            // keeps this run from dropping at the old interval.
                            if (level != 1) {
                                startGenerator();
                                cancel();
                                return;
                            }

                            // Resetting to R and then decrementing gives one drop every R runs.
                            // Example: with R 26 the field reads 25 right after the drop and
                            // starts a run at 0 again 26 runs later.
                            if (diamonddroppedin == 0) {
                                dropItem(Currency.DIAMOND);
                                diamonddroppedin = getDiamondTimer(0);
                            }

                            diamonddroppedin--;
                        }
                    };
                    runnable1.runTaskTimer(19, 19);
                    runnables.add(runnable1);
                    break;
                case 2:
                    SynerenRunnable runnable2 = new SynerenRunnable() {

                        public void run() {
                            if (level != 2) {
                                startGenerator();
                                cancel();
                                return;
                            }

                            if (diamonddroppedin == 0) {
                                dropItem(Currency.DIAMOND);
                                diamonddroppedin = getDiamondTimer(1);
                            }

                            diamonddroppedin--;
                        }
                    };
                    runnable2.runTaskTimer(19, 19);
                    runnables.add(runnable2);
                    break;
                case 3:
                    SynerenRunnable runnable3 = new SynerenRunnable() {

                        public void run() {
                            if (level != 3) {
                                startGenerator();
                                cancel();
                                return;
                            }

                            if (diamonddroppedin == 0) {
                                dropItem(Currency.DIAMOND);
                                diamonddroppedin = getDiamondTimer(2);
                            }

                            diamonddroppedin--;
                        }
                    };
                    runnable3.runTaskTimer(19, 19);
                    runnables.add(runnable3);
                    break;
            }
        } else if (generatorType == GeneratorType.EMERALD) {
            switch (level) {
                case 1:
                    SynerenRunnable runnable1 = new SynerenRunnable() {

                        public void run() {
                            if (level != 1) {
                                startGenerator();
                                cancel();
                                return;
                            }

                            // Same countdown scheme as the diamond tasks, using emeraldroppedin
                            // and getEmeraldTimer.
                            if (emeraldroppedin == 0) {
                                dropItem(Currency.EMERALD);
                                emeraldroppedin = getEmeraldTimer(0);
                            }

                            emeraldroppedin--;
                        }
                    };
                    runnable1.runTaskTimer(20, 20);
                    runnables.add(runnable1);
                    break;
                case 2:
                    SynerenRunnable runnable2 = new SynerenRunnable() {

                        public void run() {
                            if (level != 2) {
                                startGenerator();
                                cancel();
                                return;
                            }

                            if (emeraldroppedin == 0) {
                                dropItem(Currency.EMERALD);
                                emeraldroppedin = getEmeraldTimer(1);
                            }

                            emeraldroppedin--;
                        }
                    };
                    runnable2.runTaskTimer(20, 20);
                    runnables.add(runnable2);
                    break;
                case 3:
                    SynerenRunnable runnable3 = new SynerenRunnable() {

                        public void run() {
                            if (level != 3) {
                                startGenerator();
                                cancel();
                                return;
                            }

                            if (emeraldroppedin == 0) {
                                dropItem(Currency.EMERALD);
                                emeraldroppedin = getEmeraldTimer(2);
                            }

                            emeraldroppedin--;
                        }
                    };
                    runnable3.runTaskTimer(20, 20);
                    runnables.add(runnable3);
                    break;
            }
        }
    }

    /**
     * Single-item form used by every drop in startGenerator.
     */
    @Override
    protected void dropItem(Currency currency) {
        dropItem(currency, 1);
    }

    @Override
    protected void dropItem(Currency currency, int amount) {
        // getSize is compared with the cap for the match mode and level; at or over the cap, the
        // whole call drops nothing. The check runs once per call, so amount is not limited item by
        // item.
        if (getSize(currency) >= currency.getGeneratorCap(API.getCoreAPI().getMode(), level)) return;

        for (int i = 0; i < amount; i++) {
            // random display name identifies this drop in the items map
            ItemStack drop = new ItemBuilder(currency.getMaterial())
                .setName(ThreadLocalRandom.current().nextInt(10, Integer.MAX_VALUE) + "-GENERATOR")
                .toItemStack();

            // Spawns at dropLocation, which spawnHolo has shifted for non-MAIN generators.
            this.dropLocation.getWorld().dropItem(this.dropLocation, drop).setVelocity(new Vector(0, 0, 0));
            // Keyed by the random name, so two drops that draw the same number share one entry.
            items.put(drop.getItemMeta().getDisplayName(), currency);
        }
    }

    public double getDecreasedTime() {
        return decreasedTime;
    }

    public int getDiamonddroppedin() {
        return diamonddroppedin;
    }

    public int getEmeraldroppedin() {
        return emeraldroppedin;
    }

    /**
     * Takes effect on the next MAIN run, since the tick getters read decreasedTime on every call.
     */
    public void setDecreasedTime(double decreasedTime) {
        this.decreasedTime = decreasedTime;
    }

    /**
     * Writes the live countdown that the diamond task decrements and the hologram shows. A
     * negative value keeps decreasing and never starts a run at 0 again.
     */
    public void setDiamonddroppedin(int diamonddroppedin) {
        this.diamonddroppedin = diamonddroppedin;
    }

    public void setEmeraldroppedin(int emeraldroppedin) {
        this.emeraldroppedin = emeraldroppedin;
    }

    /**
     * A value at or past the current interval makes the next MAIN run drop.
     */
    public void setIronTicks(int ironTicks) {
        this.ironTicks = ironTicks;
    }

    public void setGoldTicks(int goldTicks) {
        this.goldTicks = goldTicks;
    }

    public void setEmeraldTicks(int emeraldTicks) {
        this.emeraldTicks = emeraldTicks;
    }
}
