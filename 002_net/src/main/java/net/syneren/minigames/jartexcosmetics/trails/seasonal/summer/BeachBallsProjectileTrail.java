/*
 * Drops player-head items with textures picked at random behind a flying projectile. On about half
 * of its runs it also shows a water-splash particle. One task per projectile runs every two ticks
 * and records each head it drops. When the projectile dies or lands, the task removes those heads
 * and cancels itself.
 */
package net.syneren.minigames.jartexcosmetics.trails.seasonal.summer;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ProjectileTrail;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.TrailUtils;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

public class BeachBallsProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    /**
     * These are seven encoded texture values that are passed as they are to setSkullOwnerNMS. Each
     * drop picks one of them with equal chance.
     */
    private final static String[] SKULLS = {
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWE1YWIwNWVhMjU0YzMyZTNjNDhmM2ZkY2Y5ZmQ5ZDc3ZDNjYmEwNGU2YjVlYzJlNjhiM2NiZGNmYWMzZmQifX19",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMmEyMjJkNTg2NDRjMzMzZmJkODFmZTJjMzc4ZThkYjJjMjhmNDc1Nzg2ZWRmM2Y3ZTQyM2RiNDA4YmRjZTEifX19",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2M1NDJhZmViOGM3OTFhNGVhMzU4MTU1NjQyOTBhZGY1M2E5NjQxZDgzMjhiNjlmYjMyZTMyYWVkMWFlOSJ9fX0=",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOWE4ZmViODk3OWY3ZTkyN2Q2OWNhODNlZjc4M2NjOWIzNmQ4ZjEwZDU5Yzc5MzA5YWE2N2I4ZWY2MjM4NmQifX19",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmRiNmVjNmEyMWY2N2FhNTRkZDgxNzA5YjRiN2Q1ZmM5NzUzMmE1M2Y0MGQ5OWZmYzdmNWMxNmY0NzQ3Mzg1In19fQ==",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2ZlOGIyZTkxOTE3NDI2ZjNlZjhkODVkM2Y2YzA0ZmZmYWU5ZWQ1MTZhNjlhMzQ4ZjNmOWJjZWU0YTljOTEifX19",
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTUzNTgzNDFkNTM2ODVhNGU1YjE1YzRkNjVkNTg2OGJlNWEzZDU1MDY2ZmFmMDJlYTlkOTJkZGUyMTIzNCJ9fX0=",
    };

    /**
     * A non-static head template that is cloned on every tick. The texture is set on the copy, so
     * the template itself never has an owner applied.
     */
    private ItemBuilder skull = new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3);

    @Override
    public String getName() {
        return "Beach Balls";
    }

    @Override
    public int getId() {
        return 152;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new SynerenRunnable() {

            final List<Item> items = new ArrayList<>();

            @Override
            public void run() {
                if (!entity.isDead() && !entity.isOnGround()) {
                    // A coin flip, so the splash shows on roughly one run in two, which averages
                    // about once every four ticks.
                    if (random.nextBoolean()) {
                        // Zero offsets and zero speed with an amount of 2 make a small splash at
                        // the projectile's exact position, shown within a range of 64.
                        ParticleEffect.WATER_SPLASH.display(0, 0, 0, 0f, 2, entity.getLocation(), 64);
                    }
                    // Cloning first and then setting the owner gives each dropped head its own
                    // texture without touching the shared template.
                    items.add(TrailUtils.drop(skull.clone().setSkullOwnerNMS(SKULLS[random.nextInt(SKULLS.length)]), entity.getLocation()));
                } else {
                    // Ends the trail by removing every head this task dropped, emptying the list
                    // and cancelling the task.
                    items.forEach(Entity::remove);
                    items.clear();
                    cancel();
                }
                // Called on every tick with false, including right after the list has been
                // cleared.
                TrailUtils.clearDrops(items, false);
            }
        }.runTaskTimer(0, 2);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
