package net.fenvolix.minigames.bedwars.upgrades.type;

import net.syneren.minigames.bedwars.core.shop.Currency;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.team.BedWarsTeam;
import net.fenvolix.minigames.bedwars.upgrades.UpgradePrice;
import net.fenvolix.minigames.bedwars.upgrades.UpgradeType;
import net.fenvolix.minigames.bedwars.upgrades.interfaces.TeamUpgrade;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.Roman;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public class SwordUpgrade extends TeamUpgrade {

    @Override
    public String[] getInfo(int upgradeLevel) {
        return new String[]{"Sharpened Swords", "Your team gets Sharpness I on", "all swords."};
    }

    @Override
    public boolean onEffect(BedUser user, BedWarsTeam bedWarsTeam, int upgradeLevel) {
        for (ItemStack item : user.getInventory().getContents()) {
            if (item == null || item.getType() == Material.AIR) continue;

            // Swords are found by checking whether the material name contains SWORD, so every
            // sword material matches.
            if (item.getType().name().contains("SWORD")) {
                // The Sharpness level is always 1, whatever upgradeLevel is passed.
                item.addEnchantment(Enchantment.DAMAGE_ALL, 1);
            }
        }
        return true;
    }

    @Override
    public boolean onRespawn(BedUser user, BedWarsTeam bedWarsTeam, int upgradeLevel) {
        for (ItemStack item : user.getInventory().getContents()) {
            // Unlike onEffect, this skips only null slots. AIR still passes safely, because its
            // name does not contain SWORD.
            if (item == null) continue;

            if (item.getType().name().contains("SWORD")) {
                item.addEnchantment(Enchantment.DAMAGE_ALL, 1);
            }
        }
        return true;
    }

    @Override
    public void onUpgrade(BedUser user, BedWarsTeam bedWarsTeam, int upgradeLevel) {

        try {
            for (BedUser teamUser : bedWarsTeam.getMembers()) {
                if (teamUser == null || teamUser.getPlayer() == null) continue;

                teamUser.msg("&6&lTeam Upgrade &8► &e" + user.getDisplayName() + " &7purchased &e&l" + getInfo(upgradeLevel)[0] + " " + Roman.numeralOf(upgradeLevel) + "&7.");
                // Members who are spectating or have no inventory are skipped. Dead members still
                // have their ender chest swords enchanted here and get their inventory swords
                // later through onRespawn.
                if (!(teamUser.isSpectating() || teamUser.getInventory() == null)) {
                    if (!teamUser.isDead()) {
                        onEffect(teamUser, bedWarsTeam, upgradeLevel);
                    }
                    for (ItemStack item : teamUser.getEnderChest().getContents()) {
                        if (item == null || item.getType() == Material.AIR) continue;
                        if (item.getType().name().contains("SWORD")) {
                            item.addEnchantment(Enchantment.DAMAGE_ALL, 1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception in the member loop is reported, and the stat and the stored level are
            // still written afterwards.
            MinigameCore.quickSentryCapture(e);
        }

        user.addStat(Stats.SHARPNESS_BOUGHT, 1);
        bedWarsTeam.getUpgrades().put(UpgradeType.SHARPENED_SWORDS, upgradeLevel);
    }

    @Override
    public UpgradePrice getPrice(int upgradeLevel) {
        // The price is 4 diamonds for teams under 5 players and 8 diamonds for larger teams. The
        // threshold differs from the other upgrades, which mostly use 3.
        return new UpgradePrice(Currency.DIAMOND, teamSize < 5 ? 4 : 8);
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }
}
