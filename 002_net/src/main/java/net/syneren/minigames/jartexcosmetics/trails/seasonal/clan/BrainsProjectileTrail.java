/*
 * Drops skull items behind a launched projectile, with textures chosen at random from SKULLS, and
 * removes them all when it dies or lands. Each pass clones the shared skull builder, applies one
 * texture string through setSkullOwnerNMS and hands the result to TrailUtils.drop. The runnable's
 * own list tracks the dropped items for removal.
 */
package net.syneren.minigames.jartexcosmetics.trails.seasonal.clan;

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

public class BrainsProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    /**
     * Four texture strings picked by random.nextInt(SKULLS.length), so entries added here join the
     * pool directly.
     */
    private static final String[] SKULLS = {
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTU5OGI3NmYyYTE0Yjk3OTAwMzRjNGViYWYzZTQ5YmVlMzk4OThiNzM4Mzg5YjkxNzUyNGE0NDNhMmJkMzI0NCJ9fX0=",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2RjNTJhN2NhNTQyNmYyMTc1YjA3ZjM5MjJhN2NkNDY2YmJlODlmNjY4ZmEzOTU5Yzg1NzVhZmEyNDZhZjRjYSJ9fX0=",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWQyZmNhZGVhMWIyM2MxZTc0NzQ2YjU0MTdmNmYwMGRhNDNhY2E3M2UxNDdlN2YzMzYwNGM4ZGQwNDE0N2UwYyJ9fX0=",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMmRkM2IwMWVjMzJmM2Y1ZWEyNmFkNGUyMzMwNTQwMWY3M2QxM2YzYzE2YjNmYWNlZmU3MGQ5MjE3NmIzMTEifX19"
    };

    /**
     * SKULL_ITEM with amount 1 and data value 3. It is used only through clone(), so
     * setSkullOwnerNMS acts on what clone() returns, not on this field.
     */
    private ItemBuilder skull = new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3);

    @Override
    public String getName() {
        return "Brains";
    }

    @Override
    public int getId() {
        return 133;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {

            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {
                // The stop case is checked first. It removes every tracked item, empties the list
                // and then cancels, so no skull outlives the trail.
                if (entity.isDead() || entity.isOnGround()) {
                    for (Item item : items) {
                        item.remove();
                    }

                    items.clear();
                    cancel();
                } else {
                    items.add(TrailUtils.drop(skull.clone().setSkullOwnerNMS(SKULLS[random.nextInt(SKULLS.length)]), entity.getLocation()));
                }

                // Passes false, as the Presents skull trail does, while the four material-based
                // trails pass true.
                TrailUtils.clearDrops(items, false);
            }
        }.runTaskTimer(0, 2);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
