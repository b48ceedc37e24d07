package net.fenvolix.minigames.lobby.addons.statscolor;

import net.fenvolix.minigames.api.game.rewards.color.LevelColor;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;

/**
 * The "Stats Color" setting's menu, opened on creation: the Crystal-rank user picks the colour of
 * their stats, kept as the user's statistic colour (an index into the level colours' palette,
 * inferred).
 */
public class StatsColorMenu extends FenvolixMenu {

    public StatsColorMenu(LobbyUser user) {
        super("Select Stats Color", 4);

        setUpdateHandler(() -> {
            for (LevelColor color : LevelColor.CACHE) {
                // The colour is stored as its ordinal, so reordering LevelColor changes every
                // user's saved colour.
                boolean selected = user.getNextStatisticColor() == color.ordinal();
                ItemBuilder icon = new ItemBuilder(color.getIcon().clone()).setName(color.getColor() + color.getName())
                        .addLoreLines("", selected ? "&6&lSelected! &7This color is already selected" : "&a&lClick &7to select this color");
                // The glow marks the selected colour.
                if (selected) icon.addEnchantGlow(Enchantment.LUCK, 1);

                addMenuClick(icon, type -> {
                    user.setNextStatisticColor(color.ordinal());
                    user.msg(MinigameCore.getSuccessPrefix() + "Your stats color has been set to " + color.getColor() + color.getName() + "&7.");
                    user.playSound(Sound.ORB_PICKUP);
                    update();
                }, firstEmpty(slots));
            }
        });
        // The menu opens from its constructor, so creating it shows it to the user.
        openMenu(user);
    }
}
