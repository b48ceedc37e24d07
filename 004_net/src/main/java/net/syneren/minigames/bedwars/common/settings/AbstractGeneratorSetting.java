/*
 * Base for private-game settings that scale a resource generator's speed. The value is a
 * multiplier from 0.25 to 3, with 1 as the default. onClick lists the nine choices as glass panes,
 * and a click stores the new multiplier, makes the user issue /pg settings and broadcasts the
 * change.
 */
package net.syneren.minigames.bedwars.common.settings;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fenvolix.minigames.api.game.privategame.PrivateGameSetting;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.inventory.ClickType;

public abstract class AbstractGeneratorSetting extends PrivateGameSetting<Double> {

    private final String type;
    private final String color;
    /**
     * Maps each multiplier to its pane's data value; the LinkedHashMap keeps the menu in ascending
     * order from 0.25 to 3.
     */
    private final LinkedHashMap<Double, Integer> generatorSpeed = new LinkedHashMap<>();

    /**
     * Supplies the item shown as this setting's icon.
     */
    public abstract Material getMaterial();

    public AbstractGeneratorSetting(String type, String color) {
        super(type.toLowerCase() + "-gen-speed");

        this.type = type;
        this.color = color;

        this.generatorSpeed.put(0.25, 2);
        this.generatorSpeed.put(0.5, 11);
        this.generatorSpeed.put(0.75, 3);
        this.generatorSpeed.put(1d, 9);
        this.generatorSpeed.put(1.25, 13);
        this.generatorSpeed.put(1.5, 5);
        this.generatorSpeed.put(1.75, 4);
        this.generatorSpeed.put(2d, 1);
        this.generatorSpeed.put(3d, 14);
    }

    @Override
    public void onClick(User user, ClickType clickType) {
        FenvolixMenu menu = new FenvolixMenu("Select " + type + " generator speed", 3);

        // The nine multipliers fill slots 9 through 17.
        int slot = 9;
        for(Map.Entry<Double, Integer> entry : this.generatorSpeed.entrySet()) {
            ItemBuilder itemBuilder = new ItemBuilder(Material.STAINED_GLASS_PANE, 1, entry.getValue().byteValue());
            // The multiplier is shown as a whole percentage, so 0.25 becomes 25% and 1.75 becomes
            // 175%; every listed key is exact in binary, so the int cast loses nothing.
            itemBuilder.setName("&e&lSet to " + ((int)(entry.getKey()*100))+"%");
            itemBuilder.addLoreLines(
                "",
                (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&a&lClick here&a to select a modifier" : "&a► Click to select this modifier")
            );

            if (this.getValue().equals(entry.getKey())) {
                itemBuilder.addEnchantGlow(Enchantment.LUCK, 1);
            }

            menu.addMenuClick(itemBuilder.toItemStack(), type -> {
                // Selecting the current multiplier is ignored, so nothing is broadcast again.
                if (this.getValue().equals(entry.getKey())) {
                    return;
                }

                this.setValue(entry.getKey());
                user.chat("/pg settings");

                user.playSound(Sound.ORB_PICKUP);
                MinigameCore.getGameEngine().broadcast(this.color + this.type + " Generator speed&7 has been set to &f" + this.getValueDisplay() + "&7.");
            }, slot++);
        }

        menu.openMenu(user);
    }

    @Override
    public Double getDefaultValue() {
        // The default 1 matches the 1d key, so a fresh setting shows the 100% pane glowing.
        return 1D;
    }

    @Override
    public ItemBuilder getIcon() {
        return new ItemBuilder(this.getMaterial())
            .setName(MinigameCore.getServerType().getMainColor() + "&lSelect " + type + " Generator Speed")
            .addLoreLines(
                "",
                "&7Select a speed modifier",
                "&7for the " + this.color + this.type + "&7 generators in the",
                "&7game",
                "",
                " " + (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&8▪" : "&b◆") + " &7Current modifier: &e" + this.getValueDisplay(),
                "",
                (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&a&lClick here&a to select a modifier" : "&a► Click to select this modifier")
            );
    }

    @Override
    public String getValueDisplay() {
        // Uses the same percentage conversion as the menu names, so 1.5 prints as 150%.
        return (int)(this.getValue()*100) + "%";
    }
}
