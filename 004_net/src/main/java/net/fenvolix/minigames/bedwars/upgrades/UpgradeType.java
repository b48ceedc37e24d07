/*
 * Lists the team upgrades sold in the upgrade shop, each pairing a menu icon with a TeamUpgrade
 * that supplies max level, description lines, price and the effect. The constant order is the
 * order the menu shows them, since the menu walks CACHE.
 */
package net.fenvolix.minigames.bedwars.upgrades;

import net.fenvolix.minigames.bedwars.upgrades.interfaces.TeamUpgrade;
import net.fenvolix.minigames.bedwars.upgrades.type.ArmorUpgrade;
import net.fenvolix.minigames.bedwars.upgrades.type.FatigueUpgrade;
import net.fenvolix.minigames.bedwars.upgrades.type.ForgeUpgrade;
import net.fenvolix.minigames.bedwars.upgrades.type.HasteUpgrade;
import net.fenvolix.minigames.bedwars.upgrades.type.HealUpgrade;
import net.fenvolix.minigames.bedwars.upgrades.type.SwordUpgrade;
import net.fenvolix.minigames.bedwars.upgrades.type.TrapUpgrade;

import org.bukkit.Material;

public enum UpgradeType {
	FORGE(Material.IRON_INGOT, new ForgeUpgrade()),
	HASTE(Material.GOLD_PICKAXE, new HasteUpgrade()),
	SHARPENED_SWORDS(Material.IRON_SWORD, new SwordUpgrade()),
	REINFORCED_ARMOR(Material.IRON_CHESTPLATE, new ArmorUpgrade()),
	ITS_A_TRAP(Material.TRIPWIRE_HOOK, new TrapUpgrade()),
	FATIGUE(Material.IRON_PICKAXE, new FatigueUpgrade()),
	HEAL(Material.BEACON, new HealUpgrade());
	
	/**
	 * values() returns a new array on each call, so it is stored once and reused by every menu
	 * build.
	 */
	public static UpgradeType[] CACHE = values();
	private final Material material;
	private final TeamUpgrade upgrade;
	
	public int getMaxLevel() {
		return upgrade.getMaxLevel();
	}
	
	public String[] getInfo(int level) {
		return upgrade.getInfo(level);
	}
	
	public UpgradePrice getPrice(int level) {
		return upgrade.getPrice(level);
	}
	
	public Material getMaterial() {
		return material;
	}
	
	public TeamUpgrade getUpgrade() {
		return upgrade;
	}
	
	UpgradeType(Material material, TeamUpgrade upgrade) {
		this.material = material;
		this.upgrade = upgrade;
	}
}
