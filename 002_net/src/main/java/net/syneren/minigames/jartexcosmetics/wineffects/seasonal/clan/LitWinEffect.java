/*
 * Every 10 ticks, shows all online players torches in random empty spots above the user. A song
 * from a bundled resource then plays from the user's player to everyone online. The repeating task
 * and the song are started one after the other in the same call, and they share no state. The task
 * stops once the user is offline or invalid, while the song is started only once.
 */
package net.syneren.minigames.jartexcosmetics.wineffects.seasonal.clan;

import java.io.EOFException;

import net.syneren.minigames.jartexcosmetics.FenvolixIngameCosmetics;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.lobby.cosmetics.utils.music.EntitySongPlayer;
import net.fenvolix.minigames.lobby.cosmetics.utils.music.NBSDecoder;
import net.fenvolix.minigames.lobby.cosmetics.utils.music.Song;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class LitWinEffect extends AbstractWinEffect implements WinEffect {

	@Override
	public String getName() {
		return "Light It Up!";
	}

	@Override
	public int getId() {
		return 54;
	}

	@Override
	public void run(GameUser user) {


		// Starts at once and repeats every 10 ticks. Nothing inside it counts runs, so it lasts
		// until the check below cancels it.
		new SynerenRunnable() {
			@Override
			public void run() {
				if(!user.isOnline() || !user.isValid()) {
					cancel();
					return;
				}

				// The box spans x and z from -4 to 4 and y from 3 to 5, which is 9*3*9 = 243
				// spots. At a 1-in-50 chance each, about 5 spots are tried per run.
				for(int x = -4; x <= 4; x++) {
					for(int y = 3; y <= 5; y++) {
						for(int z = -4; z <= 4; z++) {
							if(random.nextInt(50) == 1) {
								Location nearbyAir = user.getLocation().add(x, y, z);
								if(nearbyAir.getBlock().getType() == Material.AIR) {

									for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
										// This is only a client-side block change, so the server
										// still sees air here and a later run can pick the same
										// spot again.
										onlinePlayer.sendBlockChange(nearbyAir, Material.TORCH, (byte) 0);
									}
								}
							}
						}
					}
				}
			}
		}.runTaskTimer(0, 10);

		// The torch task is already scheduled, so a failed parse here still leaves it running.
		try {
			Song song = NBSDecoder.parse(FenvolixIngameCosmetics.class.getResourceAsStream("/hedwigs_theme.nbs"));
			EntitySongPlayer player = new EntitySongPlayer(song, user.getPlayer());
			for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
				// Only players online at this moment are added as listeners.
				player.addPlayer(onlinePlayer);
			}

			player.setPlaying(true);

		} catch(EOFException e) {
			e.printStackTrace();
		}
	}
}
