/*
 * Lists the in-game cosmetics that the lobby shows in menus and gives out as rewards, one enum
 * constant per cosmetic, each pairing a cosmetic instance with a reward tier, a rarity, a menu
 * icon and an optional seasonal box. At class load each constructor replaces the passed cosmetic
 * with the instance the cosmetic API holds under the same id, and then hands this constant to that
 * instance. register() later feeds the looked-up cosmetic to the cosmetic API and, when the tier,
 * rarity and box allow, to the reward API. The static getCosmetics overloads filter the constants
 * by cosmetic type, by box or by both, and cache each result on first use in static maps shared by
 * all callers. build() turns one constant into a menu item whose name, glow and lore depend on
 * whether the user can select it, whether it is active, the user's rank, its box and its rarity.
 */
package net.fenvolix.minigames.lobby.cosmetics.ingame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.syneren.minigames.jartexcosmetics.beddestroy.BedBugDestroyEffect;
import net.syneren.minigames.jartexcosmetics.beddestroy.BedSlicerDestroyEffect;
import net.syneren.minigames.jartexcosmetics.beddestroy.CowCrushDestroyEffect;
import net.syneren.minigames.jartexcosmetics.beddestroy.CrystalBombDestroyEffect;
import net.syneren.minigames.jartexcosmetics.beddestroy.ExplosionDestroyEffect;
import net.syneren.minigames.jartexcosmetics.beddestroy.LightningDestroyEffect;
import net.syneren.minigames.jartexcosmetics.beddestroy.SquidLauncherDestroyEffect;
import net.syneren.minigames.jartexcosmetics.beddestroy.ThiefDestroyEffect;
import net.syneren.minigames.jartexcosmetics.beddestroy.ThunderDestroyEffect;
import net.syneren.minigames.jartexcosmetics.beddestroy.seasonal.christmas.SnowyDestroyEffect;
import net.syneren.minigames.jartexcosmetics.beddestroy.seasonal.clan.CreeperDestroyEffect;
import net.syneren.minigames.jartexcosmetics.beddestroy.seasonal.clan.DyeExplosionDestroyEffect;
import net.syneren.minigames.jartexcosmetics.beddestroy.seasonal.clan.HologramDestroyEffect;
import net.syneren.minigames.jartexcosmetics.beddestroy.seasonal.easter.BunniesDestroyEffect;
import net.syneren.minigames.jartexcosmetics.beddestroy.seasonal.halloween.BatsDestroyEffect;
import net.syneren.minigames.jartexcosmetics.beddestroy.seasonal.halloween.PumpkinExplosionDestroyEffect;
import net.syneren.minigames.jartexcosmetics.beddestroy.seasonal.summer.MelonChopperDestroyEffect;
import net.syneren.minigames.jartexcosmetics.beddestroy.seasonal.summer.WaterBalloonDestroyEffect;
import net.syneren.minigames.jartexcosmetics.fireball.AngryFireballTrail;
import net.syneren.minigames.jartexcosmetics.fireball.CloudFireballTrail;
import net.syneren.minigames.jartexcosmetics.fireball.CriticalFireballTrail;
import net.syneren.minigames.jartexcosmetics.fireball.EnchantmentFireballTrail;
import net.syneren.minigames.jartexcosmetics.fireball.EnderFireballTrail;
import net.syneren.minigames.jartexcosmetics.fireball.FlameFireballTrail;
import net.syneren.minigames.jartexcosmetics.fireball.HappyFireballTrail;
import net.syneren.minigames.jartexcosmetics.fireball.HeartFireballTrail;
import net.syneren.minigames.jartexcosmetics.fireball.LavaFireballTrail;
import net.syneren.minigames.jartexcosmetics.fireball.MagicFireballTrail;
import net.syneren.minigames.jartexcosmetics.fireball.NoteFireballTrail;
import net.syneren.minigames.jartexcosmetics.fireball.RedstoneFireballTrail;
import net.syneren.minigames.jartexcosmetics.fireball.SlimeFireballTrail;
import net.syneren.minigames.jartexcosmetics.fireball.SnowFireballTrail;
import net.syneren.minigames.jartexcosmetics.fireball.SpellFireballTrail;
import net.syneren.minigames.jartexcosmetics.fireball.WaterFireballTrail;
import net.syneren.minigames.jartexcosmetics.fireball.seasonal.ranked.YouTubeFireballTrail;
import net.syneren.minigames.jartexcosmetics.fireball.seasonal.summer.FlowerFireballTrail;
import net.syneren.minigames.jartexcosmetics.killeffects.CryingKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.ExplosionKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.LoveKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.LuckyBlockKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.RainbowKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.RebirthKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.RipSignKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.SadFaceBannerKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.ShatterKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.VolcanoKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.christmas.ChristmasHatKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.clan.BloodKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.clan.CandleKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.clan.ExplosiveKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.clan.HologramKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.clan.LightningKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.clan.RoseBannerKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.clan.SwordKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.easter.EasterEggKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.halloween.PumpkinPopKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.halloween.RatsKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.halloween.SpookyPumpkinKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.ranked.CrystalKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.ranked.DiamondKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.ranked.GoldKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.ranked.IronKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.summer.DyeKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.summer.FireworksKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.summer.FlowerRainKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.summer.RainingKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.summer.SquidLauncherKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.summer.WaterBalloonKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.unused.ExperienceKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.unused.FirebreathKillEffect;
import net.syneren.minigames.jartexcosmetics.killeffects.seasonal.unused.TornadoKillEffect;
import net.syneren.minigames.jartexcosmetics.killmessages.AncientKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.BBQKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.FireKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.FruitKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.HackerKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.HonourableKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.LoveKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.MemePackKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.PokemonKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.RickRollKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.SportsKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.StatisticKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.ToxicKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.WesternKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.seasonal.aprilfools.AprilFoolsKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.seasonal.christmas.ChristmasKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.seasonal.christmas.SantasWorkshopKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.seasonal.clan.MedicalKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.seasonal.clan.TwitterKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.seasonal.halloween.HalloweenKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.seasonal.ranked.YouTubeKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.seasonal.sahvi.ArcheryKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.seasonal.summer.BeachKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.seasonal.summer.BeeKillMessage;
import net.syneren.minigames.jartexcosmetics.killmessages.seasonal.summer.SummerKillMessage;
import net.syneren.minigames.jartexcosmetics.shopkeeper.ChargedCreeperShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.shopkeeper.CreeperShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.shopkeeper.SkeletonShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.shopkeeper.VillagerShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.shopkeeper.WitchShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.shopkeeper.ZombiePigmanShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.shopkeeper.ZombieShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.shopkeeper.ZombieVillagerShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.christmas.GrinchShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.christmas.SantaShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.christmas.SnowmanShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.clan.BabyChickShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.clan.BabyWitherShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.clan.EnderShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.clan.GhostShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.clan.GuardianShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.clan.StackedVillagersShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.clan.UpsideDownSnowmanShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.halloween.BatShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.halloween.BlazeShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.halloween.WitherSkeletonShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.summer.RainbaaTowerShopKeeperSkin;
import net.syneren.minigames.jartexcosmetics.trails.AngryProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.CloudProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.EnchantmentProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.EnderProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.FlameProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.HappyProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.HeartProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.LavaProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.MagicProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.NoteProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.RedstoneProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.SlimeProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.SmokeProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.SnowProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.SpellProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.SplashProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.WaterProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.christmas.CookieProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.christmas.PresentsProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.christmas.SnowballProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.clan.BloodyProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.clan.BrainsProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.clan.CoalProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.clan.CookingProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.clan.HotProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.clan.RainyProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.clan.SmokeCloakProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.clan.WaterLavaProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.clan.YinYangProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.easter.EasterProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.easter.EggShowerProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.halloween.BoneProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.halloween.NetherProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.halloween.RottenProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.halloween.WebProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.ranked.CrystalCloakProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.ranked.CrystalProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.ranked.DiamondProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.ranked.DiscProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.ranked.DyeProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.ranked.ForbiddenProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.ranked.GoldProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.ranked.IronProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.ranked.RandomizerProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.ranked.YouTubeProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.summer.BeachBallsProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.summer.FlowerProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.summer.PrismarineProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.summer.RainbowProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.unused.AlchemistProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.unused.EnderItemProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.unused.EngineerProjectileTrail;
import net.syneren.minigames.jartexcosmetics.trails.seasonal.unused.PotionProjectileTrail;
import net.syneren.minigames.jartexcosmetics.wineffects.AnimalPartyWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.AnvilRainWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.AstronautWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.BlackholeWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.CownadoWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.DaredevilWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.FireDanceWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.FireworkWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.FloodWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.MeteorShowerWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.NetherKingWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.NyanCatWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.PartyPopperWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.PigGunWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.SpiderInvasionWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.ThunderStormWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.TimeTravelerWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.UnicornWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.WitherDanceWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.seasonal.christmas.BlizzardWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.seasonal.christmas.FreezerWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.seasonal.clan.ChickenCannonWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.seasonal.clan.ClanChineseDragonRiderWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.seasonal.clan.ClanDragonRiderWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.seasonal.clan.CowboyWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.seasonal.clan.ElderGuardianWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.seasonal.clan.LitWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.seasonal.clan.UndeadPartyWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.seasonal.halloween.BatnadoWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.seasonal.halloween.DeathTrapWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.seasonal.halloween.PumpkinPatchWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.seasonal.halloween.PumpkinriteWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.seasonal.halloween.SpookyScarySkeletonsWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.seasonal.halloween.WyvernWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.seasonal.halloween.ZombieRiderWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.seasonal.summer.BeachBallWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.seasonal.summer.GuardianGladiatorWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.seasonal.summer.GuardianWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.seasonal.summer.MeadowsWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.seasonal.summer.SquidCannonWinEffect;
import net.syneren.minigames.jartexcosmetics.wineffects.seasonal.summer.SunExplosionWinEffect;
import net.syneren.minigames.jartexcosmetics.woodtype.AcaciaLogWoodType;
import net.syneren.minigames.jartexcosmetics.woodtype.AcaciaWoodType;
import net.syneren.minigames.jartexcosmetics.woodtype.BirchLogWoodType;
import net.syneren.minigames.jartexcosmetics.woodtype.BirchWoodType;
import net.syneren.minigames.jartexcosmetics.woodtype.DarkOakLogWoodType;
import net.syneren.minigames.jartexcosmetics.woodtype.DarkOakWoodType;
import net.syneren.minigames.jartexcosmetics.woodtype.JungleLogWoodType;
import net.syneren.minigames.jartexcosmetics.woodtype.JungleWoodType;
import net.syneren.minigames.jartexcosmetics.woodtype.OakLogWoodType;
import net.syneren.minigames.jartexcosmetics.woodtype.OakWoodType;
import net.syneren.minigames.jartexcosmetics.woodtype.SpruceLogWoodType;
import net.syneren.minigames.jartexcosmetics.woodtype.SpruceWoodType;
import net.syneren.minigames.jartexcosmetics.woodtype.seasonal.christmas.SpruceFullLogWoodType;
import net.syneren.minigames.jartexcosmetics.woodtype.seasonal.clan.AcaciaFullLogWoodType;
import net.syneren.minigames.jartexcosmetics.woodtype.seasonal.clan.OakFullLogWoodType;
import net.syneren.minigames.jartexcosmetics.woodtype.seasonal.easter.BirchFullLogWoodType;
import net.syneren.minigames.jartexcosmetics.woodtype.seasonal.halloween.DarkOakFullLogWoodType;
import net.syneren.minigames.jartexcosmetics.woodtype.seasonal.summer.JungleFullLogWoodType;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.cosmetic.BoxType;
import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.cosmetic.ingame.MenuableIngameCosmetic;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.game.RewardTier;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.inventory.SpawnEgg;
import net.fenvolix.minigames.core.utils.time.DurationFormatter;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults.DefaultDestroyEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults.DefaultKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults.DefaultWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults.VanillaFireballTrail;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults.VanillaKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults.VanillaProjectileTrail;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random.RandomDestroyEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random.RandomFireballTrail;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random.RandomKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random.RandomKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random.RandomProjectileTrail;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random.RandomShopKeeperSkin;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random.RandomWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random.RandomWoodType;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.lobby.cosmetics.lootbox.FenvolixBoxType;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

/**
 * Every field below except ingameCosmetic stays null when the cosmetic API has no entry for a
 * constant's id, so code that reads a constant cannot assume the constructor ran to the end. Java
 * builds all enum constants before it runs the static field initializers further down, so a
 * constructor must not read CACHE or any of the three cache maps; at that point they are still
 * null.
 */
public enum IngameCosmeticsRewards implements MenuableIngameCosmetic {
	
	
	/**
	 * PROJECTILE TRAILS
	 */
	DEFAULT_TRAIL(
			new VanillaProjectileTrail(),
			RewardTier.NONE,
			Rarity.DEFAULT,
			new ItemStack(Material.BARRIER)
	),
	/**
	 * The icon string is identical in every RANDOM_ constant of the enum and goes unchanged into
	 * ItemBuilder's String constructor. Like DEFAULT_TRAIL it has RewardTier.NONE, so register()
	 * puts it in the reward pool only if that tier's chance is above zero.
	 */
	RANDOM_TRAIL(
			new RandomProjectileTrail(),
			RewardTier.NONE,
			Rarity.DEFAULT,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOWQ5Y2M1OGFkMjVhMWFiMTZkMzZiYjVkNmQ0OTNjOGY1ODk4YzJiZjMwMmI2NGUzMjU5MjFjNDFjMzU4NjcifX19").toItemStack()
	),
	/**
	 * No box argument is passed, so the four-argument constructor files this under
	 * FenvolixBoxType.LOBBY. build() then adds no Seasonal line, and register() checks only the
	 * rarity's isInLootBox(), not any box's isActive().
	 */
	WATER_TRAIL(
			new WaterProjectileTrail(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemStack(Material.WATER_BUCKET)
	),
	/**
	 * Trail and fireball constants with the same prefix match: LAVA_FIREBALL further down has this
	 * tier, rarity and icon material, and only the wrapped cosmetic class differs. A change to one
	 * usually has to be mirrored in the other to keep the two menus alike.
	 */
	LAVA_TRAIL(
			new LavaProjectileTrail(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemStack(Material.LAVA_BUCKET)
	),
	CLOUD_TRAIL(
			new CloudProjectileTrail(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemStack(Material.BONE)
	),
	ENCHANT_TRAIL(
			new EnchantmentProjectileTrail(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemStack(Material.ENCHANTED_BOOK)
	),
	ENDER_TRAIL(
			new EnderProjectileTrail(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemStack(Material.ENDER_PEARL)
	),
	NOTE_TRAIL(
			new NoteProjectileTrail(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemStack(Material.NOTE_BLOCK)
	),
	REDSTONE_TRAIL(
			new RedstoneProjectileTrail(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemStack(Material.REDSTONE)
	),
	/**
	 * SNOWBALL2_TRAIL in the Christmas group also uses Material.SNOW_BALL, so in the trail menu
	 * the two show the same item and only their names set in build() tell them apart.
	 */
	SNOW_TRAIL(
			new SnowProjectileTrail(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemStack(Material.SNOW_BALL)
	),
	SPELL_TRAIL(
			new SpellProjectileTrail(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemStack(Material.CAULDRON_ITEM)
	),
	/**
	 * From here trails move to TIER_3. The constructor colors the shared icon's name with
	 * RewardTier.TIER_3's color, while build() renames each menu copy with Rarity.TIER_3's color,
	 * so the two colors only look the same if the two enums agree.
	 */
	HEART_TRAIL(
			new HeartProjectileTrail(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemStack(Material.APPLE)
	),
	MAGIC_TRAIL(
			new MagicProjectileTrail(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemStack(Material.SPECKLED_MELON)
	),
	SLIME_TRAIL(
			new SlimeProjectileTrail(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemStack(Material.SLIME_BALL)
	),
	/**
	 * There is no fireball counterpart to this trail: the fireball section goes from
	 * SLIME_FIREBALL straight to the TIER_4 entries.
	 */
	SPLASH_TRAIL(
			new SplashProjectileTrail(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemStack(Material.DIAMOND_BOOTS)
	),
	FLAME_TRAIL(
			new FlameProjectileTrail(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemStack(Material.BLAZE_ROD)
	),
	HAPPY_TRAIL(
			new HappyProjectileTrail(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemStack(Material.EMERALD)
	),
	ANGRY_TRAIL(
			new AngryProjectileTrail(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemStack(Material.BLAZE_POWDER)
	),
	/**
	 * CRITICAL_FIREBALL uses the same FIREWORK_CHARGE icon, so the two menus show the same item
	 * under different names.
	 */
	SMOKE_TRAIL(
			new SmokeProjectileTrail(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemStack(Material.FIREWORK_CHARGE)
	),
	/**
	 * HALLOWEEN
	 */
	BONE_TRAIL(
			new BoneProjectileTrail(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemStack(Material.SKULL_ITEM),
			FenvolixBoxType.HALLOWEEN
	),
	/**
	 * Tier and rarity are both EVENT and the box is HALLOWEEN. Traced through build() when locked:
	 * the box is not CLAN, so the next check, rarity == EVENT, matches and the 'Seasonal Event'
	 * unlock text is shown; the Seasonal box line is added earlier because the box is not LOBBY.
	 */
	WEB_TRAIL(
			new WebProjectileTrail(),
			RewardTier.EVENT,
			Rarity.EVENT,
			new ItemStack(Material.WEB),
			FenvolixBoxType.HALLOWEEN
	),
	/**
	 * A seasonal constant reaches the reward API in register() only while
	 * FenvolixBoxType.HALLOWEEN reports isActive() at the time of the call, even when its rarity
	 * is in loot boxes.
	 */
	ROTTEN_TRAIL(
			new RottenProjectileTrail(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemStack(Material.ROTTEN_FLESH),
			FenvolixBoxType.HALLOWEEN
	),
	NETHER_TRAIL(
			new NetherProjectileTrail(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemStack(Material.NETHER_BRICK),
			FenvolixBoxType.HALLOWEEN
	),
	/**
	 * CHRISTMAS
	 */
	SNOWBALL2_TRAIL(
			new SnowballProjectileTrail(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemStack(Material.SNOW_BALL),
			FenvolixBoxType.CHRISTMAS
	),
	/**
	 * When locked this falls through to build()'s last branch, since it is not CLAN, not EVENT and
	 * not RANKED. It shows the Brain Washer text with '&7.' appended and no rank 4 line, because
	 * its box is CHRISTMAS and not LOBBY.
	 */
	COOKIE_TRAIL(
			new CookieProjectileTrail(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemStack(Material.COOKIE),
			FenvolixBoxType.CHRISTMAS
	),
	/**
	 * The icon comes from ItemBuilder's String constructor. YINYANG_TRAIL further down shows the
	 * other form this enum uses for heads: an ItemBuilder on SKULL_ITEM with the PLAYER skull
	 * data, followed by setSkullOwnerNMS with the string.
	 */
	PRESENTS_TRAIL(
			new PresentsProjectileTrail(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemBuilder(
					"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTliZTJlOTFjNWQ2MmY2NzhhNmIyZDRiYmNhMmM1MjgzZTEzMTgyYzQzMjhkMGU4NzA2NGUxN2NlNmZmZmIifX19"
			).toItemStack(),
			FenvolixBoxType.CHRISTMAS
	),
	
	/**
	 * SUMMER
	 */
	FLOWER_TRAIL(
			new FlowerProjectileTrail(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemStack(Material.RED_ROSE),
			FenvolixBoxType.SUMMER
	),
	/**
	 * Reward tier EVENT and rarity TIER_3 differ. The constructor's icon name takes the EVENT tier
	 * color, while build() and getColoredName() use the TIER_3 rarity color. build()'s locked
	 * branch tests rarity, not tier, so this one shows the Brain Washer text rather than the
	 * Seasonal Event text.
	 */
	BEACHBALLS_TRAIL(
			new BeachBallsProjectileTrail(),
			RewardTier.EVENT,
			Rarity.TIER_3,
			new ItemBuilder(
					"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2M1NDJhZmViOGM3OTFhNGVhMzU4MTU1NjQyOTBhZGY1M2E5NjQxZDgzMjhiNjlmYjMyZTMyYWVkMWFlOSJ9fX0"
			).toItemStack(),
			FenvolixBoxType.SUMMER
	),
	RAINBOW_TRAIL(
			new RainbowProjectileTrail(),
			RewardTier.EVENT,
			Rarity.TIER_4,
			new ItemBuilder(
					"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYjg3ZmQyM2E3ODM2OWJkMzg3NWRhODg5NmYxNTBjNGFmOWYyMzM3NGUwNDhlMzA5MTM5MDBlM2ZkZDc3ODU5YSJ9fX0="
			).toItemStack(),
			FenvolixBoxType.SUMMER
	),
	PRISMARINE_TRAIL(
			new PrismarineProjectileTrail(),
			RewardTier.TIER_4,
			Rarity.TIER_4, 
			new ItemStack(Material.PRISMARINE),
			FenvolixBoxType.SUMMER
	),
	/**
	 * EASTER
	 */
	EGGS_TRAIL(
			new EggShowerProjectileTrail(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemStack(Material.EGG),
			FenvolixBoxType.EASTER
	),
	EASTER_TRAIL(
			new EasterProjectileTrail(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemBuilder(
					"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNDI3MmZlNTExMjRmZGUyOTczNDU2MzkzZGU3YTFlYjhjMTA3NzQ1MWU3NDEyOTlhZTg4NThiMzkwNzE2ZTgwZSJ9fX0="
			).toItemStack(),
			FenvolixBoxType.EASTER
	),
	/**
	 * CLAN
	 */
	YINYANG_TRAIL(
			new YinYangProjectileTrail(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemBuilder(Material.SKULL_ITEM, 1, (byte) SkullType.PLAYER.ordinal())
					.setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2ZjMGUwNDFlNDVlMWQ5NjkzNGJiOTE1OWU3YjllMWVkNzRmZjk5YTliOTM0MjIxNDMwMmZkYmE1N2ZkMiJ9fX0=")
					.toItemStack(),
			FenvolixBoxType.CLAN
	),
	/**
	 * Clan constants hit build()'s CLAN check first when locked, so the Clan Rewards text shows
	 * here whatever the rarity; the TIER_1 rarity only affects colors.
	 */
	RAINY_TRAIL(
			new RainyProjectileTrail(),
			RewardTier.EVENT,
			Rarity.TIER_1,
			new ItemBuilder(Material.WATER_BUCKET).toItemStack(),
			FenvolixBoxType.CLAN
	),
	COOKING_TRAIL(
			new CookingProjectileTrail(),
			RewardTier.EVENT,
			Rarity.TIER_2,
			new ItemBuilder(Material.BREAD).toItemStack(),
			FenvolixBoxType.CLAN
	),
	HOT_TRAIL(
			new HotProjectileTrail(),
			RewardTier.EVENT,
			Rarity.TIER_3,
			new ItemBuilder(Material.FLINT_AND_STEEL).toItemStack(),
			FenvolixBoxType.CLAN
	),
	SMOKE_CLOAK_TRAIL(
			new SmokeCloakProjectileTrail(),
			RewardTier.EVENT,
			Rarity.TIER_3,
			new ItemBuilder(Material.COAL).toItemStack(),
			FenvolixBoxType.CLAN
	),
	/**
	 * The data value 1 on COAL keeps this icon apart from SMOKE_CLOAK_TRAIL's plain COAL, which
	 * sits in the same CLAN box and the same trail menu.
	 */
	COAL_TRAIL(
			new CoalProjectileTrail(),
			RewardTier.EVENT,
			Rarity.TIER_2,
			new ItemBuilder(Material.COAL, 1, (byte) 1).toItemStack(),
			FenvolixBoxType.CLAN
	),
	/**
	 * A CLAN constant with the ordinary TIER_4 tier instead of EVENT, unlike the CLAN trails
	 * around it. register() still puts it in the reward pool only while FenvolixBoxType.CLAN is
	 * active.
	 */
	BLOODY_TRAIL(
			new BloodyProjectileTrail(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemStack(Material.REDSTONE),
			FenvolixBoxType.CLAN
	),
	BRAINS_TRAIL(
			new BrainsProjectileTrail(),
			RewardTier.EVENT,
			Rarity.TIER_4,
			new ItemBuilder(
					"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTU5OGI3NmYyYTE0Yjk3OTAwMzRjNGViYWYzZTQ5YmVlMzk4OThiNzM4Mzg5YjkxNzUyNGE0NDNhMmJkMzI0NCJ9fX0="
			).toItemStack(),
			FenvolixBoxType.CLAN
	),
	WATER_LAVA_TRAIL(
			new WaterLavaProjectileTrail(),
			RewardTier.EVENT,
			Rarity.TIER_5,
			new ItemBuilder(Material.OBSIDIAN).toItemStack(),
			FenvolixBoxType.CLAN
	),
	/**
	 * RANKED constants with no box count as LOBBY, so build() adds the 'purchasing a rank' line.
	 * When locked, build() names the needed rank's tag only if getNeededRank() is not null;
	 * otherwise it falls through to the Brain Washer text followed by the rank 4 line.
	 */
	IRON_TRAIL(
			new IronProjectileTrail(),
			RewardTier.EVENT,
			Rarity.RANKED,
			new ItemBuilder(Material.IRON_INGOT).toItemStack()
	),
	GOLD_TRAIL(
			new GoldProjectileTrail(),
			RewardTier.EVENT,
			Rarity.RANKED,
			new ItemBuilder(Material.GOLD_INGOT).toItemStack()
	),
	DIAMOND_TRAIL(
			new DiamondProjectileTrail(),
			RewardTier.EVENT,
			Rarity.RANKED,
			new ItemBuilder(Material.DIAMOND).toItemStack()
	),
	CRYSTAL_TRAIL(
			new CrystalProjectileTrail(),
			RewardTier.EVENT,
			Rarity.RANKED,
			new ItemStack(Material.NETHER_STAR)
	),
	/**
	 * The ink sack's damage comes from DyeColor.PINK.getDyeData(), the value dyes use. Stained
	 * glass constants further down use getWoolData() instead, and Bukkit numbers the two
	 * differently.
	 */
	CRYSTAL_CLOAK_TRAIL(
			new CrystalCloakProjectileTrail(),
			RewardTier.EVENT,
			Rarity.RANKED,
			new ItemBuilder(Material.INK_SACK, 1, DyeColor.PINK.getDyeData()).toItemStack()
	),
	/**
	 * Material.BARRIER is also the icon of every DEFAULT_ constant. build() still treats this one
	 * apart, because its rarity is RANKED and the 'default option' line needs Rarity.DEFAULT.
	 */
	FORBIDDEN_TRAIL(
			new ForbiddenProjectileTrail(),
			RewardTier.EVENT,
			Rarity.RANKED,
			new ItemBuilder(Material.BARRIER).toItemStack()
	),
	DYE_TRAIL(
			new DyeProjectileTrail(),
			RewardTier.EVENT,
			Rarity.RANKED,
			new ItemBuilder(Material.INK_SACK, 1, DyeColor.RED.getDyeData()).toItemStack()
	),
	RANDOMIZER_TRAIL(
			new RandomizerProjectileTrail(),
			RewardTier.EVENT,
			Rarity.RANKED,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTZjMTZjY2E2ODUxZDNmY2NmNTlmZTY1ZTJlODU0MWY3MTBiZWUyOGRhMjlmNGQ5MGI0MWNlODI3ZmEzYTU4In19fQ==").toItemStack()
	),
	/**
	 * NOT_AVAILABLE rarity under the LOBBY box makes build() add 'Unlocked by meeting specific
	 * requirements'. If a user can select it without owning it, the lore credits admin permission,
	 * since the Crystal rank text needs a rarity other than NOT_AVAILABLE.
	 */
	YOUTUBE_TRAIL(
			new YouTubeProjectileTrail(),
			RewardTier.EVENT,
			Rarity.NOT_AVAILABLE,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZmI5NTIwOWQzNmM1YWExYmY2YzZmMzA3ZjA5YjE2ZDkwNTg4NDRhYzU2MDM0MGM4OGY4Mzk0NjgyZWY1N2EwYSJ9fX0=")
					.toItemStack()
	),
	DISC_TRAIL(
			new DiscProjectileTrail(),
			RewardTier.EVENT,
			Rarity.NOT_AVAILABLE,
			new ItemBuilder(Material.RECORD_3).toItemStack()
	),
	/**
	 * This trail and the next three share one icon, a stained glass pane with data 15, so only the
	 * names set in the constructor and in build() tell them apart in a menu.
	 */
	ENDER_ITEMS_TRAIL(
			new EnderItemProjectileTrail(),
			RewardTier.EVENT,
			Rarity.NOT_AVAILABLE,
			new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 15).toItemStack()
	),
	ENGINEER_TRAIL(
			new EngineerProjectileTrail(),
			RewardTier.EVENT,
			Rarity.NOT_AVAILABLE,
			new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 15).toItemStack()
	),
	ALCHEMIST_TRAIL(
			new AlchemistProjectileTrail(),
			RewardTier.EVENT,
			Rarity.NOT_AVAILABLE,
			new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 15).toItemStack()
	),
	POTION_TRAIL(
			new PotionProjectileTrail(),
			RewardTier.EVENT,
			Rarity.NOT_AVAILABLE,
			new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 15).toItemStack()
	), 
	
	/**
	 * KILL MESSAGES
	 */
	DEFAULT_KILLMESSAGE(
			new DefaultKillMessage(),
			RewardTier.NONE,
			Rarity.DEFAULT,
			new ItemStack(Material.BARRIER)
	),
	/**
	 * build() compares against this constant by identity to leave out the 'Right click to preview'
	 * line. Every other constant whose type is CosmeticType.KILLMESSAGE gets that line.
	 */
	RANDOM_KILLMESSAGE(
			new RandomKillMessage(),
			RewardTier.NONE,
			Rarity.DEFAULT,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOWQ5Y2M1OGFkMjVhMWFiMTZkMzZiYjVkNmQ0OTNjOGY1ODk4YzJiZjMwMmI2NGUzMjU5MjFjNDFjMzU4NjcifX19").toItemStack()
	),
	/**
	 * Reward tier TIER_1 with rarity TIER_3: the constructor's icon name uses the tier color, and
	 * build() uses the rarity color. When the looked-up cosmetic is a KillMessage, getName() ends
	 * with ' Kill Messages' instead of the type's single name, and that text is what the
	 * constructor puts on the icon.
	 */
	BBQ_KILLMESSAGE(
			new BBQKillMessage(),
			RewardTier.TIER_1,
			Rarity.TIER_3,
			new ItemBuilder(Material.SKULL_ITEM, 1, (byte) SkullType.PLAYER.ordinal())
					.setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTg2ZjE5YmYyM2QyNDhlNjYyYzljOGI3ZmExNWVmYjhhMWYxZDViZGFjZDNiODYyNWE5YjU5ZTkzYWM4YSJ9fX0=")
					.toItemStack()
	),
	FIRE_KILLMESSAGE(
			new FireKillMessage(),
			RewardTier.TIER_1,
			Rarity.TIER_3,
			new ItemBuilder(Material.BLAZE_POWDER).toItemStack()
	),
	HONOURABLE_KILLMESSAGE(
			new HonourableKillMessage(),
			RewardTier.TIER_1,
			Rarity.TIER_3,
			new ItemBuilder(Material.DIAMOND).toItemStack()
	),
	LOVE_KILLMESSAGE(
			new LoveKillMessage(),
			RewardTier.TIER_1,
			Rarity.TIER_3,
			new ItemBuilder(Material.SKULL_ITEM, 1, (byte) SkullType.PLAYER.ordinal())
					.setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTI5ZmI5ZjU5M2I2YWU1MzNkZmE4Y2U3OTYxNWZjYzM1ODk0YTQyY2JiNDFkZTU5OGQ2OTQ3NjczNTJmZSJ9fX0=")
					.toItemStack()
	),
	/**
	 * This kill message carries the CHRISTMAS box. getCosmetics(FenvolixBoxType.LOBBY) leaves it
	 * out, and register() adds it to the reward API only while that box is active.
	 */
	SANTAWORKSHOP_KILLMESSAGE(
			new SantasWorkshopKillMessage(),
			RewardTier.TIER_1,
			Rarity.TIER_3,
			new ItemBuilder(Material.SNOW_BALL).toItemStack(),
			FenvolixBoxType.CHRISTMAS
	),
	WESTERN_KILLMESSAGE(
			new WesternKillMessage(),
			RewardTier.TIER_1,
			Rarity.TIER_3,
			new ItemBuilder(Material.BOW).toItemStack()
	),
	HACKER_KILLMESSAGE(
			new HackerKillMessage(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemBuilder(Material.EYE_OF_ENDER).toItemStack()
	),
	MEMEPACK_KILLMESSAGE(
			new MemePackKillMessage(),
			RewardTier.TIER_5,
			Rarity.TIER_5,
			new ItemBuilder(Material.SKULL_ITEM, 1, (byte) SkullType.PLAYER.ordinal())
					.setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWIzNDdjMzI1ODdkMjg2ODEyMDc2OGZiMzgxOTdjYjMxZTM5MjQzMjkyZjA1MWExMDViNTc5NzljYzg4NDU0NiJ9fX0=")
					.toItemStack()
	),
	TOXIC_KILLMESSAGE(
			new ToxicKillMessage(),
			RewardTier.TIER_5,
			Rarity.TIER_5,
			new ItemBuilder(Material.SKULL_ITEM, 1, (byte) SkullType.PLAYER.ordinal())
					.setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjA2YmM0MTdlM2MwNmIyMjczNWQ1MzlmOWM2YzhmZDdjMWVmZDE5MjM2ZTJjMzgxNTM0MDUxZDlkNmJlZTgwNCJ9fX0=")
					.toItemStack()
	),
	STATISTIC_KILLMESSAGE(
			new StatisticKillMessage(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemBuilder(Material.BOOK).toItemStack()
	),
	SPORTS_KILLMESSAGE(
			new SportsKillMessage(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemBuilder(Material.STICK).toItemStack()
	),
	ANCIENT_KILLMESSAGE(
			new AncientKillMessage(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemBuilder(Material.WEB).toItemStack()
	),
	POKEMON_KILLMESSAGE(
			new PokemonKillMessage(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemBuilder(Material.SKULL_ITEM, 1, (byte) SkullType.PLAYER.ordinal())
					.setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGZhNjk1YjU5NjE4YjM2MTZiNmFhYTkxMGM1YTEwMTQ2MTk1ZWRkNjM2N2QyNWU5Mzk5YTc0Y2VlZjk2NiJ9fX0=")
					.toItemStack()
	),
	RICKROLL_KILLMESSAGE(
			new RickRollKillMessage(),
			RewardTier.TIER_5,
			Rarity.TIER_5,
			new ItemBuilder(Material.JUKEBOX).toItemStack()
	),
	FRUIT_KILLMESSAGE(
			new FruitKillMessage(),
			RewardTier.TIER_1,
			Rarity.TIER_1,
			new ItemBuilder(Material.MELON).toItemStack()
	),
	SUMMER_KILLMESSAGE(
			new SummerKillMessage(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemBuilder(
					"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMWMzNzgzMmM0MTM1MjU1NTU1M2Q4NmFhYWUxMzQxOTMzMWUzYWRlOTk3YmNlMGI4MTEzN2Q1MjA0ZTRjZGU3ZSJ9fX0="
			).toItemStack(),
			FenvolixBoxType.SUMMER
	),
	BEE_KILLMESSAGE(
			new BeeKillMessage(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjU5MDAxYTg1MWJiMWI5ZTljMDVkZTVkNWM2OGIxZWEwZGM4YmQ4NmJhYmYxODhlMGFkZWQ4ZjkxMmMwN2QwZCJ9fX0=").toItemStack(),
			FenvolixBoxType.SUMMER
	),
	/**
	 * Tier TIER_2 with rarity TIER_3. As a SUMMER constant it gets the Seasonal line in build(),
	 * and when locked it takes the Brain Washer branch without the rank 4 line.
	 */
	BEACH_KILLMESSAGE(
			new BeachKillMessage(),
			RewardTier.TIER_2,
			Rarity.TIER_3,
			new ItemStack(Material.SAND),
			FenvolixBoxType.SUMMER
	),
	HALLOWEEN_KILLMESSAGE(
			new HalloweenKillMessage(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemStack(Material.PUMPKIN),
			FenvolixBoxType.HALLOWEEN
	),
	CHRISTMAS_KILLMESSAGE(
			new ChristmasKillMessage(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWIxMjBlMTQxNTgzNTQzNmM1ZTQwNzNjZjczNGRkZWU0YWRkMzU2OWMzNWVjZWFjOTJhZGUxNGQwY2ZiOCJ9fX0=")
					.toItemStack(), 
			FenvolixBoxType.CHRISTMAS
	),
	ARCHERY_KILLMESSAGE(
			new ArcheryKillMessage(),
			RewardTier.EVENT,
			Rarity.NOT_AVAILABLE,
			new ItemBuilder(Material.ARROW).toItemStack()
	),
	/**
	 * EVENT rarity without a box. Because the box is LOBBY, build() adds 'Obtained through
	 * seasonal event' and no Seasonal box line; when locked, the EVENT check sends it to the
	 * Seasonal Event text.
	 */
	APRILFOOLS_KILLMESSAGE(
			new AprilFoolsKillMessage(),
			RewardTier.EVENT,
			Rarity.EVENT,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjRhOTMxNzc2Y2Q5N2JmOTIwNWQ1YzNmZDhhNWMxMWE2NWQyODNiODQxNjI4ZDFhNjk2MmIwZjI2ZGI3NjE1NyJ9fX0=")
					.toItemStack()
	),
	YOUTUBE_KILLMESSAGE(
			new YouTubeKillMessage(),
			RewardTier.EVENT,
			Rarity.NOT_AVAILABLE,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZmI5NTIwOWQzNmM1YWExYmY2YzZmMzA3ZjA5YjE2ZDkwNTg4NDRhYzU2MDM0MGM4OGY4Mzk0NjgyZWY1N2EwYSJ9fX0=")
					.toItemStack()
	),
	MEDICAL_KILLMESSAGE(
			new MedicalKillMessage(),
			RewardTier.EVENT,
			Rarity.TIER_2,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjUyOGNmNmZhYjhhZTdlZmZiNTFjZDNhYzQyZDJlZTI3NTA0ZTQ0MDAyZmE0ZjYyOWE0NTA5MGZhMTY3YTQ3OCJ9fX0=")
					.toItemStack(),
			FenvolixBoxType.CLAN
	),
	TWITTER_KILLMESSAGE(
			new TwitterKillMessage(),
			RewardTier.EVENT,
			Rarity.TIER_3,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2M3NDVhMDZmNTM3YWVhODA1MDU1NTkxNDllYTE2YmQ0YTg0ZDQ0OTFmMTIyMjY4MThjMzg4MWMwOGU4NjBmYyJ9fX0=")
					.toItemStack(),
			FenvolixBoxType.CLAN
	),
	
	/**
	 * Win effects
	 */
	DEFAULT_WINEFFECTS(
			new DefaultWinEffect(),
			RewardTier.NONE,
			Rarity.DEFAULT,
			new ItemStack(Material.BARRIER)
	),
	/**
	 * As a Rarity.DEFAULT constant, build() gives it the deactivate line while active only if the
	 * cosmetic's own name is exactly 'Random'; any other name gets 'This is a default option'
	 * instead.
	 */
	RANDOM_WINEFFECTS(
			new RandomWinEffect(),
			RewardTier.NONE,
			Rarity.DEFAULT,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOWQ5Y2M1OGFkMjVhMWFiMTZkMzZiYjVkNmQ0OTNjOGY1ODk4YzJiZjMwMmI2NGUzMjU5MjFjNDFjMzU4NjcifX19").toItemStack()
	),
	FIREWORK_WINEFFECTS(
			new FireworkWinEffect(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemStack(Material.FIREWORK)
	),
	ANVILRAIN_WINEFFECTS(
			new AnvilRainWinEffect(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemStack(Material.ANVIL)
	),
	PIGGUN_WINEFFECTS(
			new PigGunWinEffect(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemStack(Material.PORK)
	),
	BLACKHOLE_WINEFFECTS(
			new BlackholeWinEffect(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemStack(Material.ENDER_PORTAL_FRAME)
	),
	DAREDEVIL_WINEFFECTS(
			new DaredevilWinEffect(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOWRhMzkyNjllZjQ1ZjgyNWVjNjFiYjRmOGFhMDliZDNjZjA3OTk2ZmI2ZmFjMzM4YTZlOTFkNjY5OWFlNDI1In19fQ==").toItemStack()
	),
	FIREDANCE_WINEFFECTS(
			new FireDanceWinEffect(),
			RewardTier.TIER_3,
			Rarity.TIER_3, 
			new ItemStack(Material.BLAZE_POWDER)
	),
	METEORSHOWER_WINEFFECTS(
			new MeteorShowerWinEffect(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemStack(Material.NETHER_STAR)
	),
	NYANCAT_WINEFFECTS(
			new NyanCatWinEffect(),
			RewardTier.TIER_3,
			Rarity.TIER_4,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDJjNWE0NzlmNzE2MmFhNGNmMWIzNGZlNDJhZmM0NjgzYTQxOTk5NGY2ODU0NGU3MWY1MzQyYWUyYzFhMWMifX19")
					.toItemStack()
	),
	SPIDERINVASION_WINEFFECTS(
			new SpiderInvasionWinEffect(),
			RewardTier.TIER_4,
			Rarity.TIER_4, new ItemStack(Material.SPIDER_EYE)
	),
	/**
	 * Tier TIER_3 with the lower rarity TIER_2, so the tier color on the stored icon name and the
	 * rarity color in the menu can differ.
	 */
	PARTYPOPPER_WINEFFECTS(
			new PartyPopperWinEffect(), RewardTier.TIER_3, Rarity.TIER_2, new ItemBuilder(Material.WOOL, 1, (byte)4).toItemStack()
	),
	ASTRONAUT_WINEFFECTS(
			new AstronautWinEffect(), RewardTier.TIER_4, Rarity.TIER_4, new ItemStack(Material.BEACON)
	),
	/**
	 * The one-line constants here use the same four-argument constructor as the multi-line ones;
	 * the layout has no effect on the result.
	 */
	COWNADO_WINNEFFECTS(new CownadoWinEffect(), RewardTier.TIER_4, Rarity.TIER_4, new ItemBuilder(Material.COOKED_BEEF).toItemStack()),
	/**
	 * SpawnEgg makes the icon from an entity type, and toItemStack(1) asks for a stack of one. The
	 * constructor then wraps that stack in an ItemBuilder to set its name.
	 */
	UNICORN_WINNEFFECTS(new UnicornWinEffect(), RewardTier.TIER_4, Rarity.TIER_4, new SpawnEgg(EntityType.HORSE).toItemStack(1)),
	THUNDERSTORM_WINNEFFECTS(new ThunderStormWinEffect(), RewardTier.TIER_4, Rarity.TIER_4,  new ItemStack(Material.IRON_AXE)),
	NETHERKING_WINEFFECTS(new NetherKingWinEffect(), RewardTier.TIER_4, Rarity.TIER_4, new ItemStack(Material.NETHER_STALK)),
	WITHERDANCE_WINEFFECTS(new WitherDanceWinEffect(), RewardTier.TIER_4, Rarity.TIER_5, new ItemBuilder(Material.SKULL_ITEM, 1, (byte)1).toItemStack()),
	/**
	 * The icon string is identical to BABY_CHICK_SHOPKEEPER_SKIN's, so the win effect and the
	 * shopkeeper skin show the same icon in their menus.
	 */
	ANIMAL_PARTY_WINEFFECTS(new AnimalPartyWinEffect(), RewardTier.TIER_4, Rarity.TIER_5, new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2YzN2Q1MjRjM2VlZDE3MWNlMTQ5ODg3ZWExZGVlNGVkMzk5OTA0NzI3ZDUyMTg2NTY4OGVjZTNiYWM3NWUifX19").toItemStack()),
	TIME_TRAVELER_WINEFFECTS(new TimeTravelerWinEffect(), RewardTier.TIER_2, Rarity.TIER_2, new ItemStack(Material.WATCH)),
	FLOOD_WINEFFECTS(new FloodWinEffect(), RewardTier.TIER_2, Rarity.TIER_2, new ItemStack(Material.WATER_BUCKET)),
	/**
	 * SUMMER
	 */
	SUNEXPLOSION_WINEFFECTS(
			new SunExplosionWinEffect(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemStack(Material.GLOWSTONE_DUST),
			FenvolixBoxType.SUMMER
	),
	BEACHBALL_WINEFFECTS(
			new BeachBallWinEffect(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWE1YWIwNWVhMjU0YzMyZTNjNDhmM2ZkY2Y5ZmQ5ZDc3ZDNjYmEwNGU2YjVlYzJlNjhiM2NiZGNmYWMzZmQifX19")
					.toItemStack(), 
			FenvolixBoxType.SUMMER
	),
	SQUIDCANNON_WINEFFECTS(
			new SquidCannonWinEffect(),
			RewardTier.TIER_4,
			Rarity.TIER_4, 
			new ItemBuilder(Material.INK_SACK).toItemStack(),
			FenvolixBoxType.SUMMER
	),
	GUARDIANGLADIATOR_WINEFFECTS(
			new GuardianGladiatorWinEffect(),
			RewardTier.TIER_4,
			Rarity.TIER_4, 
			new ItemBuilder(Material.PRISMARINE_SHARD).toItemStack(),
			FenvolixBoxType.SUMMER
	),
	/**
	 * Tier EVENT with rarity TIER_4 under SUMMER. When locked, the EVENT test in build() reads
	 * rarity, so this shows the Brain Washer text and not the Seasonal Event text.
	 */
	GUARDIAN_WINEFFECT(
			new GuardianWinEffect(), 
			RewardTier.EVENT, 
			Rarity.TIER_4, 
			new SpawnEgg(EntityType.GUARDIAN).toItemStack(1),
			FenvolixBoxType.SUMMER
	),
	MEADOWS_WINEFFECT(
			new MeadowsWinEffect(),
			RewardTier.EVENT,
			Rarity.TIER_3,
			new ItemStack(Material.RED_ROSE, 1, (short) 2),
			FenvolixBoxType.SUMMER
	),
	/**
	 * HALLOWEEN
	 */
	BATNADO_WINEFFECTS(
			new BatnadoWinEffect(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemBuilder(Material.WOOL, 1, (byte)15).toItemStack(),
			FenvolixBoxType.HALLOWEEN
	),
	PUMPKINRITE_WINNEFFECTS(
			new PumpkinriteWinEffect(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYWU1OGQ4YmM1ZjZhNWIxYTlhYjI4Y2Y5MzllZWM1MWUyYjQ5NDUyOTRlYWU0NWQ1NDRjYmI4NTNkMjllIn19fQ==").toItemStack(),
			FenvolixBoxType.HALLOWEEN
	),
	SPOOKYSCARYSKELETONS_WINEFFECTS(
			new SpookyScarySkeletonsWinEffect(),
			RewardTier.TIER_4,
			Rarity.TIER_4, 
			new ItemBuilder(Material.NOTE_BLOCK).toItemStack(),
			FenvolixBoxType.HALLOWEEN
	),
	ZOMBIERIDER_WINEFFECTS(
			new ZombieRiderWinEffect(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemBuilder(Material.ROTTEN_FLESH).toItemStack(),
			FenvolixBoxType.HALLOWEEN
	),
	WYVERN_WINEFFECTS(
			new WyvernWinEffect(),
			RewardTier.EVENT,
			Rarity.EVENT,
			new ItemBuilder(Material.DEAD_BUSH).toItemStack(),
			FenvolixBoxType.HALLOWEEN
	),
	/**
	 * Tier and rarity are both TIER_1. As a HALLOWEEN constant, register() still needs that box to
	 * be active before it adds this to the reward API.
	 */
	DEATHTRAP_WINEFFECTS(
			new DeathTrapWinEffect(),
			RewardTier.TIER_1,
			Rarity.TIER_1,
			new ItemBuilder(Material.ARROW).toItemStack(),
			FenvolixBoxType.HALLOWEEN
	),
	PUMPKINPATCH_WINEFFECTS(
			new PumpkinPatchWinEffect(),
			RewardTier.TIER_1,
			Rarity.TIER_2,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDk4YWFiMzY4ZmE2ODEzYmM3YzZkM2RjNGMyNTVmMzgxYzg4MmMwNDU2ZmUzZGYxMGMyYmFiZmYwMzM0YjYyNyJ9fX0=").toItemStack(),
			FenvolixBoxType.HALLOWEEN
	),
	/**
	 * CHRISTMAS
	 */
	BLIZZARD_WINEFFECTS(
			new BlizzardWinEffect(),
			RewardTier.EVENT,
			Rarity.TIER_3,
			new ItemBuilder(Material.SNOW_BALL).toItemStack(),
			FenvolixBoxType.CHRISTMAS
	),
	FREEZER_WINEFFECTS(
			new FreezerWinEffect(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemBuilder(Material.PACKED_ICE).toItemStack(),
			FenvolixBoxType.CHRISTMAS
	),
	/**
	 * CLAN
	 */
	CHINESEDRAGON_WINEFFECTS(
			new ClanChineseDragonRiderWinEffect(),
			RewardTier.EVENT,
			Rarity.TIER_4,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTE2NDFkMDM4ZWIzODYyYjFlMDIyYzVlMDU4OGQ5NjM2NmRhMWM5NDRlZTVlNmVlMTNlMGY1ZGQ3YjQyN2IifX19").toItemStack(),
			FenvolixBoxType.CLAN
	),
	/**
	 * Tier EVENT with rarity TIER_5 in the CLAN box. A locked copy shows the Clan Rewards text,
	 * because build() checks the CLAN box before rarity.
	 */
	DRAGONRIDER_WINEFFECTS(
			new ClanDragonRiderWinEffect(),
			RewardTier.EVENT,
			Rarity.TIER_5,
			new ItemStack(Material.DRAGON_EGG),
			FenvolixBoxType.CLAN
	),
	COWBOY_WINEFFECT(
			new CowboyWinEffect(),
			RewardTier.EVENT,
			Rarity.TIER_2,
			new ItemStack(Material.LEASH),
			FenvolixBoxType.CLAN
	),
	ELDER_GUARDIAN_WINEFFECT(
			new ElderGuardianWinEffect(),
			RewardTier.EVENT,
			Rarity.TIER_4,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvM2JjN2VmMWFmNTQxZTY5YWU2NDdkMjk5MGI0MzlmN2Y1MjI0YmJlMjg5ODI0Y2QxOTQxZTZiZGZlN2U5NjVmYSJ9fX0=").toItemStack(),
			FenvolixBoxType.CLAN
	),
	LIT_WINEFFECT(
			new LitWinEffect(),
			RewardTier.EVENT,
			Rarity.TIER_4,
			new ItemStack(Material.TORCH),
			FenvolixBoxType.CLAN
	),
	UNDEADPARTY_WINEFFECT(
			new UndeadPartyWinEffect(),
			RewardTier.EVENT,
			Rarity.TIER_2,
			new ItemStack(Material.ROTTEN_FLESH),
			FenvolixBoxType.CLAN
	),
	CHICKEN_WINEFFECT(
			new ChickenCannonWinEffect(),
			RewardTier.EVENT,
			Rarity.TIER_5,
			new ItemStack(Material.EGG),
			FenvolixBoxType.CLAN
	),
	
	
	
	/**
	 * KILL EFFECTS
	 */
	
	DEFAULT_KILLEFFECT(
			new VanillaKillEffect(),
			RewardTier.NONE,
			Rarity.DEFAULT,
			new ItemStack(Material.BARRIER)
	),
	RANDOM_KILLEFFECT(
			new RandomKillEffect(),
			RewardTier.NONE,
			Rarity.DEFAULT,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOWQ5Y2M1OGFkMjVhMWFiMTZkMzZiYjVkNmQ0OTNjOGY1ODk4YzJiZjMwMmI2NGUzMjU5MjFjNDFjMzU4NjcifX19").toItemStack()
	),
	EXPLOSION_KILLEFFECT(
			new ExplosionKillEffect(),
			RewardTier.TIER_1,
			Rarity.TIER_1,
			new ItemBuilder(Material.TNT).toItemStack()
	),
	RIPSIGN_KILLEFFECT(
			new RipSignKillEffect(),
			RewardTier.TIER_1,
			Rarity.TIER_1,
			new ItemBuilder(Material.SIGN).toItemStack()
	),
	LOVE_KILLEFFECT(
			new LoveKillEffect(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemBuilder(Material.INK_SACK, 1, DyeColor.RED.getDyeData()).toItemStack()
	),
	CRYING_KILLEFFECT(
			new CryingKillEffect(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemBuilder(Material.GHAST_TEAR).toItemStack()
	),
	LUCKYBLOCK_KILLEFFECT(
			new LuckyBlockKillEffect(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNGI5MmNiNDMzMzNhYTYyMWM3MGVlZjRlYmYyOTliYTQxMmI0NDZmZTEyZTM0MWNjYzU4MmYzMTkyMTg5In19fQ==").toItemStack()
	),
	SADFACE_KILLEFFECT(
			new SadFaceBannerKillEffect(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemBuilder(Material.BANNER).toItemStack()
	),
	SHATTER_KILLEFFECT(
			new ShatterKillEffect(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemBuilder(Material.GLASS).toItemStack()
	),
	/**
	 * Stained glass takes its color from the damage value, here DyeColor.RED.getWoolData() cast to
	 * short. HOLO_KILLEFFECT and HOLOGRAM_DESTROY use LIGHT_BLUE the same way.
	 */
	RAINBOW_KILLEFFECT(
			new RainbowKillEffect(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemStack(Material.STAINED_GLASS, 1, (short) DyeColor.RED.getWoolData())
	),
	VOLCANO_KILLEFFECT(
			new VolcanoKillEffect(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemStack(Material.LAVA_BUCKET)
	),
	REBIRTH_KILLEFFECT(
			new RebirthKillEffect(),
			RewardTier.TIER_1,
			Rarity.TIER_1,
			new ItemStack(Material.DRAGON_EGG)
	),
	EASTEREGG_KILLEFFECT(
			new EasterEggKillEffect(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTZhNjA1MWY3ZjZmNDM5ZDhmMjE0YzIzNGU4ZTJjNDc3NjMwMDUyNDMyZTQyNjA3ZjA0MDRiODQwYjUzY2VhYiJ9fX0=")
					.toItemStack(),
			FenvolixBoxType.EASTER
	),
	FLOWERRAIN_KILLEFFECT(
			new FlowerRainKillEffect(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemStack(Material.RED_ROSE),
			FenvolixBoxType.SUMMER
	),
	RAINING_KILLEFFECT(
			new RainingKillEffect(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemStack(Material.WATER_BUCKET),
			FenvolixBoxType.SUMMER
	),
	FIREWORKS_KILLEFFECT(
			new FireworksKillEffect(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemStack(Material.FIREWORK),
			FenvolixBoxType.SUMMER
	),
	/**
	 * setFireworkCharge(Color.ORANGE) colors the firework-charge icon through ItemBuilder before
	 * the constructor renames it.
	 */
	DYE_EXPLOSION_KILLEFFECT(
			new DyeKillEffect(),
			RewardTier.TIER_1,
			Rarity.TIER_3,
			new ItemBuilder(Material.FIREWORK_CHARGE).setFireworkCharge(Color.ORANGE).toItemStack(),
			FenvolixBoxType.SUMMER
	),
	SQUID_LAUNCHER_KILLEFFECT(
			new SquidLauncherKillEffect(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemStack(Material.INK_SACK),
			FenvolixBoxType.SUMMER
	),
	WATER_BALLOON_KILLEFFECT(
			new WaterBalloonKillEffect(),
			RewardTier.TIER_3,
			Rarity.TIER_4,
			new ItemStack(Material.WATER_BUCKET),
			FenvolixBoxType.SUMMER
	),
	PUMPKINPOP_KILLEFFECT(
			new PumpkinPopKillEffect(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemStack(Material.PUMPKIN),
			FenvolixBoxType.HALLOWEEN
	),
	RATS_KILLEFFECT(
			new RatsKillEffect(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemStack(Material.MELON_SEEDS),
			FenvolixBoxType.HALLOWEEN
	),
	SPOOKY_PUMPKIN_KILLEFFECT(
			new SpookyPumpkinKillEffect(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemStack(Material.JACK_O_LANTERN),
			FenvolixBoxType.HALLOWEEN
	),
	CHRISTMASHAT_KILLEFFECT(
			new ChristmasHatKillEffect(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzZiODc4YzMyNjVlN2ZhOGI3NjY4YTUzZWI2MTM5YjQzOGY4MWE0MTYwODY0N2RkZjllNGNlNjFjZWE5OTBmYiJ9fX0=")
				.toItemStack(),
			FenvolixBoxType.CHRISTMAS
	),
	SWORD_KILLEFFECT(
			new SwordKillEffect(),
			RewardTier.EVENT,
			Rarity.TIER_1,
			new ItemStack(Material.DIAMOND_SWORD),
			FenvolixBoxType.CLAN
	),
	ROSEBANNER_KILLEFFECT(
			new RoseBannerKillEffect(),
			RewardTier.EVENT,
			Rarity.TIER_2,
			new ItemStack(Material.RED_ROSE),
			FenvolixBoxType.CLAN
	),
	BLOOD_KILLEFFECT(
			new BloodKillEffect(),
			RewardTier.EVENT,
			Rarity.TIER_5,
			new ItemStack(Material.REDSTONE),
			FenvolixBoxType.CLAN
	),
	CANDLE_KILLEFFECT(
			new CandleKillEffect(),
			RewardTier.EVENT,
			Rarity.TIER_5,
			new ItemStack(Material.TORCH),
			FenvolixBoxType.CLAN
	),
	/**
	 * The skull's damage is SkullType.CREEPER.ordinal(), so the icon depends on the declaration
	 * order of Bukkit's SkullType. The cast to byte and then to short only narrows and widens the
	 * value.
	 */
	EXPLOSIVE_KILLEFFECT(
			new ExplosiveKillEffect(),
			RewardTier.EVENT,
			Rarity.TIER_2,
			new ItemStack(Material.SKULL_ITEM, 1, (short) (byte) SkullType.CREEPER.ordinal()),
			FenvolixBoxType.CLAN
	),
	LIGHTNING_KILLEFFECT(
			new LightningKillEffect(),
			RewardTier.EVENT,
			Rarity.TIER_3,
			new ItemStack(Material.QUARTZ),
			FenvolixBoxType.CLAN
	),
	HOLO_KILLEFFECT(
			new HologramKillEffect(),
			RewardTier.EVENT,
			Rarity.TIER_4,
			new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) DyeColor.LIGHT_BLUE.getWoolData()),
			FenvolixBoxType.CLAN
	),
	/**
	 * Passes FenvolixBoxType.LOBBY explicitly. That gives the same state as leaving the box out,
	 * because the shorter constructors and the null check in the main constructor also fall back
	 * to LOBBY.
	 */
	IRON_KILLEFFECT(
			new IronKillEffect(),
			RewardTier.EVENT,
			Rarity.RANKED,
			new ItemStack(Material.IRON_INGOT),
			FenvolixBoxType.LOBBY
	),
	GOLD_KILLEFFECT(
			new GoldKillEffect(),
			RewardTier.EVENT,
			Rarity.RANKED,
			new ItemStack(Material.GOLD_INGOT),
			FenvolixBoxType.LOBBY
	),
	DIAMOND_KILLEFFECT(
			new DiamondKillEffect(),
			RewardTier.EVENT,
			Rarity.RANKED,
			new ItemStack(Material.DIAMOND),
			FenvolixBoxType.LOBBY
	),
	CRYSTAL_KILLEFFECT(
			new CrystalKillEffect(),
			RewardTier.EVENT,
			Rarity.RANKED,
			new ItemStack(Material.NETHER_STAR),
			FenvolixBoxType.LOBBY
	),
	/**
	 * Same stained-glass-pane icon with data 15 as the NOT_AVAILABLE trails above. Only the name
	 * set in build() separates this from the other two kill effects that follow.
	 */
	EXPERIENCE_KILLEFFECT(
			new ExperienceKillEffect(), 
			RewardTier.EVENT, 
			Rarity.NOT_AVAILABLE, 
			new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 15).toItemStack()
	),
	FIREBREATH_KILLEFFECT(
			new FirebreathKillEffect(), 
			RewardTier.EVENT, 
			Rarity.NOT_AVAILABLE, 
			new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 15).toItemStack()
	),
	TORNADO_KILLEFFECT(
			new TornadoKillEffect(), 
			RewardTier.EVENT,
			Rarity.NOT_AVAILABLE,
			new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 15).toItemStack()
	),
	
	/**
	 * FIREBALLS
	 */
	DEFAULT_FIREBALL(
			new VanillaFireballTrail(), 
			RewardTier.NONE, 
			Rarity.DEFAULT, 
			new ItemStack(Material.BARRIER)
	),
	RANDOM_FIREBALL(
			new RandomFireballTrail(), 
			RewardTier.NONE,
			Rarity.DEFAULT,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOWQ5Y2M1OGFkMjVhMWFiMTZkMzZiYjVkNmQ0OTNjOGY1ODk4YzJiZjMwMmI2NGUzMjU5MjFjNDFjMzU4NjcifX19").toItemStack()
	),
	WATER_FIREBALL(
			new WaterFireballTrail(), 
			RewardTier.TIER_2, 
			Rarity.TIER_2, 
			new ItemStack(Material.WATER_BUCKET)
	),
	LAVA_FIREBALL(
			new LavaFireballTrail(), 
			RewardTier.TIER_2,
			Rarity.TIER_2, 
			new ItemStack(Material.LAVA_BUCKET)
	),
	CLOUD_FIREBALL(
			new CloudFireballTrail(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemStack(Material.BONE)
	), 
	ENCHANT_FIREBALL(
			new EnchantmentFireballTrail(), 
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemStack(Material.ENCHANTED_BOOK)
	), 
	ENDER_FIREBALL(
			new EnderFireballTrail(), 
			RewardTier.TIER_2,
			Rarity.TIER_2, 
			new ItemStack(Material.ENDER_PEARL)
	), 
	NOTE_FIREBALL(
			new NoteFireballTrail(), 
			RewardTier.TIER_2, 
			Rarity.TIER_2,
			new ItemStack(Material.NOTE_BLOCK)
	), 
	REDSTONE_FIREBALL(
			new RedstoneFireballTrail(), 
			RewardTier.TIER_2,
			Rarity.TIER_2, 
			new ItemStack(Material.REDSTONE)
	), 
	SNOWBALL_FIREBALL(
			new SnowFireballTrail(), 
			RewardTier.TIER_2,
			Rarity.TIER_2, 
			new ItemStack(Material.SNOW_BALL)
	), 
	SPELL_FIREBALL(
			new SpellFireballTrail(), 
			RewardTier.TIER_2, 
			Rarity.TIER_2, 
			new ItemStack(Material.CAULDRON_ITEM)
	), 
	HEART_FIREBALL(
			new HeartFireballTrail(), 
			RewardTier.TIER_3, 
			Rarity.TIER_3, 
			new ItemStack(Material.APPLE)
	), 
	MAGIC_FIREBALL(
			new MagicFireballTrail(), 
			RewardTier.TIER_3, 
			Rarity.TIER_3,
			new ItemStack(Material.SPECKLED_MELON)
	), 
	SLIME_FIREBALL(
			new SlimeFireballTrail(), 
			RewardTier.TIER_3, 
			Rarity.TIER_3, 
			new ItemStack(Material.SLIME_BALL)
	), 
	FLAME_FIREBALL(
			new FlameFireballTrail(), 
			RewardTier.TIER_4, 
			Rarity.TIER_4, 
			new ItemStack(Material.BLAZE_ROD)
	), 
	HAPPY_FIREBALL(
			new HappyFireballTrail(), 
			RewardTier.TIER_4, 
			Rarity.TIER_4, 
			new ItemStack(Material.EMERALD)
	), 
	ANGRY_FIREBALL(
			new AngryFireballTrail(), 
			RewardTier.TIER_4, 
			Rarity.TIER_4, 
			new ItemStack(Material.BLAZE_POWDER)
	), 
	CRITICAL_FIREBALL(
			new CriticalFireballTrail(), 
			RewardTier.TIER_4, 
			Rarity.TIER_4, 
			new ItemStack(Material.FIREWORK_CHARGE)
	), 
	/**
	 * The only fireball constant with a box. Like other SUMMER constants, it is kept out of the
	 * LOBBY list of getCosmetics(BoxType) and needs SUMMER to be active in register().
	 */
	FLOWER_FIREBALL(
			new FlowerFireballTrail(), 
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemStack(Material.RED_ROSE),
			FenvolixBoxType.SUMMER
	),
	YOUTUBE_FIREBALL(
			new YouTubeFireballTrail(),
			RewardTier.EVENT,
			Rarity.NOT_AVAILABLE,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZmI5NTIwOWQzNmM1YWExYmY2YzZmMzA3ZjA5YjE2ZDkwNTg4NDRhYzU2MDM0MGM4OGY4Mzk0NjgyZWY1N2EwYSJ9fX0=").toItemStack()
	),
	
	/**
	 * WOODTYPES
	 */
	OAK_WOODTYPE(
			new OakWoodType(),
			RewardTier.NONE,
			Rarity.DEFAULT,
			new ItemBuilder(Material.WOOD, 1, (byte) 0).toItemStack()
	),
	RANDOM_WOODTYPE(
			new RandomWoodType(),
			RewardTier.NONE,
			Rarity.DEFAULT,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOWQ5Y2M1OGFkMjVhMWFiMTZkMzZiYjVkNmQ0OTNjOGY1ODk4YzJiZjMwMmI2NGUzMjU5MjFjNDFjMzU4NjcifX19").toItemStack()
	),
	/**
	 * Plank constants pass data values 0 to 5 in declaration order, starting with OAK_WOODTYPE at
	 * 0. For wood types the default is OAK_WOODTYPE with Rarity.DEFAULT, not a DEFAULT_ constant
	 * with a barrier icon.
	 */
	SPRUCE_WOODTYPE(
			new SpruceWoodType(),
			RewardTier.TIER_1,
			Rarity.TIER_1,
			new ItemBuilder(Material.WOOD, 1, (byte) 1).toItemStack()
	),
	BIRCH_WOODTYPE(
			new BirchWoodType(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemBuilder(Material.WOOD, 1, (byte) 2).toItemStack()
	),
	JUNGLE_WOODTYPE(
			new JungleWoodType(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemBuilder(Material.WOOD, 1, (byte) 3).toItemStack()
	),
	ACACIA_WOODTYPE(
			new AcaciaWoodType(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemBuilder(Material.WOOD, 1, (byte) 4).toItemStack()
	),
	DARK_OAK_WOODTYPE(
			new DarkOakWoodType(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemBuilder(Material.WOOD, 1, (byte) 5).toItemStack()
	),
	OAK_LOG_WOODTYPE(
			new OakLogWoodType(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemBuilder(Material.LOG, 1, (byte) 0).toItemStack()
	),
	SPRUCE_LOG_WOODTYPE(
			new SpruceLogWoodType(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemBuilder(Material.LOG, 1, (byte) 1).toItemStack()
	),
	BIRCH_LOG_WOODTYPE(
			new BirchLogWoodType(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemBuilder(Material.LOG, 1, (byte) 2).toItemStack()
	),
	JUNGLE_LOG_WOODTYPE(
			new JungleLogWoodType(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemBuilder(Material.LOG, 1, (byte) 3).toItemStack()
	),
	/**
	 * The last two log constants switch to Material.LOG_2 and count data from 0 again, while the
	 * first four use Material.LOG with data 0 to 3.
	 */
	ACACIA_LOG_WOODTYPE(
			new AcaciaLogWoodType(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemBuilder(Material.LOG_2, 1, (byte) 0).toItemStack()
	),
	DARK_OAK_LOG_WOODTYPE(
			new DarkOakLogWoodType(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemBuilder(Material.LOG_2, 1, (byte) 1).toItemStack()
	),
	/**
	 * Tier EVENT with rarity TIER_4 in CLAN, like ACACIA_FULL_LOG_WOODTYPE; the other full-log
	 * constants use TIER_4 tiers in their own seasonal boxes.
	 */
	OAK_FULL_LOG_WOODTYPE(
			new OakFullLogWoodType(),
			RewardTier.EVENT,
			Rarity.TIER_4,
			new ItemBuilder(
					"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYjcxNDAyNWE1NTdlMzMzYTlkOTU1ZWE5YjNiMjExMTExOWE4OWUxM2ViYzFlMjk0ZTMwMDYwOWM2YjMzNjRjIn19fQ=="
			).toItemStack(),
			FenvolixBoxType.CLAN
	),
	SPRUCE_FULL_LOG_WOODTYPE(
			new SpruceFullLogWoodType(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemBuilder(
					"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYjBmNTU4ZWJmYjAzYjZmMjA2NzZlYzFiMTIzYjVjMDY3MzlkNTUwMzU0MWYxYjIzOTMwODBmODA2ZjVhZmE4NSJ9fX0="
			).toItemStack(),
			FenvolixBoxType.CHRISTMAS
	),
	BIRCH_FULL_LOG_WOODTYPE(
			new BirchFullLogWoodType(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemBuilder(
					"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYjc2YzdmOTZmODYyMjQzYzVhNmZlNzI3YWVjMGI4NjU3Y2QyYzY1YTQ2M2ZkODE2Yzk0ZWZlNGM2MjJjMDU1YSJ9fX0="
			).toItemStack(),
			FenvolixBoxType.EASTER
	),
	JUNGLE_FULL_LOG_WOODTYPE(
			new JungleFullLogWoodType(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemBuilder(
					"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvM2U5ZmU3NmMxMDQyOTVlYTExMWM3YTMzZDcwY2MyY2Y1ODEzOWJlMTc2OWJmNzJhMDliNzA5NzUxMjdmYTg5NiJ9fX0="
			).toItemStack(),
			FenvolixBoxType.SUMMER
	),
	ACACIA_FULL_LOG_WOODTYPE(
			new AcaciaFullLogWoodType(),
			RewardTier.EVENT,
			Rarity.TIER_4,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNGE0Yzk5YTNiYzgyMWY4YjFkZjhiYzczMmUwM2UwZjNhZmEzMjY1ZjUzZjljOWVjZTNlZjY3YjU0ZDY1ZDdiZiJ9fX0=").toItemStack(),
			FenvolixBoxType.CLAN
	),
	DARK_OAK_FULL_LOG_WOODTYPE(
			new DarkOakFullLogWoodType(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemBuilder(
					"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjgxM2FkODQ1YzMwMjZiZjAxZTBkZDg5YjI5MTVkZThjYjczNGNlNTU4YTYwMDAyM2I2MWMyZDQ5ZmZhZTg5ZCJ9fX0="
			).toItemStack(),
			FenvolixBoxType.HALLOWEEN
	),
	/**
	 * BEDDESTROY
	 */
	DEFAULT_BED_DESTROY(
			new DefaultDestroyEffect(), 
			RewardTier.NONE, 
			Rarity.DEFAULT, 
			new ItemStack(Material.BARRIER)
	),
	RANDOM_BED_DESTROY(
			new RandomDestroyEffect(),
			RewardTier.NONE,
			Rarity.DEFAULT,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOWQ5Y2M1OGFkMjVhMWFiMTZkMzZiYjVkNmQ0OTNjOGY1ODk4YzJiZjMwMmI2NGUzMjU5MjFjNDFjMzU4NjcifX19").toItemStack()
	),
	LIGHTNING_BED_DESTROY(
			new LightningDestroyEffect(), 
			RewardTier.TIER_1, 
			Rarity.TIER_1, 
			new ItemStack(Material.FEATHER)
	),
	EXPLOSION_BED_DESTROY(
			new ExplosionDestroyEffect(), 
			RewardTier.TIER_1, 
			Rarity.TIER_1, 
			new ItemStack(Material.TNT)
	), 
	THIEF_SLICER_BED_DESTROY(
			new ThiefDestroyEffect(), 
			RewardTier.TIER_2, 
			Rarity.TIER_2, 
			new ItemStack(Material.ENDER_PEARL)
	),
	SQUID_LAUNCHER_BED_DESTROY(
			new SquidLauncherDestroyEffect(), 
			RewardTier.TIER_3, 
			Rarity.TIER_3, 
			new ItemStack(Material.INK_SACK)
	),
	BEDBUG_BED_DESTROY(
			new BedBugDestroyEffect(), 
			RewardTier.TIER_4, 
			Rarity.TIER_4, 
			new ItemStack(Material.ENDER_STONE)
	),
	BED_SLICER_BED_DESTROY(
			new BedSlicerDestroyEffect(), 
			RewardTier.TIER_4, 
			Rarity.TIER_4, 
			new ItemStack(Material.DIAMOND_SWORD)
	),
	CRYSTAL_BOMB_DESTROY(
			new CrystalBombDestroyEffect(), 
			RewardTier.TIER_3, 
			Rarity.TIER_3, 
			new ItemStack(Material.NETHER_STAR)
	),
	COW_CRUSH_BOMB_DESTROY(
			new CowCrushDestroyEffect(), 
			RewardTier.TIER_1, 
			Rarity.TIER_1, 
			new ItemStack(Material.COOKED_BEEF)
	), 
	THUNDER_BED_DESTROY(
			new ThunderDestroyEffect(), 
			RewardTier.TIER_4, 
			Rarity.TIER_4, 
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvM2Y0ZDVhNGFiYjY0ZGIxMWI0NTcxZTc0N2M1OGU0MDMwMThmNjQ5YzE4MTZjNjUwOWY5YTNmN2E3ODIxYjQ4ZSJ9fX0=").toItemStack()
	),
	SNOWY_BED_DESTROY(
			new SnowyDestroyEffect(), 
			RewardTier.TIER_4, 
			Rarity.TIER_4, 
			new ItemStack(Material.SNOW_BLOCK),
			FenvolixBoxType.CHRISTMAS
	),
	WATER_BALLOON_DESTROY(
			new WaterBalloonDestroyEffect(), 
			RewardTier.TIER_3, 
			Rarity.TIER_3, 
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjA1MmJlMWMwNmE0YTMyNTEyOWQ2ZjQxYmI4NGYwZWExY2E2ZjlmNjllYmRmZmY0MzE2ZTc0MjQ1MWM3OWMyMSJ9fX0=").toItemStack(),
		FenvolixBoxType.SUMMER
	),
	MELON_CHOPPER_DESTROY(
			new MelonChopperDestroyEffect(), 
			RewardTier.TIER_2, 
			Rarity.TIER_2, 
			new ItemStack(Material.MELON),
			FenvolixBoxType.SUMMER
	),
	BUNNIES_DESTROY(
			new BunniesDestroyEffect(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzVmZjI1MzIwYTg0MjUwOWI3ZWU1YTIzNjczZjY4NTI5MWM0NjcyYjgzNGQ5YjU3N2U4NjJhOTIwOTgzYzEwYiJ9fX0=").toItemStack(),
			FenvolixBoxType.EASTER
	), 
	/**
	 * Uses getDyeData() cast to short for an ink sack. HOLOGRAM_DESTROY just below uses
	 * getWoolData() for stained glass; swapping the two methods would change the colors, since
	 * Bukkit numbers dyes and wool differently.
	 */
	DYE_EXPLOSION_DESTROY(
			new DyeExplosionDestroyEffect(),
			RewardTier.EVENT,
			Rarity.TIER_3,
			new ItemStack(Material.INK_SACK, 1, (short) DyeColor.YELLOW.getDyeData()),
			FenvolixBoxType.CLAN
	),
	HOLOGRAM_DESTROY(
			new HologramDestroyEffect(),
			RewardTier.EVENT,
			Rarity.TIER_2,
			new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) DyeColor.LIGHT_BLUE.getWoolData()),
			FenvolixBoxType.CLAN
	),
	CREEPER_DESTROY(
			new CreeperDestroyEffect(),
			RewardTier.EVENT,
			Rarity.TIER_2,
			new ItemStack(Material.SKULL_ITEM, 1, (short) (byte) SkullType.CREEPER.ordinal()),
			FenvolixBoxType.CLAN
	),
	BATS_DESTROY(
			new BatsDestroyEffect(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new SpawnEgg(EntityType.BAT).toItemStack(1),
			FenvolixBoxType.HALLOWEEN
	), 
	PUMPKINS_DESTROY(
			new PumpkinExplosionDestroyEffect(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemStack(Material.PUMPKIN),
			FenvolixBoxType.HALLOWEEN
	),
	/**
	 * SHOPKEEPER
	 */
	VILLAGER_SHOPKEEPER_SKIN(
			new VillagerShopKeeperSkin(),
			RewardTier.NONE,
			Rarity.DEFAULT,
			new SpawnEgg(EntityType.VILLAGER).toItemStack(1)
	),
	RANDOM_SHOPKEEPER_SKIN(
			new RandomShopKeeperSkin(),
			RewardTier.NONE,
			Rarity.DEFAULT,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOWQ5Y2M1OGFkMjVhMWFiMTZkMzZiYjVkNmQ0OTNjOGY1ODk4YzJiZjMwMmI2NGUzMjU5MjFjNDFjMzU4NjcifX19").toItemStack()
	),
	/**
	 * The default shopkeeper is VILLAGER_SHOPKEEPER_SKIN above, a spawn-egg icon with
	 * Rarity.DEFAULT, so build()'s 'default option' line applies to it when active.
	 */
	ZOMBIE_VILLAGER_SHOPKEEPER_SKIN(
			new ZombieVillagerShopKeeperSkin(),
			RewardTier.TIER_1,
			Rarity.TIER_1,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZTVlMDhhODc3NmMxNzY0YzNmZTZhNmRkZDQxMmRmY2I4N2Y0MTMzMWRhZDQ3OWFjOTZjMjFkZjRiZjNhYzg5YyJ9fX0=").toItemStack()
	),
	ZOMBIE_SHOPKEEPER_SKIN(
			new ZombieShopKeeperSkin(),
			RewardTier.TIER_1,
			Rarity.TIER_1,
			new ItemBuilder(Material.ROTTEN_FLESH).toItemStack()
	),
	SKELETON_SHOPKEEPER_SKIN(
			new SkeletonShopKeeperSkin(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemBuilder(Material.BONE).toItemStack()
	),
	ZOMBIE_PIG_SHOPKEEPER_SKIN(
			new ZombiePigmanShopKeeperSkin(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTVmYjJkZjc1NGM5OGI3NDJkMzVlN2I4MWExZWVhYzlkMzdjNjlmYzhjZmVjZDNlOTFjNjc5ODM1MTZmIn19fQ==")
					.toItemStack()
	),
	WITCH_SHOPKEEPER_SKIN(
			new WitchShopKeeperSkin(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemBuilder(Material.NETHER_STALK).toItemStack()
	),
	CREEPER_SHOPKEEPER_SKIN(
			new CreeperShopKeeperSkin(),
			RewardTier.TIER_3,
			Rarity.TIER_3, new ItemBuilder(Material.SULPHUR).toItemStack()
	),
	CHARGED_CREEPER_SHOPKEEPER_SKIN(
			new ChargedCreeperShopKeeperSkin(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjJjZWIzOWRkNGRlMjRhN2FkZmUyOTFhM2EwY2ZjN2NmNGY2NDVkZTU5YjYwM2ZjZmUwNmM2YjVhMDZlMjYifX19")
					.toItemStack()
	),
	/**
	 * The skull data comes from SkullType.WITHER.ordinal(), so this also depends on SkullType's
	 * declaration order.
	 */
	WITHER_SKELETON_SHOPKEEPER_SKIN(
			new WitherSkeletonShopKeeperSkin(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemStack(Material.SKULL_ITEM, 1, (short) (byte) SkullType.WITHER.ordinal()),
			FenvolixBoxType.HALLOWEEN
	),
	BLAZE_SHOPKEEPER_SKIN(
			new BlazeShopKeeperSkin(),
			RewardTier.TIER_3,
			Rarity.TIER_3,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmViYjRkOTNmZWI0OWQ5MDRjNjFhOGZhMGVhZWFjNDFmZTM0NDQyY2FmZWE3ODAxMDM4ZWJmN2MzODFjODM5NyJ9fX0=").toItemStack(),
			FenvolixBoxType.HALLOWEEN
	),
	BAT_SHOPKEEPER_SKIN(
			new BatShopKeeperSkin(),
			RewardTier.TIER_5,
			Rarity.TIER_5,
			new SpawnEgg(EntityType.BAT).toItemStack(1),
			FenvolixBoxType.HALLOWEEN
	),
	SNOWMAN_SHOPKEEPER_SKIN(
			new SnowmanShopKeeperSkin(),
			RewardTier.EVENT,
			Rarity.TIER_3,
			new ItemStack(Material.PUMPKIN),
			FenvolixBoxType.CHRISTMAS
	),
	SANTA_SHOPKEEPER_SKIN(
			new SantaShopKeeperSkin(),
			RewardTier.TIER_4,
			Rarity.TIER_4,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTRlNDI0YjE2NzZmZWVjM2EzZjhlYmFkZTllN2Q2YTZmNzFmNzc1NmE4NjlmMzZmN2RmMGZjMTgyZDQzNmUifX19")
					.toItemStack(),
			FenvolixBoxType.CHRISTMAS
	),
	GRINCH_SHOPKEEPER_SKIN(
			new GrinchShopKeeperSkin(),
			RewardTier.TIER_2,
			Rarity.TIER_2,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZTgzOGQ2MzBkNDk2ZjIxMjg1ZDQ5MDk5YzNmZDhkOTIxNDQyMTcyYTUxNjBjMWI1ZDQyYTUwODBmOWNmODE4YSJ9fX0=")
					.toItemStack(),
			FenvolixBoxType.CHRISTMAS
	),
	UPSIDEDOWN_SNOWMAN_SHOPKEEPER_SKIN(
			new UpsideDownSnowmanShopKeeperSkin(),
			RewardTier.EVENT,
			Rarity.TIER_3,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZTI3Njk1YmVlMmJhYmY5YmFlZjExYWUxOWZlNWY4MTdmYTA4OGNkNTJjNGM0NzNjYzdiNDQxZDVjM2Y1MGZlIn19fQ==")
					.toItemStack(),
			FenvolixBoxType.CLAN
	),
	STACKED_VILLAGERS_SHOPKEEPER_SKIN(
			new StackedVillagersShopKeeperSkin(),
			RewardTier.EVENT,
			Rarity.TIER_5,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2U1ZmIyYjE2ZDFhZDA5MGZiYjgxNjVjYTI3NzhiNTJkYmU0MGNiMWZhYmI2OTY1MTBhMDYyNGZiZTM0ZGI2OCJ9fX0=")
					.toItemStack(),
			FenvolixBoxType.CLAN
	),
	GHOST_SHOPKEEPER_SKIN(
			new GhostShopKeeperSkin(),
			RewardTier.EVENT,
			Rarity.TIER_5,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGZhMTMwMzJmYTkzOWYxODRkYWE2YTRlMTFlNmYzYTkxM2U0OGYyNTA0OTgxNjVjNTY2NWNjZjQ5YzcyYTE0MCJ9fX0=")
					.toItemStack(),
			FenvolixBoxType.CLAN
	),
	BABY_CHICK_SHOPKEEPER_SKIN(
			new BabyChickShopKeeperSkin(),
			RewardTier.EVENT,
			Rarity.TIER_5,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2YzN2Q1MjRjM2VlZDE3MWNlMTQ5ODg3ZWExZGVlNGVkMzk5OTA0NzI3ZDUyMTg2NTY4OGVjZTNiYWM3NWUifX19")
					.toItemStack(),
			FenvolixBoxType.CLAN
	),
	GUARDIAN_SHOPKEEPER_SKIN(
			new GuardianShopKeeperSkin(),
			RewardTier.EVENT,
			Rarity.TIER_3,
			new SpawnEgg(EntityType.GUARDIAN).toItemStack(1),
			FenvolixBoxType.CLAN
	),
	ENDER_SHOPKEEPER_SKIN(
			new EnderShopKeeperSkin(),
			RewardTier.EVENT,
			Rarity.TIER_5,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjNkYjM1M2QzYzAyODg3MWMwZmFlMGNkMGU3NmE2NWIzOTU3OTU5YmNhMThkMDY1YjY3ZjkxMTdiYWQxOWQ4NCJ9fX0=")
					.toItemStack(),
			FenvolixBoxType.CLAN
	),
	WITHER_SHOPKEEPER_SKIN(
			new BabyWitherShopKeeperSkin(),
			RewardTier.EVENT,
			Rarity.TIER_5,
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2RmNzRlMzIzZWQ0MTQzNjk2NWY1YzU3ZGRmMjgxNWQ1MzMyZmU5OTllNjhmYmI5ZDZjZjVjOGJkNDEzOWYifX19")
					.toItemStack(),
			FenvolixBoxType.CLAN
	), 
	/**
	 * Last constant: the semicolon after it closes the constant list, so a new constant goes
	 * before it, followed by a comma.
	 */
	RAINBAA_TOWER_SHOPKEEPER_SKIN(
			new RainbaaTowerShopKeeperSkin(), 
			RewardTier.EVENT, 
			Rarity.EVENT, 
			new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjdlMmJmNTM5YzhlMGFkNDY4ZTUyN2I0N2NmM2EyMWQ0ZTlhY2UxODcyM2E3MjI0OWI3ZDYzZTg1ZmI4YWUwIn19fQ==")
			.toItemStack(), 
			FenvolixBoxType.SUMMER
	);
	
	/**
	 * values() returns a new array on each call, so the filters below scan this one copy instead.
	 * Each scan visits constants in declaration order, which sets the order of every cached list.
	 * The array is public and its slots can be written, and any write would change what later
	 * scans see.
	 */
	public static final IngameCosmeticsRewards[] CACHE = values();
	
	/**
	 * getCosmetics(type, null) fills this. The first call for a type scans CACHE and stores the
	 * list, and later calls return that same ArrayList, so a caller that edits the result changes
	 * it for every other caller. A type with no matches is stored as an empty list and is not
	 * scanned again.
	 */
	private static final Map<IngameCosmeticType, List<IngameCosmeticsRewards>> cosmeticsPerType = new HashMap<>();
	/**
	 * getCosmetics(BoxType) fills this on the first request for a box. Each list leaves out
	 * constants whose cosmetic is missing or alwaysUnlocked(), and the list object is shared by
	 * every caller, as above.
	 */
	private static final Map<BoxType, List<IngameCosmeticsRewards>> cosmeticsPerBox = new HashMap<>();
	/**
	 * Keyed by cosmetic type, then box type. Each inner map holds one list, possibly empty, for
	 * every FenvolixBoxType.
	 */
	private static final Map<IngameCosmeticType, Map<BoxType, List<IngameCosmeticsRewards>>> cosmeticsPerTypeAndBox = new HashMap<>();
	
	// Additional attributes
	private RewardTier rewardTier; // Reward tier, decides the loot chance and name color
	/**
	 * Also picks the color build() and getColoredName() use, the lore branches in build(), and
	 * whether register() considers the loot box at all.
	 */
	private Rarity rarity; // Rarity of the cosmetic
	/**
	 * Holds the cosmetic API's instance for the id of the object passed to the constructor, not
	 * that object itself. It is null when the lookup failed, and then the constructor stopped
	 * before setting any field below.
	 */
	private final IngameCosmetic ingameCosmetic;
	/**
	 * Derived from the cosmetic's global CosmeticType. getCosmetics matches on it with ==,
	 * cosmeticTypeExistsHere() treats null as available everywhere, and build() reads its activate
	 * and deactivate lines.
	 */
	private IngameCosmeticType ingameCosmeticType;
	/**
	 * Starts as GType.ALL_MODES, and nothing in this enum assigns it again, so getMode() returns
	 * that for every constant.
	 */
	private Mode mode = GType.ALL_MODES;
	
	private ItemStack icon; // ItemStack that is displayed in menus
	/**
	 * The constructor turns null into LOBBY, so this is non-null for every constant whose lookup
	 * succeeded. A value other than LOBBY switches build() to the seasonal lore and makes
	 * register() check isActive().
	 */
	private FenvolixBoxType boxType;
	
	/**
	 * Null means no game restriction, and isEnabledHere() then returns true. Every constant in
	 * this enum goes through a constructor path that leaves it null.
	 */
	private GameType gameType;
	
	/**
	 * Passes a null game type to the main constructor, so the constant is enabled in every game.
	 */
	IngameCosmeticsRewards(IngameCosmetic ingameCosmetic, RewardTier rewardTier, Rarity rarity, ItemStack displayIcon, FenvolixBoxType boxType) {
		this(ingameCosmetic, rewardTier, rarity, displayIcon, boxType, null);
	}
	
	/**
	 * Sets fields in a fixed order: the looked-up cosmetic first, because getType() and getName()
	 * read it, then rewardTier, because the icon line reads getRewardTier().
	 */
	IngameCosmeticsRewards(IngameCosmetic ingameCosmetic, RewardTier rewardTier, Rarity rarity, ItemStack displayIcon, FenvolixBoxType boxType, GameType gameType) {
		// Only getId() is read from the argument; the new object each constant passes is not
		// stored. A null argument throws NullPointerException here, while the enum is being
		// loaded.
		this.ingameCosmetic = API.getCosmeticAPI().getIngameCosmeticById(ingameCosmetic.getId());
		// Returning here leaves rewardTier, rarity, ingameCosmeticType, icon, boxType and gameType
		// null. getCosmetics(BoxType) skips such constants, but register(), build(), getName() and
		// getId() read these fields, so they are meant for constants whose lookup succeeded.
		if (this.ingameCosmetic == null) {
			return;
		}
		// Hands this constant to the looked-up instance. That instance is the one the cosmetic API
		// returns for the id, so code holding the cosmetic can reach the constant through it.
		this.ingameCosmetic.setMenuableIngameCosmetic(this);
		this.rewardTier = rewardTier;
		this.rarity = rarity;
		// getType() reads ingameCosmetic, so this has to come after the lookup.
		// cosmeticTypeExistsHere() handles a null result.
		this.ingameCosmeticType = IngameCosmeticType.getByGlobalCosmeticType(getType());
		// The icon is built once, named with the reward tier's color followed by getName().
		// Example: a trail whose cosmetic is named Water gets the TIER_2 color code, then 'Water',
		// a space and the trail type's single name.
		this.icon = new ItemBuilder(displayIcon).setName(getRewardTier().getColor() + getName()).toItemStack();
		// Guarantees a non-null box, so the comparisons against FenvolixBoxType.LOBBY in build()
		// and register() never meet null for a constructed constant.
		this.boxType = boxType == null ? FenvolixBoxType.LOBBY : boxType;
		this.gameType = gameType;
	}
	
	/**
	 * The form most constants use: leaving out the box files the constant under LOBBY.
	 */
	IngameCosmeticsRewards(IngameCosmetic ingameCosmetic, RewardTier rewardTier, Rarity rarity, ItemStack displayIcon) {
		this(ingameCosmetic, rewardTier, rarity, displayIcon, FenvolixBoxType.LOBBY);
	}
	
	/**
	 * Takes the game type as the second argument so the signature differs from the five-argument
	 * box form. The box given to the main constructor is always LOBBY here.
	 */
	IngameCosmeticsRewards(IngameCosmetic ingameCosmetic, GameType gameType, RewardTier rewardTier, Rarity rarity, ItemStack displayIcon) {
		this(ingameCosmetic, rewardTier, rarity, displayIcon, FenvolixBoxType.LOBBY, gameType);
	}
	
	/**
	 * Returns constants of one cosmetic type, either from every box when boxType is null or from
	 * one box. Results come from lazily filled caches and are shared lists, not copies.
	 */
	public static List<IngameCosmeticsRewards> getCosmetics(IngameCosmeticType type, BoxType boxType) {
		// A null box means every box: the result is all constants of the type, in declaration
		// order.
		if (boxType == null) {
			// A null result here only means the type has not been looked up yet, because empty
			// results are stored too.
			List<IngameCosmeticsRewards> cosmetics = cosmeticsPerType.get(type);
			if (cosmetics == null) {
				List<IngameCosmeticsRewards> list = new ArrayList<>();
				for (IngameCosmeticsRewards cosmetic : CACHE) {
					// Compared by identity. Constants whose lookup failed have a null type, so
					// they only match a null type argument.
					if (cosmetic.getIngameCosmeticType() == type) {
						list.add(cosmetic);
					}
				}
				cosmetics = list;
				// The stored list is the one returned, so later calls give back the same object.
				cosmeticsPerType.put(type, cosmetics);
			}
			return cosmetics;
		}
		// The first call for a type builds the map for every box at once, so later calls for any
		// box of that type are just two map reads.
		if (!cosmeticsPerTypeAndBox.containsKey(type)) {
			Map<BoxType, List<IngameCosmeticsRewards>> map = new HashMap<>();
			// Each FenvolixBoxType gets an empty list first, so a box with no cosmetics of this
			// type returns an empty list and not null.
			for (FenvolixBoxType fenvolixBoxType : FenvolixBoxType.CACHE) {
				map.putIfAbsent(fenvolixBoxType, new ArrayList<>());
			}
			// One pass over CACHE sorts the constants into their boxes, keeping declaration order
			// inside each list.
			for (IngameCosmeticsRewards lobbyCosmetics : CACHE) {
				if (lobbyCosmetics.getIngameCosmeticType() == type) {
					// This relies on getBoxType() naming one of FenvolixBoxType.CACHE, since only
					// those keys were set up above.
					map.get(lobbyCosmetics.getBoxType()).add(lobbyCosmetics);
				}
			}
			cosmeticsPerTypeAndBox.put(type, map);
		}
		// If the given box is not a FenvolixBoxType key, this returns null rather than an empty
		// list.
		return cosmeticsPerTypeAndBox.get(type).get(boxType);
	}
	
	/**
	 * Lists the constants a box can hand out, cached per box. Example: for FenvolixBoxType.SUMMER
	 * the list holds each constant built with SUMMER whose looked-up cosmetic is not
	 * alwaysUnlocked(); constants built without a box are listed under LOBBY instead.
	 */
	public static List<IngameCosmeticsRewards> getCosmetics(BoxType boxType) {
		List<IngameCosmeticsRewards> cosmetics = cosmeticsPerBox.get(boxType);
		if (cosmetics == null) {
			List<IngameCosmeticsRewards> list = new ArrayList<>();
			for (IngameCosmeticsRewards cosmetic : CACHE) {
				// Constants with no looked-up cosmetic, and cosmetics that report
				// alwaysUnlocked(), are left out of every box list.
				if (cosmetic.getIngameCosmetic() != null && !cosmetic.getIngameCosmetic().alwaysUnlocked()) {
					// Compared by identity against the stored box, which is LOBBY for constants
					// built without one.
					if (cosmetic.getBoxType() == boxType || (cosmetic.getBoxType() == null && boxType == FenvolixBoxType.LOBBY)) {
						list.add(cosmetic);
					}
				}
			}
			cosmetics = list;
			cosmeticsPerBox.put(boxType, cosmetics);
		}
		return cosmetics;
	}
	
	/**
	 * Copies the cached list before removeIf, so the shared cache stays as it is; entries for
	 * which the predicate returns true are kept. boxType must be null or one of
	 * FenvolixBoxType.CACHE, because otherwise the inner call returns null and the ArrayList copy
	 * constructor throws NullPointerException.
	 */
	public static List<IngameCosmeticsRewards> getCosmetics(IngameCosmeticType type, BoxType boxType, Predicate<IngameCosmeticsRewards> predicate) {
		List<IngameCosmeticsRewards> rewards = new ArrayList<>(getCosmetics(type, boxType));
		rewards.removeIf(c -> !predicate.test(c));
		return rewards;
	}
	
	/**
	 * Shorthand for the every-box case; returns the shared cached list.
	 */
	public static List<IngameCosmeticsRewards> getCosmetics(IngameCosmeticType type) {
		return getCosmetics(type, null);
	}
	
	@Override
	public int getId() {
		// Reads the looked-up cosmetic directly, so this expects the constructor's lookup to have
		// succeeded.
		return ingameCosmetic.getId();
	}
	
	@Override
	public String getName() {
		// Kill messages get a fixed plural suffix, and all other types get a space and the type's
		// single name. Example: a kill-message cosmetic named Fire gives 'Fire Kill Messages'.
		if (ingameCosmetic instanceof KillMessage) {
			return ingameCosmetic.getName() + " Kill Messages";
		}
		return ingameCosmetic.getName() + " " + getType().getNameSingle();
	}
	
	@Override
	public CosmeticType getType() {
		return ingameCosmetic.getType();
	}
	
	@Override
	public Rank getNeededRank() {
		// Unlike getId() and getName(), this checks for a missing cosmetic. The result can also be
		// null when getRank() itself returns null, and build() checks for that.
		if (ingameCosmetic == null) return null;
		return ingameCosmetic.getRank();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <T extends IngameCosmetic> T getIngameCosmetic(Class<T> clazz) {
		if (clazz.isInstance(ingameCosmetic)) {
			return clazz.cast(ingameCosmetic);
		}
		return null; 
	}
	
	/**
	 * Adds the cosmetic to the cosmetic API first, so whichever constant this is called on is
	 * registered there even when the checks below keep it out of the reward pool. It is then
	 * offered as a reward only if its tier's chance is above zero, its rarity is set and in loot
	 * boxes, and its box is LOBBY or active right now.
	 */
	public void register() {
		API.getCosmeticAPI().addCosmetic(ingameCosmetic);
		// Runs before the rarity check. rewardTier is null for a constant whose lookup failed, so
		// this method is meant for fully constructed constants.
		if (rewardTier.getChance() <= 0) return;
		if (getRarity() == null) return;
		// isActive() is read only at this call. A seasonal constant registered while its box is
		// inactive is not added here, and nothing in this enum adds it later.
		if (getRarity().isInLootBox() && (boxType == FenvolixBoxType.LOBBY || boxType.isActive())) {
			API.getRewardAPI().addItem(this);
		}
	}
	
	/**
	 * Colored by rarity, while the icon's stored name uses the reward tier color; both use the
	 * full getName() text.
	 */
	public String getColoredName() {
		return rarity.getColor() + getName();
	}
	
	/**
	 * True when the type is null, is global, or has a game type equal to the one MinigameCore
	 * reports. This reads MinigameCore.getGameType() statically, while isEnabledHere() goes
	 * through getInstance().
	 */
	public boolean cosmeticTypeExistsHere() {
		if (ingameCosmeticType == null) return true;
		if (ingameCosmeticType.getGameType() == GameType.GLOBAL) return true;
		return ingameCosmeticType.getGameType() == MinigameCore.getGameType();
	}
	
	public boolean isEnabledHere() {
		// A null game type, which every constant in this enum has, means enabled in every game.
		if (gameType == null) return true;
		return MinigameCore.getInstance().getGameType() == gameType;
	}
	
	/**
	 * Builds a new ItemBuilder on each call: from a clone of the shared icon when the user can
	 * select the cosmetic, else from an ink sack with data 8. The lore is a type line, a box or
	 * rarity line, an optional rank requirement, one status block and then an active block. The
	 * builder is returned without calling toItemStack(), so the caller finishes it.
	 */
	public ItemBuilder build(LobbyUser user, boolean active) {
		// 'unlocked' means the user can select the cosmetic, which can be true without owning it;
		// hasUnlockedCosmetic() below tells those two cases apart.
		boolean unlocked = user.canSelectIngameCosmetic(this);
		// The clone matters: an ItemBuilder changes the stack it wraps, and icon is shared by
		// every menu.
		ItemBuilder builder = new ItemBuilder(unlocked ? icon.clone() : new ItemStack(Material.INK_SACK, 1, (short) 8));
		// Replaces the constructor's name with the rarity color and the bare cosmetic name,
		// without the type suffix that getName() adds.
		builder.setName(rarity.getColor() + ingameCosmetic.getName());
		// Every item starts with the type's single name as its first lore line, followed by a
		// blank line.
		builder.addLoreLines("&8" + getType().getNameSingle(), "&7");
		// Seasonal constants skip the LOBBY-only rarity lines below; a seasonal NOT_AVAILABLE
		// constant gets the not-obtainable line instead.
		if (boxType != FenvolixBoxType.LOBBY) {
			builder.addLoreLines("&7Seasonal " + boxType.getColoredName());
			if (rarity == Rarity.NOT_AVAILABLE) {
				builder.addLoreLine("&cNot obtainable at the moment");
			}
			builder.addLoreLine("");
		} else if (rarity == Rarity.NOT_AVAILABLE) {
			builder.addLoreLines("&8Unlocked by meeting specific requirements", "");
		} else if (rarity == Rarity.EVENT) {
			builder.addLoreLines("&8Obtained through seasonal event", "");
		} else if (rarity == Rarity.RANKED) {
			builder.addLoreLines("&8Unlocked from purchasing a rank", "");
		}
		// Shown only when the needed rank's id is above RANK_0's, so a RANK_0 requirement adds no
		// line.
		if (getNeededRank() != null && getNeededRank().getId() > Rank.RANK_0.getId()) {
			builder.addLoreLines("&7Requires " + getNeededRank().getColor() + getNeededRank().getName() + "&7 Rank", "");
		}
		// First status block: selectable, not active and rank high enough. Example: unlocked true,
		// active false, user rank id 3 and needed id 2 take this branch, which ends with the
		// type's activate line.
		if (unlocked && !active && (user.getRank().getId() >= getNeededRank().getId())) {
			// Selectable but not owned. The text credits Crystal rank for LOBBY constants that are
			// not NOT_AVAILABLE, and admin permission for all others.
			if (!user.hasUnlockedCosmetic(this)) {
				builder.addLoreLines("&7You can use this cosmetic", (boxType == FenvolixBoxType.LOBBY && rarity != Rarity.NOT_AVAILABLE) ? "&7due to &dCrystal &7Rank." : "&7due to &badmin permission&7.");
				long rankExpire = user.getRankExpire();
				// A rank expiry of zero or less adds no expiry line.
				if (rankExpire > 0) {
					builder.addLoreLine("&7Expires in: &c" + DurationFormatter.CONCISE.formatDateDiff(rankExpire));
				}
				builder.addLoreLine("");
			}
			// The random kill message is matched by identity and left out of previews.
			if (getType() == CosmeticType.KILLMESSAGE && this != RANDOM_KILLMESSAGE) {
				builder.addLoreLines("&a&lRight click &7to preview");
			}
			builder.addLoreLine(ingameCosmeticType.getActivate());
		} else if (!unlocked) {
			if (boxType == FenvolixBoxType.CLAN) {
				builder.addLoreLines("&7You don't own this cosmetic.", "&7Unlock it from &6Clan Rewards", "&7after season end.");
			} else if (rarity == Rarity.EVENT) {
				builder.addLoreLines("&7You don't own this cosmetic.", "&7Unlock it by playing a", "&6Seasonal Event&7.");
			} else if (rarity == Rarity.RANKED && getNeededRank() != null) {
 				builder.addLoreLines("&7You don't own this cosmetic.", "&7Unlock it by purchasing", getNeededRank().getNameTag() + " &7Rank.");
			} else {
				// For LOBBY the sentence continues on the rank 4 line, so the closing '&7.' is
				// only added for other boxes.
				builder.addLoreLines("&7You don't own this cosmetic.", "&7Unlock it by using brains", "&7in a &6Brain Washer" + (boxType == FenvolixBoxType.LOBBY ? "" : "&7."));
				if (boxType == FenvolixBoxType.LOBBY) {
					builder.addLoreLines("&7or use it anytime", "with " + Rank.RANK_4.getTabName() + "&7Rank.");
				}
			}
			if (getType() == CosmeticType.KILLMESSAGE && this != RANDOM_KILLMESSAGE) {
				// This preview line starts with a blank line, unlike the other two, because the
				// locked text has no trailing spacer.
				builder.addLoreLines("&7", "&a&lRight click &7to preview");
			}
		} else if (!active || user.getRank().getId() < getNeededRank().getId()) {
			if (getType() == CosmeticType.KILLMESSAGE && this != RANDOM_KILLMESSAGE) {
				builder.addLoreLines("&a&lRight click &7to preview");
			}
			builder.addLoreLine("&cYour rank is not high enough to use");
		}
		// Runs apart from the blocks above, so an active constant whose rank requirement is not
		// met gets both the rank warning and this block.
		if (unlocked && active) {
			// An enchantment at level 1 marks the active item.
			builder.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
			// Default options other than the one named 'Random' get a note and no deactivate line.
			if (rarity == Rarity.DEFAULT && !getIngameCosmetic().getName().equals("Random")) {
				builder.addLoreLine("&7This is a default option");
			} else {
				// The same selectable-but-not-owned text as in the first block, with a blank line
				// added after it before the deactivate line.
				if (!user.hasUnlockedCosmetic(this)) {
					builder.addLoreLines("&7You can use this cosmetic", (boxType == FenvolixBoxType.LOBBY && rarity != Rarity.NOT_AVAILABLE) ? "&7due to &dCrystal &7Rank." : "&7due to &badmin permission&7.", "");
				}
				builder.addLoreLine(ingameCosmeticType.getDeactivate());
			}
		}
		builder.hideAttributes();
		return builder;
	}
	
	@Override
	public RewardTier getRewardTier() {
		return rewardTier;
	}
	
	@Override
	public Rarity getRarity() {
		return rarity;
	}
	
	@Override
	public IngameCosmetic getIngameCosmetic() {
		return ingameCosmetic;
	}
	
	@Override
	public IngameCosmeticType getIngameCosmeticType() {
		// May be null; see cosmeticTypeExistsHere() and the constructor's type lookup.
		return ingameCosmeticType;
	}
	
	@Override
	public Mode getMode() {
		return mode;
	}
	
	/**
	 * The icon is built once at construction and shared by every caller. build() changes a copy
	 * of it, since an ItemBuilder changes the item it is given.
	 */
	@Override
	public ItemStack getIcon() {
		return icon;
	}
	
	@Override
	public FenvolixBoxType getBoxType() {
		// Never null for a constant whose lookup succeeded, because the constructor replaces null
		// with LOBBY.
		return boxType;
	}
	
	public GameType getGameType() {
		// Null for every constant in this enum; isEnabledHere() reads it.
		return gameType;
	}
}
