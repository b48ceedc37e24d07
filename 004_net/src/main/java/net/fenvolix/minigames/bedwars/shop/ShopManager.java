/*
 * Builds the Bed Wars shop menus and carries out purchases for a BedUser. loadShop fills a
 * five-row menu whose update handler redraws a back button, the menu bar and each shop item, with
 * lore from checkArmorTier. A click on an item adds it to quick buy, refuses a lower armor tier,
 * or calls onPurchase and then redraws. onPurchase checks the currency and free space, fires a
 * GameItemPurchaseEvent, then branches into tracker, armor, tool, sword, block and plain-item
 * handling; every branch that completes charges the currency unless the free-shop setting is on.
 * addToQuickBuy opens a slot picker that stores a QuickBuyItemPair and then returns to the main
 * menu.
 */
package net.fenvolix.minigames.bedwars.shop;

import java.util.Map;

import net.syneren.minigames.bedwars.common.settings.FreeShopSetting;
import net.syneren.minigames.bedwars.core.BedWarsCore;
import net.syneren.minigames.bedwars.core.shop.Shop;
import net.syneren.minigames.bedwars.core.shop.ShopItem;
import net.syneren.minigames.bedwars.core.shop.gson.QuickBuyItemPair;
import net.syneren.minigames.bedwars.core.shop.fenvolix.normal.FenvolixToolType;
import net.syneren.minigames.bedwars.core.util.BlocksUtil;
import net.syneren.minigames.jartexcosmetics.woodtype.OakWoodType;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.bedwars.common.AbstractShopManager;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.upgrades.UpgradeType;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.common.PlayerTracker;
import net.fenvolix.minigames.core.game.events.GameItemPurchaseEvent;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WoodType;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class ShopManager extends AbstractShopManager implements Listener {

	@Override
	protected void checkArmorTier(BedUser user, ShopItem item, ItemBuilder b) {
		// Shop id 1 is the armor shop, and item ids are compared with ArmorTier ids. A user at
		// IRON (2) sees "this armor type" on item 2 and "a better armor type" on item 1.
		if (item.getShop().getId() == 1) {
			if (user.getArmorTier().getId() >= item.getId()) {
				b.addLoreLine(user.getArmorTier().getId() == item.getId() ? "&a&lUnlocked! &7You already have this armor type" : "&a&lUnlocked! &7You already have a better armor type");
			} else if (user.getInventory().containsAtLeast(item.getCurrency().getItemDrop(), item.getCosts())) {
				b.addLoreLine("&a&lClick &7to buy this item");
			} else {
				b.addLoreLines(
								"&c▏&7 You do not have enough materials",
								"&7to buy this item. You need atleast " + item.getCurrency().getDisplayFor(item.getCosts())
											  );
			}
		} else {
			// Outside the armor shop, the lore only reports whether the user can afford the item.
			if (user.getInventory().containsAtLeast(item.getCurrency().getItemDrop(), item.getCosts())) {
				b.addLoreLine("&a&lClick &7to buy this item");
			} else {
				b.addLoreLines(
								"&c▏&7 You do not have enough materials",
								"&7to buy this item. You need atleast " + item.getCurrency().getDisplayFor(item.getCosts())
											  );
			}
		}
	}

	@Override
	public void loadShop(BedUser user, Shop shop) {
		FenvolixMenu menu = new FenvolixMenu("Shop - " + shop.getName(), 5);

		// The items are built inside the update handler, so menu.update() redraws the lore from
		// the user's current inventory and tier.
		menu.setUpdateHandler(() -> {
			// In a 45-slot menu, 45 - 5 = 40, which is the middle of the bottom row.
			menu.addMenuClick(new ItemBuilder(Material.ARROW).setName("&c⬅ &c&lGo Back").toItemStack(), type -> {
				openMainMenu(user);
				user.playSound(Sound.CLICK);
			}, menu.getInventory().getSize() - 5);

			loadMenuBar(user, menu, shop);

			// Items fill the positions in Shop.slots in content order, one position per item.
			int i = 0;

			for (ShopItem item : shop.getContents()) {
				ItemBuilder b = item.getDisplayItem();
				b.addLoreLine("");

				if (!isItemSet(user, item)) {
					b.addLoreLine("&eShift Right click &7to add to Quick Buy");
				}
				checkArmorTier(user, item, b);

				menu.addMenuClick(b.hideAttributes().toItemStack(), type -> {
					// A shift-right-click on an item not yet in quick buy adds it there instead of
					// buying. If the item is already set, the same click buys it with forced set
					// to true.
					if (type.isShiftClick() && type.isRightClick() && !isItemSet(user, item)) {
						user.playSound(Sound.ORB_PICKUP);
						addToQuickBuy(user, item);
						return;
					}

					// The click refuses the same or a lower armor tier, matching the lore shown in
					// checkArmorTier.
					if (item.getShop().getId() == 1) {
						if (user.getArmorTier().getId() >= item.getId()) {
							user.playSound(Sound.ENDERMAN_TELEPORT);
							user.msg(MinigameCore.getErrorPrefix() + "&7You can not buy a lower armor type than your current armor.");
							return;
						}
					}

					// A shift-click passes forced=true, which skips the check for an already owned
					// or better sword.
					onPurchase(item, user, type.isShiftClick());
					menu.update();
				}, Shop.slots[i++]);
			}
		});
		menu.openMenu(user);
	}

	@Override
	protected void onPurchase(ShopItem item, BedUser user, boolean forced) {
		// With the free-shop setting on, this check is skipped, and so is every currency removal
		// below.
		if (!FreeShopSetting.VALUE) {
			if (!user.getInventory().containsAtLeast(item.getCurrency().getItemDrop(), item.getCosts())) {
				user.msg(MinigameCore.getErrorPrefix() + "&7You do not have enough materials to buy this.");
				user.playSound(Sound.ENDERMAN_TELEPORT, 3, 0);
				return;
			}
		}

		// A firstEmpty result of -1 means the inventory has no empty slot. This check also applies
		// to the compass and armor purchases.
		if (user.getInventory().firstEmpty() == -1) {
			user.msg(MinigameCore.getErrorPrefix() + "&7You do not have enough inventory space to buy this.");
			return;
		}

		// The event is fired once the currency and space checks pass, before the tool and sword
		// checks that can still refuse the purchase.
		Bukkit.getServer().getPluginManager().callEvent(new GameItemPurchaseEvent(user, item.getItemStack(), item.getCurrency().getItemDrop(item.getCosts()), item.getShopId()));

		Material material = item.getItemStack().getType();

		user.updateInventory();
		user.playSound(Sound.ORB_PICKUP);

		// Fireballs and TNT from the Utility shop record the user's id in hasBoughtExplosives.
		if (item.getShop() != null)
			if (item.getShop().getName().equalsIgnoreCase("Utility"))
				if (material == Material.FIREBALL || material == Material.TNT)
					hasBoughtExplosives.add(user.getUserId());

		if (item.getShop() != null) {
			if (item.getShop().getName().equalsIgnoreCase("Utility")) {
				// A compass is charged and replaced by PlayerTracker.giveTracker; the shop's stack
				// itself is never given.
				if (material == Material.COMPASS) {
					if (!FreeShopSetting.VALUE)
						user.getInventory().removeItem(item.getCurrency().getItemDrop(item.getCosts()));

					PlayerTracker.giveTracker(user);
					return;
				}
			}
		}

		if (item.getShop() != null && item.getShop().getName().equals("Armor")) {
			if (!FreeShopSetting.VALUE)
				user.getInventory().removeItem(item.getCurrency().getItemDrop(item.getCosts()));

			// The armor type comes from the material name's first segment, so IRON_CHESTPLATE
			// becomes IRON_LEGGINGS and IRON_BOOTS. Only leggings and boots are replaced.
			user.setGameLeggings(new ItemBuilder(Material.valueOf(material.name().split("_")[0] + "_LEGGINGS"))
										 .setName(user.getTeam().getColor() + "Team " + user.getTeam().getName() + " Leggings").toItemStack());
			user.setGameBoots(new ItemBuilder(Material.valueOf(material.name().split("_")[0] + "_BOOTS"))
									  .setName(user.getTeam().getColor() + "Team " + user.getTeam().getName() + " Boots").toItemStack());
			// The tier comes from the item id, so an id outside 0–3 becomes LEATHER.
			user.setArmorTier(ArmorTier.fromId(item.getId()));

			// Reapply the team's reinforced armor upgrade to the new armor
			for (Map.Entry<UpgradeType, Integer> entry : user.getTeam().getUpgrades().entrySet()) {
				UpgradeType type = entry.getKey();
				int level = entry.getValue();

				// Only the REINFORCED_ARMOR entry matters here. A level below 1 applies nothing,
				// and the loop stops once that entry is found.
				if (type == UpgradeType.REINFORCED_ARMOR) {
					if (level < 1)
						break;

					type.getUpgrade().onEffect(user, user.getTeam(), level);
					break;
				}
			}

			return;
		}

		// A null result means the item is not a tool, and the purchase continues down the general
		// path.
		FenvolixToolType toolType = FenvolixToolType.getFromShopItem(item);

		if (toolType != null) {
			hasBoughtTools.add(user.getUserId());
			// The user is recorded in hasBoughtTools before this refusal check, so a refused
			// purchase still counts as having bought tools.
			if (user.hasTool(toolType, item)) {
				user.msg(MinigameCore.getErrorPrefix() + "You already have this tool, or a higher tier of this tool.");
				user.playSound(Sound.ENDERMAN_TELEPORT, 3, 0);
				return;
			}

			// The new tool is stored for its type, and any inventory stacks equal to that type's
			// lowest-tier item are removed.
			user.getTools().put(toolType, item);
			ShopItem lowest = item.getShop().getItemById(toolType.getLowestItem());
			if (lowest != null)
				user.getInventory().remove(lowest.getItemStack());
		}

		boolean isSword = material.name().endsWith("SWORD");

		// Unless forced, the purchase is refused when the same sword is held or when a held sword
		// has higher max durability, which stands in for damage. For example, an iron sword (250)
		// blocks buying a stone sword (131).
		if (isSword) {
			if (!forced) {
				if (user.getInventory().contains(material)) {
					user.sendMessage(MinigameCore.getErrorPrefix() + "You already have this sword, or a sword with higher damage. &7Shift left click to buy it anyways.");
					return;
				} else {
					try {
						for (ItemStack content : user.getInventory().getContents()) {
							ItemStack it = content;
							if (it != null && it.getType().name().endsWith("SWORD")) {
								if (it.getType().getMaxDurability() > material.getMaxDurability()) {
									user.sendMessage(MinigameCore.getErrorPrefix() + "You already have this sword, or a sword with higher damage. &7Shift left click to buy it anyways.");
									return;
								}
							}
						}
					} catch (Exception ignored) {
						ignored.printStackTrace();
					}
				}
			}
		}

		if (!FreeShopSetting.VALUE)
			user.getInventory().removeItem(item.getCurrency().getItemDrop(item.getCosts()));

		// Buying any sword removes every wooden sword from the inventory.
		if (isSword) user.getInventory().remove(Material.WOOD_SWORD);

		// Wood is handed to the user's selected WoodType cosmetic, or else to the oak cosmetic
		// fetched by its fixed id. If the lookup or onReceive throws, the user gets a renamed
		// plain copy instead and the exception is reported.
		if (material == Material.WOOD) {
			try {
				WoodType woodType = API.getCosmeticAPI().getIngameCosmeticById(501, OakWoodType.class);

				if (user.getSelectedWoodType() instanceof WoodType)
					woodType = (WoodType) user.getSelectedWoodType();

				woodType.onReceive(user, item.getItemStack().getAmount());
			} catch (Exception ignored) {
				user.getInventory().addItem(new ItemBuilder(item.getItemStack().clone()).setName(Utils.color(item.getCustomName())).toItemStack());
				MinigameCore.quickSentryCapture(ignored);
			}
		} else if (material == Material.WOOL || material == Material.STAINED_CLAY) {
			// Wool and clay are recolored to the team colour, and the shop stack's amount is kept.
			user.getInventory().addItem(user.getTeam().getTeamColor().getBlock(material, BlocksUtil.getMaterialName(material)).setAmount(item.getItemStack().getAmount()).toItemStack());
		} else {
			user.getInventory().addItem(item.getItemStack().clone());
		}

		try {
			// When the team has no SHARPENED_SWORDS entry, get returns null and unboxing throws a
			// NullPointerException. That exception is caught, so no sharpness is applied.
			if (isSword && user.getTeam().getUpgrades().get(UpgradeType.SHARPENED_SWORDS) >= 1) {
				UpgradeType.SHARPENED_SWORDS.getUpgrade().onEffect(user, user.getTeam(), 1);
			}
		} catch (NullPointerException ignored) {}
	}

	@Override
	protected void addToQuickBuy(BedUser user, ShopItem item) {
		FenvolixMenu menu = new FenvolixMenu("Adding to quick buy...", 6);

		menu.addMenuClick(new ItemBuilder(item.getItemStack().getType())
								  .setName("&7Item: &a" + Utils.strip(item.getCustomName()))
								  .addLoreLines("&eAdding item quick buy!").hideAttributes(), null, 4);

		// Each quick-buy slot is labelled as slot minus 18, so slot 19 reads as slot 1.
		for (int slot : qslot) {
			ShopItem qi = null;
			if (user.getQuickBuy().get(slot) != null)
				qi = user.getQuickBuy().get(slot).getItem();

			if (qi == null) {
				menu.addMenuClick(new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 14)
										  .setName("&cNo item set")
										  .addLoreLines("&a&lClick &7to set to slot " + (slot - 18))
										  .toItemStack(), type -> {
					user.playSound(Sound.ORB_PICKUP, 3, 0);
					// Empty and filled slots both store the same pair, which overwrites whatever
					// was there.
					user.getQuickBuy().put(slot, new QuickBuyItemPair(item.getShop(), item));
					openMainMenu(user);
				}, slot);
			} else {
				menu.addMenuClick(new ItemBuilder(qi.getItemStack().clone())
										  .setName("&7Item: &a" + Utils.strip(qi.getCustomName()))
										  .addLoreLines("&a&lClick &7to replace slot " + (slot - 18)).hideAttributes().toItemStack(), type -> {
					user.playSound(Sound.ORB_PICKUP, 3, 0);
					user.getQuickBuy().put(slot, new QuickBuyItemPair(item.getShop(), item));
					openMainMenu(user);
				}, slot);
			}
		}
		menu.openMenu(user);
	}

	@Override
	public void loadShops() {
		// BedWarsCore.init runs only while Shop.shops is empty, so later calls leave the loaded
		// shops in place.
		if (Shop.shops.isEmpty()) {
			BedWarsCore.init();
		}
	}

}
