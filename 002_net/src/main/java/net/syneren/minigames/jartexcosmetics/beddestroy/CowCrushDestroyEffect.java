/*
 * Drops a cow onto a bed and, when it lands, sends a ring of block-crack particles outward from
 * the impact. A first task watches the cow. On landing it removes the cow, plays an explosion
 * sound and starts a second task. The second task grows the radius by one on each run, draws each
 * ring with circle, and uses the material of each non-air block it covers.
 */
package net.syneren.minigames.jartexcosmetics.beddestroy;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractBedDestroy;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Cow;
import org.bukkit.util.Vector;

public class CowCrushDestroyEffect extends AbstractBedDestroy {

    /**
     * Ties this effect to the RANK_4 tier.
     */
    @Override
    public Rank getRank() {
        return Rank.RANK_4;
    }

    @Override
    public void run(Location bedLocation) {
        // The cow spawns three blocks above the bed, and a small downward push starts its fall.
        Cow cow = bedLocation.getWorld().spawn(bedLocation.clone().add(0, 3, 0), Cow.class);
        cow.setVelocity(new Vector(0, -0.25, 0));

        new SynerenRunnable() {
            Random random = new Random();

            @Override
            public void run() {
                // A cow that is no longer valid also ends the drop, so the ring still plays.
                if (!cow.isValid() || cow.isOnGround()) {
                    cancel();
                    cow.remove();

                    cow.getWorld().playSound(cow.getLocation(), Sound.EXPLODE, 0.5f, 2f);

                    new SynerenRunnable() {

                        int size = 1;

                        @Override
                        public void run() {
                            // Uses the block one below the cow, a hollow ring one layer tall,
                            // lifted by 0.1, so only the outer band of the current radius is
                            // drawn.
                            for (final Location loc : CowCrushDestroyEffect.this.circle(cow.getLocation().subtract(0, 1, 0), size, 1, true, false, 0.1)) {
                                if (loc.getBlock().getType().equals(Material.AIR))
                                    continue;

                                Material mat = loc.getBlock().getType();
                                byte data = loc.getBlock().getData();

                                // Moves the point to the top centre of the block, where the
                                // particles appear.
                                loc.add(0.5, 1, 0.5);
                                ParticleEffect.BLOCK_CRACK.display(
                                        new ParticleEffect.BlockData(mat, data), .5f, .1f, .5f, 0.5f, 15, loc, 255);
                            }

                            // Radii 1 to 7 are drawn, one per run, and then the task stops.
                            if (++size > 7) {
                                cancel();
                            }
                        }
                    }.runTaskTimer( 0, 0);
                }
            }
        }.runTaskTimer( 1, 0);
    }


    @Override
    public int getId() {
        return 609;
    }

    @Override
    public String getName() {
        return "Cow Crush";
    }

    /**
     * Collects block positions within radius r of loc's block: h layers tall starting at its Y, or
     * a full sphere when sphere is set. plus_y lifts the Y of every returned position.
     */
    private List<Location> circle(Location loc, int r, double h, boolean hollow, boolean sphere, double plus_y) {
        ArrayList<Location> circleblocks = new ArrayList<>();
        int cx = loc.getBlockX();
        int cy = loc.getBlockY();
        int cz = loc.getBlockZ();
        for (int x = cx - r; x <= cx + r; x++)
            for (int z = cz - r; z <= cz + r; z++)
                for (int y = (sphere ? cy - r : cy); y < (sphere ? cy + r : cy + h); y++) {
                    double dist = (cx - x) * (cx - x) + (cz - z) * (cz - z) + (sphere ? (cy - y) * (cy - y) : 0);
                    // Hollow keeps squared distances from (r-1)² up to just below r². For example,
                    // r = 1 gives only the centre, and r = 2 gives the 8 blocks at distance 1 or
                    // √2.
                    if (dist < r * r && !(hollow && dist < (r - 1) * (r - 1))) {
                        Location l = new Location(loc.getWorld(), x, y + plus_y, z);
                        circleblocks.add(l);
                    }
                }

        return circleblocks;
    }
}
