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
import org.bukkit.util.Vector;

/**
 * Sells a one-use trap that stores level 1 under ITS_A_TRAP. UpgradeListener fires it on an enemy
 * who comes near the bed and on enemies close to that player. onEffect disarms the trap, blinds
 * the target and stops the target's movement.
 */
public class TrapUpgrade extends TeamUpgrade {

    @Override
    public String[] getInfo(int upgradeLevel) {
        return new String[]{"Trap: Escape Room", "The next enemy to enter your", "base will receive Blindness for 6 seconds."};
    }

    @Override
    public void onUpgrade(BedUser user, BedWarsTeam bedWarsTeam, int upgradeLevel) {
        bedWarsTeam.getUpgrades().put(UpgradeType.ITS_A_TRAP, 1);
        user.addStat(Stats.TRAP_BOUGHT, 1);

        for(BedUser member : bedWarsTeam.getMembers()) {
            member.msg("&6&lTeam Upgrade &8► &e" + user.getDisplayName() + " &7purchased &e&l" + getInfo(upgradeLevel)[0] + " " + Roman.numeralOf(upgradeLevel) + "&7.");
        }
    }

    @Override
    public boolean onEffect(BedUser user, BedWarsTeam bedWarsTeam, int upgradeLevel) {

        bedWarsTeam.resetUpgrade(UpgradeType.ITS_A_TRAP);
        user.removePotionEffect(PotionEffectType.BLINDNESS);
        // The blindness lasts 130 ticks at amplifier 3. The old effect is removed first so that
        // this one fully replaces it.
        user.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 130, 3));
        // A zero vector removes the target's current momentum at the moment the trap fires.
        user.setVelocity(new Vector());

        return true;
    }

    @Override
    public UpgradePrice getPrice(int upgradeLevel) {
        // The price is a flat 1 diamond, whatever the team size.
        return new UpgradePrice(Currency.DIAMOND, 1);
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }
}
