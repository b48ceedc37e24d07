package net.fenvolix.minigames.api.kit;

import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.user.types.GameUser;

/**
 * A player with a chosen kit per mode.
 */
public interface KitUser extends GameUser {

    Kit getActiveKit(Mode mode);

    /**
     * Whether the kit's armour is put on directly rather than given into the inventory.
     */
    boolean hasArmorEquip(Kit kit, Mode mode);
}
