package net.fenvolix.minigames.bedwars.upgrades;

import net.syneren.minigames.bedwars.core.shop.Currency;

/**
 * What the next level of a team upgrade costs.
 */
public class UpgradePrice {
	private final Currency currency;
	private final int amount;
	
	/**
	 * Both fields are fixed once built, so a different level needs a new UpgradePrice.
	 */
	public UpgradePrice(Currency currency, int amount) {
		this.currency = currency;
		this.amount = amount;
	}
	
	public Currency getCurrency() {
		return currency;
	}
	
	public int getAmount() {
		return amount;
	}
}
