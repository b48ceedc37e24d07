/*
 * Spawns and runs the team upgrade shop. spawn reads the "upgrades" config, keyed by team color
 * id, and spawns each team's shopkeeper. It tags the shopkeeper, its vehicles and its two floating
 * labels with "upgrades" metadata. The listeners use that tag to cancel damage to those entities
 * and to open the upgrade menu when a player right-clicks one. The menu lists every UpgradeType.
 * Buying one charges the team's currency unless the free shop setting is on, then applies the
 * upgrade to the buyer's team.
 */
package net.fenvolix.minigames.bedwars.upgrades;

import net.syneren.minigames.bedwars.common.settings.FreeShopSetting;
import net.syneren.minigames.bedwars.core.shop.Currency;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.team.BedWarsTeam;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.team.TeamColor;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.metadata.FixedMetadataValue;

public class UpgradeManager implements Listener {
	
	public UpgradeManager() {
		MinigameCore.getInstance()
				.registerListener(this);
	}
	
	@EventHandler
	public void onPlayerShop(PlayerInteractEntityEvent event) {
		// Player entities are skipped before the metadata check.
		if (event.getRightClicked() instanceof Player) {
			return;
		}
		if (event.getRightClicked()
				.hasMetadata("upgrades")) {
			// The interaction is cancelled before the user checks, so tagged entities never get
			// the default interaction, even for spectators.
			event.setCancelled(true);
			
			BedUser user = Users.getUser((Entity) event.getPlayer(), BedUser.class);
			if (user == null || user.isSpectating()) {
				return;
			}
			// Both the plugin's spectating flag and the vanilla spectator game mode block the
			// menu.
			if (user.getGameMode() == GameMode.SPECTATOR) return;
			
			openMenu(user);
		}
	}
	
	@EventHandler
	public void onPlayerShop(PlayerInteractAtEntityEvent event) {
		if (event.getRightClicked() instanceof Player) {
			return;
		}
		
		if (event.getRightClicked()
				.hasMetadata("upgrades")) {
			event.setCancelled(true);
			
			BedUser user = Users.getUser((Entity) event.getPlayer(), BedUser.class);
			if (user == null || user.isSpectating()) {
				return;
			}
			if (user.getGameMode() == GameMode.SPECTATOR) return;
			
			openMenu(user);
		}
	}
	
	/**
	 * Keeps the shopkeeper, its vehicles and its labels from taking damage.
	 */
	@EventHandler
	public void onEntityDamage(EntityDamageEvent e) {
		if (e.getEntity() instanceof Player) {
			return;
		}
		if (e.getEntity()
				.hasMetadata("upgrades")) {
			e.setCancelled(true);
		}
	}
	
	public void spawn() {
		if (MinigameCore.getConfig()
				.contains("upgrades")) {
			for (String s : MinigameCore.getConfig()
					.getConfigurationSection("upgrades")
					.getKeys(false)) {
				// An error in one key is printed and the loop moves on to the next team.
				try {
					TeamColor color = TeamColor.getTeamColorById(Integer.parseInt(s));
					BedWarsTeam bedWarsTeam = BedWarsPlugin.getInstance()
							.getBedWarsTeamManager()
							.fromColor(color);
					// Keys whose color has no registered team spawn nothing.
					if (bedWarsTeam != null) {
						Location l = LocationSerializer.deserialize(
								MinigameCore.getConfig()
										.getString("upgrades." + s));
						
						LivingEntity entity = bedWarsTeam.spawnShopKeeper(l);
						entity.setMetadata("upgrades",
								new FixedMetadataValue(BedWarsPlugin.getInstance(), 0));
						// Walks the whole vehicle chain so that clicks on a mount also open the
						// menu.
						Entity vehicle = entity.getVehicle();
						while (vehicle != null) {
							vehicle.setMetadata("upgrades",
									new FixedMetadataValue(BedWarsPlugin.getInstance(), 0));
							vehicle = vehicle.getVehicle();
						}
						
						// After a 30-tick delay, the labels are placed relative to the height read
						// from the entity's NMS bounding box: the title 0.4 below it and the hint
						// 0.7 below it.
						Schedulers.runTaskLater(() -> {
							net.minecraft.server.v1_8_R3.Entity nmsEntitiy = ((CraftEntity) entity).getHandle();
							
							Location loc = entity.getLocation();
							loc.setY(nmsEntitiy.getBoundingBox().e);
							spawnHolo(color.getChatColor() + "&lUpgrades", loc.clone()
									.subtract(0, 0.4, 0));
							spawnHolo("&f(Right Click)", loc.clone()
									.subtract(0, 0.7, 0));
						}, 30L);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Creates a small, invisible, gravity-free armor stand that shows only its name, tagged so it
	 * cannot be damaged and opens the menu when clicked.
	 */
	private ArmorStand spawnHolo(String display, Location loc) {
		ArmorStand as = loc.getWorld()
				.spawn(loc, ArmorStand.class);
		as.setGravity(false);
		as.setCanPickupItems(false);
		as.setCustomName(Utils.color(display));
		as.setCustomNameVisible(true);
		as.setSmall(true);
		as.setVisible(false);
		as.setMetadata("upgrades", new FixedMetadataValue(BedWarsPlugin.getInstance(), 0));
		return as;
	}
	
	public void openMenu(BedUser user) {
		FenvolixMenu menu = new FenvolixMenu("Upgrades", 3);
		BedWarsTeam t = user.getTeam();
		
		menu.setUpdateHandler(() -> {
			// Items fill slots 10 upward in CACHE order, so seven types take slots 10 to 16.
			int s = 10;
			for (UpgradeType type : UpgradeType.CACHE) {
				int currentLevel = t.getUpgradeLevel(type);
				// The next level to show and charge for; at max it stays on the max level. For
				// example, with max 4, current 2 gives 3 and current 4 gives 4.
				int upLevel = type.getMaxLevel() == currentLevel ? type.getMaxLevel() : t.getUpgradeLevel(type) + 1;
				
				UpgradePrice price = type.getPrice(upLevel);
				
				// This check only picks the lore line; payment is checked again on click.
				boolean firstCheck = user.getInventory()
						.containsAtLeast(price.getCurrency()
								.getItemDrop(), price.getAmount());
				
				String lastCheck =
						type.getMaxLevel() == t.getUpgradeLevel(type) ? "&e▏&7 Max level reached" :
								firstCheck ? "&a&lClick &7to buy this upgrade" :
										"&c▏&7 You don't have enough materials";
				
				ItemBuilder upgrade = new ItemBuilder(type.getMaterial())
						.setName("&e" + type.getInfo(upLevel)[0]);
				upgrade.setLore("",
						"&7" + type.getInfo(upLevel)[1],
						"&7" + type.getInfo(upLevel)[2],
						"",
						" &8▪ &7Costs: " + price.getCurrency()
								.getDisplayFor(price.getAmount()),
						"",
						lastCheck
				);
				
				if (currentLevel != 0) {
					upgrade.addEnchant(Enchantment.DURABILITY, 1);
				}
				// Stack size shows the current level, with at least one item.
				upgrade.setAmount(Math.max(1, currentLevel));
				
				menu.addMenuClick(upgrade.hideAttributes()
						.toItemStack(), (clickType -> {
					// upLevel was fixed when the item was built, so if a teammate bought the level
					// meanwhile, current is at least upLevel and the menu is refreshed.
					int current = t.getUpgradeLevel(type);
					
					if (current >= upLevel) {
						user.msg(MinigameCore.getErrorPrefix() + "&7You already have this upgrade.");
						user.playSound(Sound.ENDERMAN_TELEPORT, 3f, 0);
						menu.update();
						return;
					}
					
					if (type.getMaxLevel() == current) {
						user.msg(MinigameCore.getErrorPrefix() + "&7This upgrade is already the highest level.");
						user.playSound(Sound.ENDERMAN_TELEPORT, 3f, 0);
						return;
					}
					
					// With the free shop on, the check and the item removal are skipped, but
					// diamond spending is still counted below.
					if (!FreeShopSetting.VALUE) {
						if (!user.getInventory()
								.containsAtLeast(price.getCurrency()
										.getItemDrop(), price.getAmount())) {
							user.msg(MinigameCore.getErrorPrefix() + "&7You do not have enough materials to buy this.");
							user.playSound(Sound.ENDERMAN_TELEPORT, 3f, 0);
							return;
						}
						
						user.getInventory()
								.removeItem(price.getCurrency()
										.getItemDrop(price.getAmount()));
					}
					
					if (price.getCurrency() == Currency.DIAMOND) {
						user.addStat(Stats.DIAMOND_SPENT, price.getAmount());
					}
					
					// Applies the upgrade to the team at the level captured for this item, then
					// plays a sound for each non-spectating member.
					type.getUpgrade()
							.onUpgrade(user, t, upLevel);
					for (BedUser u : user.getTeam()
							.getMembers()) {
						if (!u.isSpectating()) {
							u.playSound(Sound.ORB_PICKUP);
						}
					}
					
					menu.update();
				}), s++);
				
			}
		});
		
		menu.openMenu(user);
	}
}
