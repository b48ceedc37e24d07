/*
 * AbstractGenerator is the shared state and helpers for resource generators. It holds the type,
 * drop spot, speed, level and spawn count. Subclasses supply the hologram, start logic and item
 * drops. Two helpers spawn armour stands: spawnStand makes name labels and spawnAnimation makes a
 * spinning block on a timer. Both record what they create so stop can cancel the timers, remove
 * the entities and clear the drop location. Events change the level through setLevel.
 */
package net.fenvolix.minigames.bedwars.generator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syneren.minigames.bedwars.core.shop.Currency;
import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.generator.manager.GeneratorManager;
import net.fenvolix.minigames.bedwars.generator.type.GeneratorType;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;

public abstract class AbstractGenerator {

    protected GeneratorType generatorType;
    protected Location dropLocation;
    protected double speed;
    protected int itemsSpawned = 0;
    protected int level = 1;

    protected GeneratorManager manager;
    /**
     * Each entry maps a string key to a currency. getSize counts how many values equal a given
     * currency.
     */
    public Map<String, Currency> items = new HashMap<>();
    /**
     * These two lists collect the timers from spawnAnimation and the stands from spawnStand. stop
     * walks them to cancel and remove everything.
     */
    protected List<SynerenRunnable> runnables = new ArrayList<>();
    protected List<Entity> entities = new ArrayList<>();

    public AbstractGenerator(GeneratorType type, Location blockLocation) {
        this.generatorType = type;
        // Location.add changes blockLocation itself and returns it. For MAIN, the caller's
        // location is therefore shifted half a block on X and Z, to the block centre. Other types
        // use the location as given.
        if (type == GeneratorType.MAIN) this.dropLocation = blockLocation.add(0.5, 0, 0.5);
        else this.dropLocation = blockLocation;
        // The manager is read from the plugin singleton at construction, so it must exist before
        // any generator is built.
        this.manager = BedWarsPlugin.getInstance().getGeneratorManager();
    }

    public abstract void spawnHolo();

    public abstract void startGenerator();

    protected abstract void dropItem(Currency currency);

    protected abstract void dropItem(Currency currency, int amount);

    protected ArmorStand spawnStand(String display, Location loc) {
        ArmorStand as = loc.getWorld().spawn(loc, ArmorStand.class);
        as.setGravity(false);
        as.setCanPickupItems(false);
        // The literal "invisible" keeps the name hidden. Any other text, even an empty one, is
        // coloured and shown.
        if (!display.equals("invisible")) {
            as.setCustomName(Utils.color(display));
            as.setCustomNameVisible(true);
        }
        as.setSmall(true);
        as.setVisible(false);
        // Marker, small and invisible together leave a label with no visible body and no gravity.
        as.setMarker(true);

        entities.add(as);
        return as;
    }

    protected void spawnAnimation(Location loc, GeneratorType type) {
        // loc.add moves loc itself up by 0.9, and the runnable below captures that same raised
        // object.
        ArmorStand armorStand = spawnStand("", loc.add(0, 0.9, 0));

        // These steps hide the empty name again and restore full size, so the helmet block shows
        // at normal scale.
        armorStand.setCustomNameVisible(false);
        armorStand.setSmall(false);
        armorStand.setHelmet(new ItemBuilder(type.getBlock()).toItemStack());

        SynerenRunnable runnable = new SynerenRunnable() {
            private final Location location = loc;
            private Float yaw = location.getYaw();

            @Override
            public void run() {
                // The yaw grows by 6 each run and wraps once it reaches 179. From 174 it goes to
                // 180, then the next run sets it to -180.
                if (yaw >= 179) {
                    yaw = (float) -180;
                } else {
                    yaw += 6;
                }
                location.setYaw(yaw);
                armorStand.teleport(location);
            }
        };
        // Delay and period are both 0.
        runnable.runTaskTimer(0, 0);

        runnables.add(runnable);
    }

    public void stop() {
        for (SynerenRunnable runnable : runnables) {
            // cancelIfStarted is used because a recorded runnable may not have begun yet.
            runnable.cancelIfStarted();
        }
        for (Entity entity : entities) {
            entity.remove();
        }
        entities.clear();
        runnables.clear();
        // After stop, callers get null from getDropLocation.
        dropLocation = null;
    }

    /**
     * For example, values EMERALD, EMERALD and DIAMOND give 2 for EMERALD.
     */
    protected int getSize(Currency currency) {
        int size = 0;
        for (Currency c : items.values()) {
            if (c == currency) size++;
        }
        return size;
    }

    public void setLevel(int i) {
        this.level = i;
    }

    public GeneratorType getGeneratorType() {
        return generatorType;
    }

    public Location getDropLocation() {
        return dropLocation;
    }

    public double getSpeed() {
        return speed;
    }

    public int getItemsSpawned() {
        return itemsSpawned;
    }

    public int getLevel() {
        return level;
    }

    public GeneratorManager getManager() {
        return manager;
    }

    /**
     * These getters return the live collections, so changes made through them affect this
     * generator and what stop cleans up.
     */
    public Map<String, Currency> getItems() {
        return items;
    }

    public List<SynerenRunnable> getRunnables() {
        return runnables;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public void setGeneratorType(GeneratorType generatorType) {
        this.generatorType = generatorType;
    }

    public void setDropLocation(Location dropLocation) {
        this.dropLocation = dropLocation;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setItemsSpawned(int itemsSpawned) {
        this.itemsSpawned = itemsSpawned;
    }

    public void setManager(GeneratorManager manager) {
        this.manager = manager;
    }

    /**
     * These setters replace the collections. stop only clears whichever lists are current at the
     * time.
     */
    public void setItems(Map<String, Currency> items) {
        this.items = items;
    }

    public void setRunnables(List<SynerenRunnable> runnables) {
        this.runnables = runnables;
    }

    public void setEntities(List<Entity> entities) {
        this.entities = entities;
    }
}
