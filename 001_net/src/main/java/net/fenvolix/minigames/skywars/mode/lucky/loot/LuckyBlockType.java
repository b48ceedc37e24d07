/*
 * Lists the block types that loot is keyed by, each carrying a display name, a color code, a fixed
 * UUID and a Base64 texture string that getDecodedTexture turns back into text. getRandomType
 * picks one constant uniformly from a cached array of all of them.
 */
package net.fenvolix.minigames.skywars.mode.lucky.loot;

import java.util.Base64;
import java.util.Random;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum LuckyBlockType {

    ARMOR("Armor Gift", "&9", UUID.fromString("c4c32f4c-8c53-40f7-b81b-496af372cfaf"), "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMWM2Mjc0YzIyZDcyNmZjMTIwY2UyNTczNjAzMGNjOGFmMjM4YjQ0YmNiZjU2NjU1MjA3OTUzYzQxNDQyMmYifX19"),
    ITEMS("Normal Gift", "&c", UUID.fromString("56e2f5ea-5be4-468b-b840-8759be4ffd49"), "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTliZTJlOTFjNWQ2MmY2NzhhNmIyZDRiYmNhMmM1MjgzZTEzMTgyYzQzMjhkMGU4NzA2NGUxN2NlNmZmZmIifX19"),
    FOOD("Food Gift", "&e", UUID.fromString("485eedbe-ead7-4055-b223-0bc7a6714122"), "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGRjNWUzYWZjYTZhNTg3NzM1MGQ0ZTEzNWExYjFmNmZkZmM3ZDlhNGNmYzkzNjE4YmU1NjMzNjkxMzJlMCJ9fX0="),
    WEAPON("Weapon Gift", "&d", UUID.fromString("97c46f24-4540-411a-8ec4-5d6a2c72b9b4"), "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTBjNzVhMDViMzQ0ZWEwNDM4NjM5NzRjMTgwYmE4MTdhZWE2ODY3OGNiZWE1ZTRiYTM5NWY3NGQ0ODAzZDFkIn19fQ=="),
    UNLUCKY("Unlucky Gift", "&a", UUID.fromString("cc616f2a-b816-481d-a70b-770ff107c115"), "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWM3MTJiMTk3MWM1ZjQyZWVmZjgwNTUxMTc5MjIwYzA4YjgyMTNlYWNiZTZiYzE5ZDIzOGMxM2Y4NmUyYzAifX19"),
    BLOCKS("Blocks Gift", "&5", UUID.fromString("a3001b2b-c514-4ef8-b600-2412bd7f2371"), "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNGFjYjNjMWUxYjM0Zjg3MzRhZWRmYWJkMWUxZjVlMGIyODBiZWY5MjRmYjhiYmYzZTY5MmQyNTM4MjY2ZjQifX19"),
    MYTHICAL("Mythical Gift", "&c", UUID.fromString("fdf4e01a-52a9-4459-9851-008ebb696946"), "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNDI1OTU4Y2YxYzgyYzdiODlkNTAxNjlhODJlMjg4NGJkODIwMDdiNzMxNjVkZWUyZTk1ZGIyZTgwNjM5ZWZlMCJ9fX0=");

    private final String name;
    private final String color;
    private final UUID uuid;
    private final String texture;

    /**
     * Decodes the Base64 string with the platform default charset and removes every double quote
     * from the result; a string that is not valid Base64 makes the decoder throw
     * IllegalArgumentException.
     */
    public String getDecodedTexture() {
        return new String(Base64.getDecoder().decode(texture)).replace("\"", "");
    }

    public static final LuckyBlockType[] CACHE;

    static {
        // values() returns a new array on every call, so the constants are copied once here and
        // reused by getRandomType.
        CACHE = values();
    }

    public static LuckyBlockType getRandomType() {
        // Each of the seven constants is equally likely, 1 in 7, whatever number of drops a type
        // has. UNLUCKY can come from here as well as from the 3.5% swap in getRandomDrop.
        return CACHE[new Random().nextInt(CACHE.length)];
    }
}
