/*
 * Sells the Protection upgrade for team armor in four levels, with diamond prices that depend on
 * team size. A purchase messages every member and enchants the armor of the living ones. It then
 * records the level under REINFORCED_ARMOR. onRespawn applies the same enchantment again, which
 * covers members who were dead or spectating when the upgrade was bought.
 */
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

public class ArmorUpgrade extends TeamUpgrade {

    @Override
    public String[] getInfo(int upgradeLevel) {
        switch (upgradeLevel) {
            case 2:
                return new String[]{"Reinforced Armor", "Your team gets Protection II on", "all armor pieces."};
            case 3:
                return new String[]{"Reinforced Armor", "Your team gets Protection III on", "all armor pieces."};
            case 4:
                return new String[]{"Reinforced Armor", "Your team gets Protection IV on", "all armor pieces."};
            default:
                return new String[]{"Reinforced Armor", "Your team gets Protection I on", "all armor pieces."};
        }
    }

    @Override
    public boolean onEffect(BedUser user, BedWarsTeam t, int level) {
        // Empty slots and AIR pieces are skipped, so only worn armor is enchanted.
        for (ItemStack armourPiece : user.getInventory().getArmorContents()) {
            if (armourPiece == null || armourPiece.getType() == Material.AIR) continue;

            // The Protection level equals the upgrade level. Bukkit's addEnchantment rejects
            // levels above the enchantment's maximum, and here getMaxLevel is 4, the top level of
            // Protection.
            armourPiece.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, level);
        }
        user.updateInventory();
        return true;
    }

    @Override
    public void onUpgrade(BedUser user, BedWarsTeam bedWarsTeam, int upgradeLevel) {
        try {
            for (BedUser teamUser : bedWarsTeam.getMembers()) {
                if (teamUser == null) continue;

                teamUser.msg("&6&lTeam Upgrade &8► &e" + user.getDisplayName() + " &7purchased &e&l" + getInfo(upgradeLevel)[0] + " " + Roman.numeralOf(upgradeLevel) + "&7.");
                // The message is sent before this filter, so dead or spectating members are still
                // told about the purchase and get the armor later through onRespawn.
                if (teamUser.getPlayer() == null || teamUser.isSpectating() || teamUser.isDead() || teamUser.getInventory() == null)
                    continue;

                onEffect(teamUser, bedWarsTeam, upgradeLevel);
            }
        } catch (Exception e) {
            // An exception in the member loop is reported and does not stop the rest of the
            // method, so the stat and the stored level are still written.
            MinigameCore.quickSentryCapture(e);
        }

        user.addStat(Stats.PROTECTION_UPGRADED, 1);
        bedWarsTeam.getUpgrades().put(UpgradeType.REINFORCED_ARMOR, upgradeLevel);
    }

    @Override
    public boolean onRespawn(BedUser user, BedWarsTeam bedWarsTeam, int upgradeLevel) {
        onEffect(user, bedWarsTeam, upgradeLevel);
        return true;
    }

    @Override
    public UpgradePrice getPrice(int upgradeLevel) {
        // The prices for levels 1 to 4 are 2, 4, 8 and 16 diamonds when teamSize is below 3, and
        // 4, 10, 20 and 35 otherwise. For example, level 3 with teamSize 4 costs 20. teamSize is
        // read once, when the upgrade object is built.
        switch (upgradeLevel) {
            case 2:
                return new UpgradePrice(Currency.DIAMOND, teamSize < 3 ? 4 : 10);
            case 3:
                return new UpgradePrice(Currency.DIAMOND, teamSize < 3 ? 8 : 20);
            case 4:
                return new UpgradePrice(Currency.DIAMOND, teamSize < 3 ? 16 : 35);
            default:
                return new UpgradePrice(Currency.DIAMOND, teamSize < 3 ? 2 : 4);
        }
    }

    @Override
    public int getMaxLevel() {
        return 4;
    }
}
