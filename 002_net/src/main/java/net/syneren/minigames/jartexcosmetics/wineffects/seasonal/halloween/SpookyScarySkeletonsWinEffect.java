/*
 * Sets the world to night, keeps up to 20 skeletons around the user and plays a bundled song from
 * the user's player to everyone online. A 10-tick task owns the skeleton list: it tops the list up
 * to 20 and drops dead or removed skeletons so they get replaced. When the user goes offline, the
 * task removes all skeletons and sets the world time to 6000. The task is scheduled before the
 * song is parsed, so a parse failure still leaves the skeletons running.
 */
package net.syneren.minigames.jartexcosmetics.wineffects.seasonal.halloween;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

import net.syneren.minigames.jartexcosmetics.FenvolixIngameCosmetics;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.lobby.cosmetics.utils.music.EntitySongPlayer;
import net.fenvolix.minigames.lobby.cosmetics.utils.music.NBSDecoder;
import net.fenvolix.minigames.lobby.cosmetics.utils.music.Song;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftSkeleton;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;

public class SpookyScarySkeletonsWinEffect extends AbstractWinEffect implements WinEffect {

	@Override
	public Rank getRank() {
		return Rank.RANK_3;
	}

	@Override
	public String getName() {
		return "Spooky Scary Skeletons";
	}

	@Override
	public int getId() {
		return 39;
	}

	@Override
	public void run(GameUser user) {
		try {
			// This changes the time for the whole world, not for each player.
			user.getWorld().setTime(18000);
			new SynerenRunnable() {
				final List<Skeleton> skeletonList = new ArrayList<>();

				@Override
				public void run() {
					if(!user.isOnline()) {
						cancel();
						for(Skeleton stand : skeletonList) {
							stand.remove();
						}
						skeletonList.clear();
						user.getWorld().setTime(6000);
						return;
					}

					if(skeletonList.size() < 20) {
						// Each skeleton spawns at the user's height, at a random horizontal offset
						// scaled by 5, with no check for free space.
						Skeleton skeleton = user.getWorld().spawn(user.getLocation().add(VectorUtils.randomVector().multiply(5).setY(0)), Skeleton.class);
						((CraftSkeleton) skeleton).getHandle().getDataWatcher().watch(15, (byte) 0);
						skeletonList.add(skeleton);
					}

					// Removing dead or removed skeletons from the list lets the size check spawn
					// replacements.
					skeletonList.removeIf(skeleton -> !skeleton.isValid());
				}
			}.runTaskTimer(10, 10);

			Song song = NBSDecoder.parse(FenvolixIngameCosmetics.class.getResourceAsStream("/spooky_scary_skeletons.nbs"));
			EntitySongPlayer player = new EntitySongPlayer(song, user.getPlayer());
			player.setAutoDestroy(true);

			// Only players online at this moment hear the song.
			for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
				player.addPlayer(onlinePlayer);
			}

			player.setPlaying(true);
		} catch(EOFException e) {
			e.printStackTrace();
		}
	}
}
