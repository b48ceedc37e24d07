/*
 * Builds a 40-segment dragon from invisible, gravity-free armor stands and seats the winner on the
 * first one, the head. On every run the head moves 0.6 blocks along the player's look direction.
 * Each later segment then closes 60% of the gap to the segment ahead of it, so the body trails the
 * head like a chain. The list of stands is shared by setup and the loop, is walked front to back,
 * and every stand is removed once the user goes offline.
 */
package net.syneren.minigames.jartexcosmetics.wineffects.seasonal.clan;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.BlocksUtil;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

public class ClanChineseDragonRiderWinEffect extends AbstractWinEffect implements WinEffect {

    @Override
    public String getName() {
        return "Chinese Dragon Rider";
    }

    @Override
    public int getId() {
        return 49;
    }

    @Override
    public void run(GameUser user) {
        // Index 0 is the head and each later index follows the one before it, so the order of this
        // list is the order of the chain.
        List<ArmorStand> dragonPieces = new ArrayList<>();

        ArmorStand head = user.getWorld().spawn(user.getLocation(), ArmorStand.class);
        head.setHelmet(new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3)
            .setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTE2NDFkMDM4ZWIzODYyYjFlMDIyYzVlMDU4OGQ5NjM2NmRhMWM5NDRlZTVlNmVlMTNlMGY1ZGQ3YjQyN2IifX19")
            .toItemStack());
        dragonPieces.add(head);

        int length = 40;
        for (int i = 1; i < length; i++) {
            ArmorStand piece = user.getWorld().spawn(user.getLocation(), ArmorStand.class);
            // Only even indices (2, 4, … 38, nineteen stands) get a skull, and odd ones stay bare.
            // This spaces out the visible segments along the invisible chain.
            if (i % 2 == 0) {
                piece.setHelmet(new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3)
                    .setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNGI3MzI1N2U5YmM0N2JjY2JhZmFhNTQzNzNjYTExYjg3NWU1YWMzNWM5ZDU5NzNiNTgxMDU0Y2M5YmJhODgifX19")
                    .toItemStack());
            }
            dragonPieces.add(piece);
        }

        for (ArmorStand dragonPiece : dragonPieces) {
            dragonPiece.setVisible(false);
            dragonPiece.setGravity(false);
        }

        head.setMetadata("bedwars.permvehicle", new FixedMetadataValue(API.getJavaPlugin(), true));

        head.setPassenger(user.getPlayer());

        new SynerenRunnable() {
            final double speed = .6;

            @Override
            public void run() {
                if (!user.isOnline()) {
                    cancel();
                    dragonPieces.forEach(Entity::remove);
                    return;
                }

                if (head.getPassenger() == null || !head.getPassenger().equals(user.getPlayer())) {
                    user.teleport(head.getLocation());
                    Schedulers.runTaskLater(() -> head.setPassenger(user.getPlayer()), 1);
                }

                Location location = head.getLocation();
                location.add(user.getLocation().getDirection().multiply(speed));
                location.setDirection(user.getLocation().getDirection());

                // The head carries the player, so setLocation moves it through its server handle
                // instead of teleport.
                setLocation(head, location);

                for (int i = 1; i < dragonPieces.size(); i++) {
                    ArmorStand piece = dragonPieces.get(i);
                    ArmorStand target = dragonPieces.get(i - 1);

                    Location pieceLocation = piece.getLocation();
                    Vector to = target.getLocation().toVector().subtract(pieceLocation.toVector());
                    // to is scaled in place to 60% of the gap before it is normalized. For
                    // example, a segment 1.0 block behind its target moves 0.6 and ends 0.4
                    // behind. Because the loop runs front to back, each segment chases the
                    // position its target reached in this same run.
                    pieceLocation.add(to.multiply(speed));
                    pieceLocation.setDirection(to.normalize());

                    piece.teleport(pieceLocation);
                }

                BlocksUtil.removeAround(head, 2);
            }
        }.runTaskTimer(0, 0);
    }

    /**
     * Writes position, yaw and pitch directly on the underlying server entity, bypassing Bukkit's
     * teleport.
     */
    private void setLocation(LivingEntity e, Location location) {
        ((CraftLivingEntity) e).getHandle().setPositionRotation(location.getX(), location.getY(),
            location.getZ(), location.getYaw(), location.getPitch());
    }
}
