/*
 * Showers random textured skull items behind a launched projectile and removes them when it dies
 * or touches the ground. Each timer pass picks one of the SKULLS strings, builds a fresh
 * ItemBuilder from it and drops it at the projectile's location through TrailUtils.drop. The
 * runnable's own list keeps every dropped Item so that all of them can be removed at the end.
 */
package net.syneren.minigames.jartexcosmetics.trails.seasonal.christmas;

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

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

public class PresentsProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_1;
    }

    /**
     * Seven texture strings. The index on each pass is random.nextInt(SKULLS.length), so any entry
     * added here joins the pool with no other change.
     */
    private static final String[] SKULLS = new String[] {
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTliZTJlOTFjNWQ2MmY2NzhhNmIyZDRiYmNhMmM1MjgzZTEzMTgyYzQzMjhkMGU4NzA2NGUxN2NlNmZmZmIifX19",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvODRlMWM0MmYxMTM4M2I5ZGM4ZTY3ZjI4NDZmYTMxMWIxNjMyMGYyYzJlYzdlMTc1NTM4ZGJmZjFkZDk0YmI3In19fQ==",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTBjNzVhMDViMzQ0ZWEwNDM4NjM5NzRjMTgwYmE4MTdhZWE2ODY3OGNiZWE1ZTRiYTM5NWY3NGQ0ODAzZDFkIn19fQ==",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjU3YjJlZTY1NmQ3Yjg2NWMzZmFkZDViMTQyOGMzNThkNDc2M2Y0MTc4YWM1OTlkNjA0ODY5YTE5ZDcifX19",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYWMzODIxZDRmNjFiMTdmODJmMGQ3YThlNTMxMjYwOGZmNTBlZGUyOWIxYjRkYzg5ODQ3YmU5NDI3ZDM2In19fQ==",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTNlNThlYTdmMzExM2NhZWNkMmIzYTZmMjdhZjUzYjljYzljZmVkN2IwNDNiYTMzNGI1MTY4ZjEzOTFkOSJ9fX0=",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWM3MTJiMTk3MWM1ZjQyZWVmZjgwNTUxMTc5MjIwYzA4YjgyMTNlYWNiZTZiYzE5ZDIzOGMxM2Y4NmUyYzAifX19"
    };

    @Override
    public String getName() {
        return "Gifts Shower";
    }

    @Override
    public int getId() {
        return 156;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {

            // Created once per run(user, entity) call, inside the runnable, so it holds only this
            // launch's drops.
            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {
                // Checked before dropping. The pass that sees the projectile dead or grounded
                // removes all tracked items, clears the list and cancels instead of adding one
                // more.
                if (entity.isDead() || entity.isOnGround()) {
                    for (Item item : items) {
                        item.remove();
                    }

                    items.clear();
                    cancel();
                } else {
                    // A new ItemBuilder is built from the chosen string on every pass. No template
                    // is shared, so no clone() is needed here, unlike the material-based trails.
                    items.add(TrailUtils.drop(new ItemBuilder(SKULLS[random.nextInt(SKULLS.length)]), entity.getLocation()));
                }

                // Called after either branch. It is false here, as in the Brains skull trail,
                // while the material trails pass true.
                TrailUtils.clearDrops(items, false);
            }
        }.runTaskTimer(0, 2);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
