/*
 * Assembles a small three-headed figure out of many invisible armour stands placed around the
 * spawned stand. afterSpawn first lifts the main stand, then schedules two tasks. One tick later,
 * the first task gives the main stand a textured head and spawns a coal-block support with a right
 * head and a left head. Two ticks later, the second task spawns seven stands that hold coal blocks
 * on posed arms to form the body. Every offset is derived from the main stand's horizontal facing,
 * so the model turns with it; handleStand and handleBody hold the shared setup for the extra
 * stands.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.clan;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

public class BabyWitherShopKeeperSkin extends AbstractShopKeeperSkin {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    @Override
    public Class<? extends Entity> getShopEntity() {
        return ArmorStand.class;
    }

    @Override
    public int getId() {
        return 726;
    }

    @Override
    public void afterSpawn(LivingEntity e) {
        // Guards the ArmorStand cast made inside the first scheduled task.
        if (!(e instanceof ArmorStand)) {
            return;
        }

        // Raises the main stand 0.3 blocks. Both tasks read e.getLocation() when they run, so
        // every part is placed relative to this raised position.
        e.teleport(e.getLocation().add(0, 0.3, 0));

        World w = e.getWorld();
        // Setting Y to zero keeps only the horizontal facing. The vector is not renormalised, so
        // its length is the cosine of the pitch, for example 1 at zero pitch. It is computed once
        // here and captured by both tasks.
        Vector mainDirection = e.getLocation().getDirection().setY(0);

        Schedulers.runTaskLater(() -> {
            ArmorStand mainStand = (ArmorStand) e;

            mainStand.setHelmet(new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2RmNzRlMzIzZWQ0MTQzNjk2NWY1YzU3ZGRmMjgxNWQ1MzMyZmU5OTllNjhmYmI5ZDZjZjVjOGJkNDEzOWYifX19").toItemStack());
            // The main stand gets only these three settings. It does not get the marker flag or
            // the metadata that handleStand adds to the extra stands.
            mainStand.setVisible(false);
            mainStand.setRemoveWhenFarAway(false);
            mainStand.setGravity(false);

            // The coal-block support sits 0.45 above the main stand. Both side heads are
            // positioned from this stand, not from the main stand.
            ArmorStand belowHead = w.spawn(e.getLocation().add(0, 0.45, 0), ArmorStand.class);
            handleStand(belowHead);
            belowHead.setSmall(true);
            belowHead.setHelmet(new ItemStack(Material.COAL_BLOCK));

            Vector headShift = mainDirection.clone().multiply(0.55);
            // The pair (z, -x) is the facing turned a quarter turn in the horizontal plane, so
            // rightHead sits 0.55 to one side of belowHead and 0.1 higher. For example, facing +X
            // gives headShift (0.55, 0, 0), which makes the offset (0, 0.1, -0.55).
            ArmorStand rightHead = w.spawn(belowHead.getLocation().add(headShift.getZ(), 0.1, -headShift.getX()), ArmorStand.class);
            handleStand(rightHead);
            rightHead.setSmall(true);
            rightHead.setHelmet(new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2RmNzRlMzIzZWQ0MTQzNjk2NWY1YzU3ZGRmMjgxNWQ1MzMyZmU5OTllNjhmYmI5ZDZjZjVjOGJkNDEzOWYifX19").toItemStack());

            // The opposite side uses (-z, x) scaled by 1.07, so leftHead ends up about 0.59 away
            // instead of 0.55. Facing +X, the offset is (0, 0.1, 0.5885).
            ArmorStand leftHead = w.spawn(belowHead.getLocation().add(-headShift.getZ() * 1.07, 0.1, headShift.getX() * 1.07), ArmorStand.class);
            handleStand(leftHead);
            leftHead.setSmall(true);
            leftHead.setHelmet(new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2RmNzRlMzIzZWQ0MTQzNjk2NWY1YzU3ZGRmMjgxNWQ1MzMyZmU5OTllNjhmYmI5ZDZjZjVjOGJkNDEzOWYifX19").toItemStack());
        }, 1L);

        Schedulers.runTaskLater(() -> {
            // Subtracting -0.07 in Y raises the anchor by 0.07, while X and Z move 0.15 back
            // against the facing. Facing +X, the anchor offset is (-0.15, 0.07, 0).
            Location anchor = e.getLocation().subtract(mainDirection.getX() * 0.15, -0.07, mainDirection.getZ() * 0.15);
            ArmorStand body1 = w.spawn(anchor.clone(), ArmorStand.class);
            handleBody(body1);

            ArmorStand body2 = w.spawn(anchor.clone().subtract(0, 0.14, 0), ArmorStand.class);
            handleBody(body2);

            Vector tiltShift = mainDirection.clone().multiply(0.05);
            // body3 sits 0.28 below the anchor and a further 0.05 back along the facing.
            ArmorStand body3 = w.spawn(anchor.clone().subtract(tiltShift.getX(), 0.28, tiltShift.getZ()), ArmorStand.class);
            handleBody(body3);
            // This must come after handleBody, because handleBody sets the default angles; this
            // line replaces them with the tilted set.
            body3.setRightArmPose(new EulerAngle(ROT_X_TILTED, ROT_Y_TILTED, ROT_Z_TILTED));

            Vector ribsShift = mainDirection.clone().multiply(0.14);
            // Subtracting (-z, x) moves along (z, -x), placing body4 0.14 to one side at the
            // 0.14-lower level. body5 mirrors it on the other side, 1.2 times further out at
            // 0.168.
            ArmorStand body4 = w.spawn(anchor.clone().subtract(-ribsShift.getZ(), 0.14, ribsShift.getX()), ArmorStand.class);
            handleBody(body4);

            ArmorStand body5 = w.spawn(anchor.clone().subtract(ribsShift.getZ() * 1.2, 0.14, -ribsShift.getX() * 1.2), ArmorStand.class);
            handleBody(body5);

            Vector neckShift = mainDirection.clone().multiply(0.28);
            // body6 and body7 sit 0.28 above the anchor. They lie 0.28 and 0.336 to opposite
            // sides, following the same mirrored pattern as body4 and body5.
            ArmorStand body6 = w.spawn(anchor.clone().subtract(-neckShift.getZ(), -0.28, neckShift.getX()), ArmorStand.class);
            handleBody(body6);

            ArmorStand body7 = w.spawn(anchor.clone().subtract(neckShift.getZ() * 1.2, -0.28, -neckShift.getX() * 1.2), ArmorStand.class);
            handleBody(body7);
        }, 2L);
    }

    /**
     * These are degrees converted to radians, since EulerAngle takes radians. The plain set is the
     * right-arm pose for every body stand; the tilted set is applied only to body3.
     */
    private static final double ROT_X = Math.toRadians(10D);
    private static final double ROT_X_TILTED = Math.toRadians(5D);
    private static final double ROT_Y = Math.toRadians(42D);
    private static final double ROT_Y_TILTED = Math.toRadians(43D);
    private static final double ROT_Z = Math.toRadians(197D);
    private static final double ROT_Z_TILTED = Math.toRadians(193D);

    /**
     * Applies the shared stand setup, then enables arms and small size. The coal block held in the
     * right hand, posed at ROT_X, ROT_Y and ROT_Z, forms one body segment.
     */
    private static void handleBody(ArmorStand s) {
        handleStand(s);

        s.setArms(true);
        s.setSmall(true);
        s.setVisible(false);

        s.setItemInHand(new ItemStack(Material.COAL_BLOCK));
        s.setRightArmPose(new EulerAngle(ROT_X, ROT_Y, ROT_Z));
    }

    /**
     * Shared setup for every extra stand. Without gravity it stays at its spawn offset; it is also
     * made invisible, set as a marker, kept when players are far away, and tagged with the
     * armorstandmodification metadata under the API plugin.
     */
    private static void handleStand(ArmorStand s) {
        s.setGravity(false);
        s.setVisible(false);
        s.setMarker(true);
        s.setRemoveWhenFarAway(false);
        s.setMetadata("armorstandmodification", new FixedMetadataValue(API.getJavaPlugin(), true));
    }

    @Override
    public String getName() {
        return "Baby Wither";
    }
}
