package net.fenvolix.minigames.skywars.mode.lucky.drops;

import java.util.Random;

import lombok.Getter;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.fight.OwnableDamageSource;
import net.fenvolix.minigames.core.game.fight.OwnableDamageSourceImpl;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.skywars.core.users.SkyUser;

import org.bukkit.Location;
import org.bukkit.entity.Item;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * One thing a gift can hold. open runs at the block where the opened gift stood. A drop that hands
 * out a usable item also returns it from getItem; PlayerLootListener then calls onUse when that
 * item is right-clicked.
 */
@Getter
public abstract class LootDrop {

    /**
     * One generator shared by every drop.
     */
    protected static final Random random = new Random();

    private final String name;
    private final LootDropType type;

    public LootDrop(String name, LootDropType type) {
        this.name = name;
        this.type = type;
    }

    public abstract void open(SkyUser user, Location location);

    /**
     * Null means the drop hands out nothing usable, so onUse is never reached for it.
     */
    public ItemStack getItem() {
        return null;
    }

    /**
     * Returns whether the held item was used up by this use.
     */
    public boolean onUse(SkyUser user) {
        // By default a use consumes nothing.
        return false;
    }

    protected void dropItems(Location location, ItemStack... items) {
        for (ItemStack item : items) {
            // Each item lands near the centre of the gift's block and scatters.
            location.getWorld().dropItemNaturally(location.clone().add(0.5, 0.5, 0.5), item);
        }
    }

    /**
     * Shoots the items up out of the gift, one every 2 ticks, so they rain down around it.
     */
    protected void fountain(Location location, ItemStack... items) {
        new SynerenRunnable() {
            int index = 0;

            @Override
            public void run() {
                // The index moves on once per run, so n items take about 2n ticks. An empty array
                // cancels on the first run.
                if (index >= items.length) {
                    cancel();
                    return;
                }
                // Items start one block up so they leave from the top of the gift.
                Item item = location.getWorld().dropItem(location.clone().add(0.5, 1, 0.5), items[index++]);
                // Example: sideways speed is between -0.15 and 0.15 on x and on z, and upward
                // speed is between 0.6 and 0.8.
                item.setVelocity(new Vector((random.nextDouble() - 0.5) * 0.3, 0.6 + random.nextDouble() * 0.2, (random.nextDouble() - 0.5) * 0.3));
            }
        }.runTaskTimer(0, 2);
    }

    /**
     * Lit TNT at the location. An owner is credited with its hits and kills, as with placed TNT.
     */
    protected TNTPrimed primeTnt(Location location, SkyUser owner, int fuseTicks) {
        TNTPrimed tnt = location.getWorld().spawn(location, TNTPrimed.class);
        // Fuse is in ticks, at 20 a second.
        tnt.setFuseTicks(fuseTicks);

        // Without an owner, or with no fight handler, the TNT is plain and nobody is credited for
        // it.
        if (owner != null && MinigameCore.getGameEngine().getFightHandler() != null) {
            OwnableDamageSource source = new OwnableDamageSourceImpl();
            source.setEntity(tnt);
            source.setOwner(owner);
            source.onSourceExecute();
            MinigameCore.getGameEngine().getFightHandler().getDamageSourceCache().put(source.getUuid(), source);
        }
        return tnt;
    }
}
