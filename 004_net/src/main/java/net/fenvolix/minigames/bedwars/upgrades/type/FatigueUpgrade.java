/*
 * Sells a one-use trap: buying it stores level 1 under FATIGUE, and UpgradeListener later calls
 * onEffect on the first enemy to come near the bed and on other enemies close to that player.
 * onEffect disarms the trap and gives Mining Fatigue.
 */
package net.fenvolix.minigames.bedwars.upgrades.type;

import net.syneren.minigames.bedwars.core.shop.Currency;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.team.BedWarsTeam;
import net.fenvolix.minigames.bedwars.upgrades.UpgradePrice;
import net.fenvolix.minigames.bedwars.upgrades.UpgradeType;
import net.fenvolix.minigames.bedwars.upgrades.interfaces.TeamUpgrade;
import net.fenvolix.minigames.core.utils.Roman;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class FatigueUpgrade extends TeamUpgrade {

    @Override
    public String[] getInfo(int upgradeLevel) {
        return new String[]{"Trap: Show me your hands", "The next enemy to enter your", "base will receive Miner fatigue", "for 5 seconds and slowness", "for 3 seconds."};
    }

    @Override
    public void onUpgrade(BedUser user, BedWarsTeam bedWarsTeam, int upgradeLevel) {
        // The stored level is always 1, whatever upgradeLevel is passed.
        bedWarsTeam.getUpgrades().put(UpgradeType.FATIGUE, 1);
        user.addStat(Stats.TRAP_BOUGHT, 1);

        for(BedUser member : bedWarsTeam.getMembers()) {
            member.msg("&6&lTeam Upgrade &8► &e" + user.getDisplayName() + " &7purchased &e&l" + getInfo(upgradeLevel)[0] + " " + Roman.numeralOf(upgradeLevel) + "&7.");
        }
    }

    @Override
    public boolean onEffect(BedUser user, BedWarsTeam bedWarsTeam, int upgradeLevel) {
        // Each call disarms the trap. The listener can call this several times in one pass, once
        // for the intruder and once for each nearby enemy.
        bedWarsTeam.resetUpgrade(UpgradeType.FATIGUE);
        // The running effect is removed first so that the new duration and amplifier take its
        // place. The new effect lasts 110 ticks at amplifier 3, which is Mining Fatigue IV.
        user.removePotionEffect(PotionEffectType.SLOW_DIGGING);
        user.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 110, 3));
        return true;
    }

    @Override
    public UpgradePrice getPrice(int upgradeLevel) {
        // The price is 2 diamonds for teams under 3 players and 5 diamonds for larger teams.
        return new UpgradePrice(Currency.DIAMOND, teamSize < 3 ? 2 : 5);
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }
}
