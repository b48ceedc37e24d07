/*
 * Human-shaped shopkeeper skin shown as "Easter Bunny" with id 715. It picks no mob type of its
 * own and instead hands HumanShopKeeperSkin two hard-coded strings: an encoded skin value and the
 * signature string that goes with it.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.easter;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.player.HumanShopKeeperSkin;

import org.bukkit.entity.Entity;

/**
 * Marked deprecated, so code that still refers to this class gets a compiler warning, but it
 * compiles and runs as before.
 */
@Deprecated
public class BunnyShopKeeperSkin extends HumanShopKeeperSkin {
    @Override
    public int getId() {
        return 715;
    }

    @Override
    public String getName() {
        return "Easter Bunny";
    }

    /**
     * Opaque encoded value kept verbatim; replace it only together with the string from
     * getSignature.
     */
    @Override
    public String getSkin() {
        return "ewogICJ0aW1lc3RhbXAiIDogMTY0ODQ1Nzg4ODUzMSwKICAicHJvZmlsZUlkIiA6ICJmOTYyZWNjNzA4ZDY0OGI0ODUwOTM1YzdlYmYxNGQzOSIsCiAgInByb2ZpbGVOYW1lIiA6ICJNb2hjaGEiLAogICJzaWduYXR1cmVSZXF1aXJlZCIgOiB0cnVlLAogICJ0ZXh0dXJlcyIgOiB7CiAgICAiU0tJTiIgOiB7CiAgICAgICJ1cmwiIDogImh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2YzMzY4N2IwMzg1ZDZmN2EyN2ZmZDhkZGVmYzQ2NjljODhhYWYxNTI1ZTg0MTRjOTUwZGRmNTQwNmQ2NTc5MiIsCiAgICAgICJtZXRhZGF0YSIgOiB7CiAgICAgICAgIm1vZGVsIiA6ICJzbGltIgogICAgICB9CiAgICB9LAogICAgIkNBUEUiIDogewogICAgICAidXJsIiA6ICJodHRwOi8vdGV4dHVyZXMubWluZWNyYWZ0Lm5ldC90ZXh0dXJlLzIzNDBjMGUwM2RkMjRhMTFiMTVhOGIzM2MyYTdlOWUzMmFiYjIwNTFiMjQ4MWQwYmE3ZGVmZDYzNWNhN2E5MzMiCiAgICB9CiAgfQp9";
    }

    /**
     * Signature string paired with the getSkin value. Editing either constant alone leaves a value
     * and signature that no longer belong together.
     */
    @Override
    protected String getSignature() {
        return "jDASHNxhFNsBSIxbPeDXbGWT++DV6fcI/Mvwm0jkwxekmDA77O40S8lugvdW+fA88AraGKVG9lhs2TXmD1nZRQ7kGnpkbZ9UxuSd8sPWRgULRVbgiHJDfjcYx/leRdC4Ny5zV/Vn46ggLAj86LuRSag+8/0OIH2qeeO9slgQU/8wkkABRsm89AfFA/mWchrBQCuUnKsuZephMaw7X8Q6+D5xxd9zcryEK0mHCChHmfLrtbh8+j7lKkgRdaDfDFowxaCazP0OaWbJu15W2QhEWZIGSBWyrMMNuPrAlOpPMfwa5JqCIld3N7IyI43qPzc7M1yJBRm2XuFCpemdu6OlRzEgEkJAUV2fX6LY5ec+y3lk7pM7PFoAFTtcZGYOC+3iwCCJXMLpEf8qPDFzDYJZ9j2SwTb7+Jic/vmQcESg4dVtTY9EE281AinMmb5FVnCycqDXQTotw+Y8IdciK6t+6hUeTRrtPX2Eu+NtcdUJk3P2Qio4inHvBJyfz1uC1S+if3OHb++tNjCdYujrm/xXgTwUEBjvtPG88jmz61snBMaZQJS/PpgL6OXMAdzU8xppmvVjJsUNYxJJKDP8zxrfuTnbDzxmpdWMA5hFZqTNOnHWXd2fySJjvHfQH/vs9uSNnp1DmQIphnGzEBXOppTuqjCTiF0gUK1anApZWzm2OsM=";
    }

    @Override
    public Class<? extends Entity> getShopEntity() {
        return null;
    }
}
