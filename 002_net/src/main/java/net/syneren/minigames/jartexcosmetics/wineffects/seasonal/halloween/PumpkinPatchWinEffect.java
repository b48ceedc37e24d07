/*
 * Every 4 ticks after a 10-tick delay, drops a custom-textured skull item from the user's eyes.
 * When an item lands, it is removed and everyone online is shown a fake pumpkin block where it
 * fell. The dropped items are kept in a list owned by the task. The task has no time limit: it
 * ends only when the user goes offline, removing any items still in the air.
 */
package net.syneren.minigames.jartexcosmetics.wineffects.seasonal.halloween;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

public class PumpkinPatchWinEffect extends AbstractWinEffect implements WinEffect {
	@Override
	public String getName() {
		return "Pumpkin Patch";
	}

	@Override
	public int getId() {
		return 51;
	}

	@Override
	public void run(GameUser user) {

		new SynerenRunnable() {
			final List<Item> items = new ArrayList<>();

			@Override
			public void run() {
				if(!user.isOnline()) {
					items.forEach(Entity::remove);
					items.clear();
					cancel();
					return;
				}

				Item item = user.getWorld().dropItemNaturally(user.getEyeLocation(), new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3).setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDk4YWFiMzY4ZmE2ODEzYmM3YzZkM2RjNGMyNTVmMzgxYzg4MmMwNDU2ZmUzZGYxMGMyYmFiZmYwMzM0YjYyNyJ9fX0=").toItemStack());
				// The largest possible pickup delay keeps players from picking up the falling
				// heads.
				item.setPickupDelay(Integer.MAX_VALUE);
				item.setCustomName(UUID.randomUUID().toString());
				item.setCustomNameVisible(false);
				item.getWorld().playSound(item.getLocation(), Sound.ITEM_PICKUP, 0.3f, 2);

				items.add(item);

				// The item just added cannot be on the ground yet, so it survives this pass.
				items.removeIf(fallenItem -> {
					if(fallenItem.isOnGround()) {
						fallenItem.remove();
						for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {

							// An item resting at y 64.0 gives y 63.9, which is block 63: the
							// ground block under it, which becomes a pumpkin only on the client.
							onlinePlayer.sendBlockChange(fallenItem.getLocation().subtract(0, 0.1, 0), Material.PUMPKIN, (byte) 0);
						}
						return true;
					}


					// Items that became invalid some other way are dropped from the list without a
					// pumpkin.
					return !fallenItem.isValid();
				});
			}
		}.runTaskTimer(10, 4);
	}
}
