/*
 * Declares the typed metadata keys that tag entities for boss and wave logic. BossEvents reads
 * BOSS_ENTITY to find the boss behind any entity, BOSS_CAN_HIT to keep a chunk loaded,
 * BOSS_ATTACK_ENTITY to remove entities when a chunk unloads, and BOSS_NO_EDIT to stop explosions
 * and block changes.
 */
package net.fenvolix.minigames.halloween.game;

import com.google.common.reflect.TypeToken;

import java.util.function.Consumer;

import net.fenvolix.minigames.halloween.core.users.HalloweenUser;
import net.fenvolix.minigames.halloween.game.boss.Boss;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.WaveMob;
import net.fenvolix.minigames.halloween.metadata.MetadataKey;

public class HalloweenMetadata {

    public static final MetadataKey<Boss> BOSS_ENTITY = MetadataKey.create("BossEntity", new TypeToken<Boss>() {});
    public static final MetadataKey<Boolean> BOSS_ARMORSTAND = MetadataKey.createBooleanKey("BossArmorStand");
    public static final MetadataKey<Boolean> BOSS_CAN_HIT = MetadataKey.createBooleanKey("BossCanHit");
    public static final MetadataKey<Boolean> BOSS_NO_EDIT = MetadataKey.createBooleanKey("BossNoEdit");
    /**
     * Uses its own "BossAttackEntity" name, so it never shares an entry with BOSS_ARMORSTAND.
     */
    public static final MetadataKey<Boolean> BOSS_ATTACK_ENTITY = MetadataKey.createBooleanKey("BossAttackEntity");

    /**
     * Stored under the name "DungeonMob" rather than a wave-based name, so code reading this entry
     * should go through this constant instead of a string.
     */
    public static final MetadataKey<WaveMob<?>> WAVE_MOB = MetadataKey.create("DungeonMob", new TypeToken<WaveMob<?>>() {});
    public static final MetadataKey<Double> MELEE_DAMAGE = MetadataKey.createDoubleKey("MeleeDamage");
    public static final MetadataKey<Double> ADDED_MELEE_DAMAGE = MetadataKey.createDoubleKey("AddedMeleeDamage");

    public static final MetadataKey<Consumer<HalloweenUser>> ON_KILL = MetadataKey.create("OnKill", new TypeToken<Consumer<HalloweenUser>>() {});

}
