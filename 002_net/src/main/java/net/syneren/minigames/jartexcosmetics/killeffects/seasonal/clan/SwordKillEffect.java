/*
 * Drops an invisible armor stand holding a diamond sword from two blocks above the player's eyes
 * down to the top of the first non-air block beneath them. On landing it plays a sound and
 * bed-block crack particles, then removes the stand. The landing height is found once, up front. A
 * repeating task then lowers the stand 0.4 blocks per run until it reaches that height.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.clan;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.EulerAngle;

public class SwordKillEffect extends AbstractKillEffect implements KillEffect{

    @Override
    public String getName() {
        return "Sword Drop";
    }

    @Override
    public int getId() {
        return 214;
    }

    @Override
    public void run(GameUser user) {
        // Returns at once for a null or offline user.
        if(user == null) return; if(!user.isOnline()) return;

        Location endLocation = user.getLocation();

        // walk down to the first solid block below the player
        while (endLocation.getBlock().getType().equals(Material.AIR)) {
            // If the search goes below Y 0 without meeting a block, nothing is spawned.
            if(endLocation.getBlockY() < 0) return;
            endLocation.subtract(0D, 1D, 0D);
        }

        // Going one block up puts the landing height on top of the solid block instead of inside
        // it.
        endLocation.add(0D, 1D, 0D);

        ArmorStand stand = user.getWorld().spawn(user.getEyeLocation().add(0.5D, 2D, 0.5D), ArmorStand.class);

        stand.setVisible(false);
        stand.setGravity(false);
        // A marker stand with gravity off moves only through the teleports below.
        stand.setMarker(true);
        stand.setMetadata("armorstandmodification", new FixedMetadataValue(API.getJavaPlugin(), true));
        stand.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
        // An 80 degree pitch on the right arm turns the held sword downward.
        stand.setRightArmPose(new EulerAngle(Math.toRadians(80), 0, 0));

        // lower the sword each tick until it reaches the ground
        new SynerenRunnable() {
            @Override
            public void run() {
                // Landing is checked first on each run. For example, starting at 67.6 above a
                // landing height of 64.0, the stand needs roughly nine steps of 0.4 to get there.
                if(stand.getLocation().getY() <= endLocation.getY()) {
                    stand.getWorld().playSound(stand.getLocation(), Sound.SILVERFISH_KILL, 1.1F, 1F);
                    ParticleEffect.BLOCK_CRACK.display(new ParticleEffect.BlockData(Material.BED_BLOCK), 0.30F, 0.05F, 0.30F, 0.30F, 12, stand.getLocation().add(-0.30D, 0D, -0.60D), 128);
                    stand.remove();
                    this.cancel();
                }

                Location nextLocation = stand.getLocation();
                // If the stand is below the landing height, it is first moved back up to that
                // height before the 0.4 step is taken.
                if(stand.getLocation().getY() < endLocation.getY()) {
                    nextLocation.setY(endLocation.getY());
                    stand.teleport(nextLocation);
                }
                nextLocation.subtract(0D, 0.4D, 0D);

                stand.teleport(nextLocation);
            }
        }.runTaskTimer(2, 0);
    }

}
