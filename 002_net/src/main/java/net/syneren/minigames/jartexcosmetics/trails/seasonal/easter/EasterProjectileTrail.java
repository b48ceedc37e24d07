/*
 * Leaves a trail of skull items behind a flying projectile. Each skull is set from one of six
 * encoded strings, picked at random. run starts a repeating SynerenRunnable that drops one skull
 * per pass and records it in its own list. TrailUtils.clearDrops is handed that list on every
 * pass. When the entity dies or lands, every recorded skull is removed and the task cancels
 * itself.
 */
package net.syneren.minigames.jartexcosmetics.trails.seasonal.easter;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ProjectileTrail;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.TrailUtils;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

public class EasterProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {
    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }

    /**
     * These six encoded strings are passed to setSkullOwnerNMS; random.nextInt(SKULLS.length)
     * picks an index from 0 to 5 for each drop.
     */
    private static final String[] SKULLS = new String[]{
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTRkYWU1MDc2NTcyZmMzMWNmYzdmY2RhMGZkNWI3ZWJmNGFlMWQ1NmE5YjYyNWJkNTU2ZGYxZjA5NWU5YTc3ZiJ9fX0=",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzVmZjI1MzIwYTg0MjUwOWI3ZWU1YTIzNjczZjY4NTI5MWM0NjcyYjgzNGQ5YjU3N2U4NjJhOTIwOTgzYzEwYiJ9fX0=",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOGUxMzk1MjAyNWEyMzI0YTY2NmY3ZWRmNjUzNTgzMjVhYzYzYmFhMzc5OTAyZTM5MGZjMjcyMDE0NjMxOTNlNyJ9fX0=",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjE2YWNlYTBiMjk3NjEyMmUzY2Y1YWZhNjIyMGNhMTU1MTc2MWFkMGJjNTRmYTBkNmVjZWQxMDU0ODIzY2FjMiJ9fX0=",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNDI3MmZlNTExMjRmZGUyOTczNDU2MzkzZGU3YTFlYjhjMTA3NzQ1MWU3NDEyOTlhZTg4NThiMzkwNzE2ZTgwZSJ9fX0=",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTZhNjA1MWY3ZjZmNDM5ZDhmMjE0YzIzNGU4ZTJjNDc3NjMwMDUyNDMyZTQyNjA3ZjA0MDRiODQwYjUzY2VhYiJ9fX0=",
    };

    /**
     * This is the base skull item builder with data value 3. The drop code works on a clone of it
     * each time.
     */
    private ItemBuilder skull = new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3);

    @Override
    public String getName() {
        return "Easter";
    }

    @Override
    public int getId() {
        return 132;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {
            // Holds the items this run has dropped. It belongs to this one task and is emptied
            // when the task ends.
            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {
                // While the entity is alive and off the ground, each pass drops one skull at its
                // location. This branch has no age check, so dropping continues until the entity
                // lands or dies.
                if (!entity.isDead() && !entity.isOnGround()) {
                    items.add(TrailUtils.drop(
                            skull
                                    .clone()
                                    .setSkullOwnerNMS(SKULLS[random.nextInt(SKULLS.length)]),
                            entity.getLocation()
                    ));
                } else {
                    // On landing or death, every recorded item is removed from the world before
                    // the list is cleared and the task cancelled, so no skulls are left behind.
                    items.forEach(Entity::remove);
                    items.clear();
                    cancel();
                }
                // This runs on every pass, including the last one, where the list has just been
                // emptied.
                TrailUtils.clearDrops(items, false);
            }
        }.runTaskTimer(0, 2);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
