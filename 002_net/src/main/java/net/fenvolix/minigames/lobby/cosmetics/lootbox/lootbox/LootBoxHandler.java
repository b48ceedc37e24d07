package net.fenvolix.minigames.lobby.cosmetics.lootbox.lootbox;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.lobby.cosmetics.lootbox.FenvolixBoxType;
import net.fenvolix.minigames.lobby.cosmetics.lootbox.interfaces.AbstractLootBoxHandler;

import org.bukkit.Location;

/**
 * The lobby's loot box blocks: their locations come from the config's "boxLocations" list of
 * serialized locations (whole block coordinates, no rotation), read once.
 */
public class LootBoxHandler extends AbstractLootBoxHandler {

    /**
     * The loot box head of the store's bundles; one texture serves every box and rarity, since no
     * other box art exists (inferred).
     */
    private static final String TEXTURE = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzY3N2U2NWRmMjk5OWQwMzE5ZmRiY2JhM2MwOTJmMTYwYjk5YjRiNDY3OTgzYWY4MWZjZmExZWI0NWQzOWEzIn19fQ==";
    /**
     * Indexed by rarity id, DEFAULT (0) to TIER_5 (5).
     */
    private static final String[] TEXTURES = {TEXTURE, TEXTURE, TEXTURE, TEXTURE, TEXTURE, TEXTURE};
    /**
     * Line 1 holds the amount of boxes the viewer owns.
     */
    private static final String[] HOLOGRAM_TEXT = {"&e&lLoot Boxes", "&7You have %amount% &7Loot Boxes", "&a&lRight click &7to open"};

    /**
     * Read once when the handler is made, in the config list's order; later config changes need a
     * new handler.
     */
    private final Location[] locations = MinigameCore.getConfig().getStringList("boxLocations").stream()
            .map(LocationSerializer::deserialize).toArray(Location[]::new);

    @Override
    public Location[] getLocation() {
        // The array itself, shared with every caller.
        return locations;
    }

    @Override
    public String[] getHologramText() {
        return HOLOGRAM_TEXT;
    }

    @Override
    public String[] getBoxTextures(FenvolixBoxType fenvolixBoxType) {
        // The same array for every box type, so the argument changes nothing.
        return TEXTURES;
    }
}
