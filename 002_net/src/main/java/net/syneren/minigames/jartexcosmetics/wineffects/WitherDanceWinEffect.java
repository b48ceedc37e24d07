/*
 * Gives the winning player a ridable custom wither that flies where they look, flanked by three
 * smaller custom withers held at fixed points around it. Each of the four withers has its own
 * 5-tick runnable that calls c for every user from Users.getUserList, and its own per-tick
 * runnable that moves or steers it. All of these runnables share the user and stop once the user
 * goes offline. The movement loops also remove their wither at that point, while the packet loops
 * only cancel.
 */
package net.syneren.minigames.jartexcosmetics.wineffects;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.utils.BlocksUtil;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.EntityManager;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.ingamecosmetics.utils.CustomWither;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Wither;
import org.bukkit.metadata.FixedMetadataValue;

public class WitherDanceWinEffect extends AbstractWinEffect implements WinEffect {

  static {
    // Runs once at class load, before any run call, and registers CustomWither with EntityManager
    // under "Wither" and 64. Later, run spawns the main wither through the same EntityManager.
    EntityManager.registerEntity("Wither", 64, CustomWither.class);
  }

  @Override
  public Rank getRank() {
    return Rank.RANK_2;
  }

  @Override
  public String getName() {
    return "Witherdance";
  }

  @Override
  public int getId() {
    return 28;
  }

  @Override
  public void run(GameUser user) {
    CustomWither witherEntity = EntityManager.spawnEntity(user.getLocation(), CustomWither.class);

    //send packets to show wither
    new SynerenRunnable() {
      @Override
      public void run() {
        if (!user.isOnline()) {
          cancel();
          return;
        }

        for (User viewer : Users.getUserList(User.class)) {
          witherEntity.c(viewer.getCraftPlayer().getHandle());
        }
      }
    }.runTaskTimer(5L, 5L);

    Wither wither = (Wither) witherEntity.getBukkitEntity();

    wither.setMetadata("bedwars.permvehicle",
        new FixedMetadataValue(API.getJavaPlugin(), true));

    wither.setPassenger(user.getPlayer());

    // i takes 0, 10 and 20, so angle = i·π/15 is 0, 2π/3 and 4π/3, which places three withers 120°
    // apart on a circle of radius 2.1. For i = 10, x = cos(2π/3)·2.1 = -1.05 and z = sin(2π/3)·2.1
    // ≈ 1.82.
    for (int i = 0; i < 30; i += 10) {
      double size = 2.1;
      double angle = (i * Math.PI) / 15.0D;
      double x = Math.cos(angle) * size;
      double z = Math.sin(angle) * size;
      CustomWither smallEntity = new CustomWither(((CraftWorld) wither.getWorld()).getHandle());
      smallEntity.setLocation(wither.getLocation().getX() + x,
          wither.getLocation().getY() + 1.0D, wither.getLocation().getZ() + z,
          wither.getLocation().getYaw(), wither.getLocation().getPitch());

      //add Entity to world
      ((CraftWorld) wither.getWorld()).getHandle().addEntity(smallEntity);

      //send packets to show wither
      new SynerenRunnable() {
        @Override
        public void run() {
          if (!user.isOnline()) {
            cancel();
            return;
          }

          for (User viewer : Users.getUserList(User.class)) {
            smallEntity.c(viewer.getCraftPlayer().getHandle());
          }
        }
      }.runTaskTimer(5L, 5L);

      Wither small = (Wither) smallEntity.getBukkitEntity();
      // Copied into an effectively final local so the inner runnable can read it. Because the
      // value never changes, each small wither keeps the same offset and does not orbit.
      int finalRadial = i;

      new SynerenRunnable() {
        @Override
        public void run() {
          if (!user.isOnline()) {
            cancel();

            small.remove();
            return;
          }

          if (small.getTarget() != null) {
            small.setTarget(null);
          }

          double angle = (finalRadial * Math.PI) / 15.0D;
          double x = Math.cos(angle) * size;
          double z = Math.sin(angle) * size;

          // Re-applies the fixed offset, one block up, to the main wither's current location on
          // every run, so each small wither follows the main one as it flies.
          small.teleport(wither.getLocation().add(x, 1D, z));
        }
      }.runTaskTimer(0L, 0L);
    }

    new SynerenRunnable() {
      @Override
      public void run() {
        if (!user.isOnline()) {
          cancel();
          wither.remove();
          return;
        }

        BlocksUtil.removeAround(wither, 4);

        if (wither.getTarget() != null) {
          wither.setTarget(null);
        }

        // If the player has left the wither, they are teleported back to it and re-seated on the
        // next tick rather than at once.
        if (wither.getPassenger() == null || !wither.getPassenger().equals(user.getPlayer())) {
          user.teleport(wither.getLocation());
          Schedulers.runTaskLater(() -> wither.setPassenger(user.getPlayer()), 1);
        }

        // Steers by velocity along the player's look direction, scaled to 0.4. For example,
        // looking straight up gives roughly (0, 0.4, 0).
        wither.setVelocity(user.getLocation().getDirection().multiply(.4));
      }
    }.runTaskTimer(0, 0);
  }
}
