package net.syneren.minigames.jartexcosmetics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.core.cosmetics.CoreCosmeticAPI;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults.DefaultKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.killeffects.VolcanoKillEffect;

import org.junit.jupiter.api.Test;

class FenvolixIngameCosmeticsTest {

    /**
     * The catalogue's start registers every cosmetic under an id of its own, in the manager and in
     * the cosmetic API; two cosmetics sharing an id would leave fewer than 247.
     */
    @Test
    void startupRegistersEveryCosmeticOnce() {
        // Set first, because startup registers each cosmetic in this API as well.
        API.setCosmeticAPI(new CoreCosmeticAPI());
        FenvolixIngameCosmetics manager = new FenvolixIngameCosmetics();
        manager.startup();

        // 247 is the number of distinct ids in the catalogue, so any duplicate id makes this
        // smaller.
        assertEquals(247, API.getCosmeticAPI().getIngameCosmetics().size());
        assertInstanceOf(DefaultKillMessage.class, manager.getKillMessageById(0));
        ShopKeeperSkin villager = manager.getShopKeeperById(700);
        assertEquals("Villager", villager.getName());
        // The manager and the API must resolve id 229 to the same kind of cosmetic.
        assertInstanceOf(VolcanoKillEffect.class, manager.fromId(229));
        assertInstanceOf(VolcanoKillEffect.class, API.getCosmeticAPI().getIngameCosmeticById(229, VolcanoKillEffect.class));
    }
}
