/*
 * Enforces lobby rules and per-player visibility. The constructor registers the move, suit, gadget
 * and click-effect listeners and one loot-box handler, and passes that handler list to the lobby
 * type. It then starts a timer that shows or hides NPCs, holograms and leaderboards for each
 * online lobby user by squared distance. The handlers block world changes, keep hunger full and
 * items undamaged, and limit damage to melee fights between players who are both in PvP. They also
 * filter chat, clean up personal holograms on quit, and restore inventory, cosmetics, scoreboards
 * and skull-hunt rewards.
 */
package net.fenvolix.minigames.lobby.listeners;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.lobby.parkour.ParkourQuitEvent;
import net.fenvolix.minigames.corelobby.addons.leaderboard.type.ILeaderboard;
import net.fenvolix.minigames.corelobby.addons.leaderboard.user.LeaderboardUser;
import net.fenvolix.minigames.corelobby.skullhunt.SkullCollectedEvent;
import net.fenvolix.minigames.corelobby.skullhunt.SkullHuntAddon;
import net.fenvolix.minigames.corelobby.skullhunt.SkullHuntInfo;
import net.fenvolix.minigames.lobby.LobbyPlugin;
import net.fenvolix.minigames.lobby.core.types.mainlobby.user.MainLobbyUser;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.lobby.cosmetics.LobbyCosmetics;
import net.fenvolix.minigames.lobby.cosmetics.lobby.clicks.ClickEffectListener;
import net.fenvolix.minigames.lobby.cosmetics.lobby.gadget.GadgetListener;
import net.fenvolix.minigames.lobby.cosmetics.lobby.suits.SuitListener;
import net.fenvolix.minigames.lobby.cosmetics.lootbox.interfaces.AbstractLootBoxHandler;
import net.fenvolix.minigames.lobby.cosmetics.lootbox.lootbox.LootBoxHandler;
import net.fenvolix.minigames.lobby.npc.FenvolixNPC;
import net.fenvolix.minigames.lobby.settings.FenvolixLobbySettings;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.holo.HoloAPI;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.LeashHitch;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Painting;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.hanging.HangingBreakEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.vehicle.VehicleDestroyEvent;

public class PlayerBasicListener implements Listener {

	/**
	 * Ranges are stored squared so they compare directly with distanceSquared. 25 * 25 = 625, so a
	 * hologram 24 blocks away (576) is shown.
	 */
	private static final double HOLO_RANGE = 25 * 25;
	private static final double NPC_RANGE = 40 * 40;
	private static final double LEADERBOARD_RANGE = 45 * 45;
	private static final double LEADERBOARD_RANGE_LOW_FPS = 20 * 20;

	/**
	 * Registering the other lobby listeners here ties their lifetime to this one. These listeners
	 * are only active if this constructor runs.
	 */
	public PlayerBasicListener() {
		MinigameCore.getInstance().registerListener(new MoveListener());
		MinigameCore.getInstance().registerListener(new SuitListener());
		MinigameCore.getInstance().registerListener(new GadgetListener());
		MinigameCore.getInstance().registerListener(new ClickEffectListener());

		// Built as a mutable list, so the same list object is both registered and stored on the
		// lobby type.
		List<AbstractLootBoxHandler> handlers = new ArrayList<>(Collections.singletonList(
				new LootBoxHandler()
		));

		for (AbstractLootBoxHandler handler : handlers)
			MinigameCore.getInstance().registerListener(handler);
		LobbyPlugin.getLobbyType().setLootBoxHandlers(handlers);

		Schedulers.runTaskTimer(() -> {
			for (LobbyUser user : Users.getUserList(LobbyUser.class)) {
				// Users without a live Player are skipped before any distance or visibility
				// checks.
				if (user.getPlayer() == null || !user.isOnline()) continue;
				for (FenvolixNPC npc : user.getAllNPCs()) {
					double distanceSquared = npc.getLocation().distanceSquared(user.getLocation());
					// State changes only when a threshold is crossed: a visible NPC is despawned
					// at 40 blocks or more, and a hidden one is respawned under 40. An NPC at 39.9
					// blocks (1592.01 < 1600) is respawned once and then left alone on later runs.
					if (user.canSee(npc)) {
						if (distanceSquared >= NPC_RANGE) {
							npc.despawn(user);
						}
					} else {
						if (distanceSquared < NPC_RANGE) {
							npc.respawn(user);
						}
					}
				}
				// Holograms follow the same rule against HOLO_RANGE. Their visibility is checked
				// with the Player, not the LobbyUser.
				for (HoloAPI holo : user.getAllHolos()) {
					double distanceSquared = holo.getLocation().distanceSquared(user.getLocation());
					if (holo.canSee(user.getPlayer())) {
						if (distanceSquared >= HOLO_RANGE) {
							holo.destroy(user);
						}
					} else {
						if (distanceSquared < HOLO_RANGE) {
							holo.display(user);
						}
					}
				}

				// When the LOW_FPS setting reads true, leaderboards switch at 20 blocks (400);
				// otherwise they switch at 45 blocks (2025). The call passes true as its third
				// argument.
				double finalRange = user.getSetting(FenvolixLobbySettings.LOW_FPS, Boolean.class, true) ? LEADERBOARD_RANGE_LOW_FPS : LEADERBOARD_RANGE;
				for (ILeaderboard leaderboard : LobbyPlugin.getLobbyType().getLeaderboardsHandler().getLeaderboards()) {
					// get the correct hologram for the user
					if (leaderboard.getLocation() == null) continue;

					// A leaderboard without a location, or without a hologram for this user, is
					// skipped.
					HoloAPI currentLeaderboard = leaderboard.getCurrentLeaderboard(user);
					if (currentLeaderboard == null) continue;

					double distanceSquared = leaderboard.getLocation().distanceSquared(user.getLocation());
					if (currentLeaderboard.canSee(user)) {
						if (distanceSquared >= finalRange) {
							currentLeaderboard.destroy(user);
						}
					} else {
						if (distanceSquared < finalRange) {
							currentLeaderboard.display(user);
						}
					}
				}
			}
		}, 20L, 20L);
	}

	/**
	 * Setting the damage to 0 keeps items at full durability. updateInventory resends the
	 * inventory so the client's durability display matches.
	 */
	@EventHandler
	public void onPlayerItemDamage(PlayerItemDamageEvent e) {
		e.setDamage(0);
		e.getPlayer().updateInventory();
	}


	/**
	 * Only players in creative mode may break blocks.
	 */
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		if (e.getPlayer().getGameMode() != GameMode.CREATIVE) {
			e.setCancelled(true);
		}
	}

	/**
	 * Only players in creative mode may place blocks.
	 */
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		if (e.getPlayer().getGameMode() != GameMode.CREATIVE) {
			e.setCancelled(true);
		}
	}

	/**
	 * LOWEST priority runs this before higher-priority quit handlers. Only holograms marked
	 * personal are cleaned; shared ones stay.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onQuit(PlayerQuitEvent e) {
		LeaderboardUser user = Users.getUser(e.getPlayer(), LeaderboardUser.class);
		if (user == null) return;
		user.getAllHolos().forEach(holo -> {
			if (holo.isPersonal()) holo.cleanup();
		});
		// The cache is nested as stat to interval to hologram, and every personal hologram at
		// every level is cleaned.
		user.getLeaderboardsCache().forEach((stat, map) -> map.forEach((interval, holo) -> {
			if (holo.isPersonal()) holo.cleanup();
		}));
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		// Players who turned chat visibility off are sent no players' chat.
		e.getRecipients().removeIf(player -> {
			// Recipients with no LobbyUser are kept.
			LobbyUser user = Users.getUser(player, LobbyUser.class);
			return user != null && !user.canSeeChat();
		});
	}

	@EventHandler
	public void onLeaves(LeavesDecayEvent e) {
		e.setCancelled(true);
	}

	@EventHandler
	public void onBucket(PlayerBucketEmptyEvent e) {
		e.setCancelled(true);
	}

	@EventHandler
	public void onBlockFade(BlockFadeEvent event) {
		if (event.getBlock().getType() == Material.SNOW) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onFoodLevelChange(FoodLevelChangeEvent e) {
		// The level is set to 20 and the event is cancelled, so hunger never changes.
		e.setFoodLevel(20);
		e.setCancelled(true);
	}

	/**
	 * EntityDamageByEntityEvent is also an EntityDamageEvent, so melee hits pass here. Every other
	 * cause, such as falling or fire, is cancelled for all entities.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onEntityDamageEvent(EntityDamageEvent e) {
		DamageCause cause = e.getCause();
		if (cause != DamageCause.ENTITY_ATTACK) {
			e.setCancelled(true);
		}
	}

	@EventHandler(priority = EventPriority.LOWEST)
	public void onEntityDamageByEntityEvent(EntityDamageByEntityEvent e) {
		// Damage to non-players or NPCs is left as it is.
		if (!(e.getEntity() instanceof Player) || e.getEntity().hasMetadata("NPC")) return;

		// Cancelling here does not return. If the victim is in PvP and the damager has no
		// MainLobbyUser, the return at the damager check keeps this cancellation.
		if (!(e.getDamager() instanceof Player)) {
			e.setCancelled(true);
		}
		MainLobbyUser user = Users.getUser(e.getEntity(), MainLobbyUser.class);
		if (user == null) {
			e.setCancelled(true);
			return;
		}
		// Both in PvP means the hit is allowed. A victim in PvP hit by a non-PvP player is
		// cancelled, and a victim not in PvP is always cancelled.
		if (user.isPvping()) {
			MainLobbyUser damager = Users.getUser(e.getDamager(), MainLobbyUser.class);
			if (damager == null) return;
			if (!damager.isPvping()) {
				e.setCancelled(true);
			}
			// Setting cancelled to false clears any cancellation made earlier, so two PvP players
			// can always hit each other.
			if (user.isPvping() && damager.isPvping()) {
				e.setCancelled(false);
			}
		} else {
			e.setCancelled(true);
		}
	}


	@EventHandler
	public void armorstandInteraction(PlayerInteractAtEntityEvent event) {
		// Right-clicks on entities tagged with this metadata are blocked.
		if (event.getRightClicked().hasMetadata("armorstandmodification")) {
			event.setCancelled(true);
		}
	}


	@EventHandler
	public void onHangingBreak(HangingBreakEvent e) {
		// Item frames, paintings and leash hitches cannot be broken, whatever the cause.
		if (e.getEntity() instanceof ItemFrame || e.getEntity() instanceof Painting || e.getEntity() instanceof LeashHitch) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onMinecartBreak(VehicleDestroyEvent e) {
		// Minecarts cannot be destroyed.
		if (e.getVehicle() instanceof Minecart) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlayerInteractItemFrame(PlayerInteractEntityEvent e) {
		Entity entity = e.getRightClicked();

		// Right-clicking an item frame is cancelled, so its item cannot be rotated or taken.
		if (entity instanceof ItemFrame) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onParkourQuit(ParkourQuitEvent e) {
		LobbyUser user = Users.getUser(e.getUser(), LobbyUser.class);
		// Users in PvP keep their current inventory; everyone else gets the server's lobby
		// inventory and cosmetics back after leaving parkour.
		if (user == null || user.isPvping()) {
			return;
		}
		LobbyPlugin.getLobbyType().getServerInventory().onPlayerLoadInventory(user);
		user.setCosmetics();
	}

	@EventHandler
	public void onSkullHuntFound(SkullCollectedEvent e) {
		LobbyUser user = Users.getUser(e.getPlayer(), LobbyUser.class);
		if (user == null) return;
		// The scoreboard is reset after each skull is found so it shows the new progress.
		user.setDefaultScoreboard();
	}

	@EventHandler
	public void onTempFix(PlayerJoinEvent e) {
		LobbyUser user = Users.getUser(e.getPlayer(), LobbyUser.class);
		if (user == null) return;

		SkullHuntInfo info = user.getSkullHuntInfo(SkullHuntAddon.getInstance().fromId("crowns"));
		if (info == null) return;

		// On join, a user who found every crowns skull but lacks GADGET_RENE gets the reward
		// again. With a max of 10 and 10 found but no gadget, giveReward runs; with 9 found it
		// does not.
		if (info.getAmountFound() == info.getSkullHunt().getMaxAmount() && !user.hasUnlockedCosmetic(LobbyCosmetics.GADGET_RENE)) {
			info.getSkullHunt().giveReward(user);
		}
	}
}
