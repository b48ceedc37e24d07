/*
 * Implements a lobby gadget that throws a ball item wearing a player-head texture, rolls a rarity,
 * and picks an entry of that rarity from a shared static list. Once the item lands or has lived
 * 200 ticks, it is replaced by an invisible, gravity-free armor stand wearing the entry's head.
 * After a delay of 30 the entry's effect method takes over the stand and runs its own repeating
 * SynerenRunnable of particles and sounds. In most of its finishing branches that task removes the
 * stand. Animation state lives in the fields of each anonymous runnable, so concurrent casts share
 * only the list, which onCast shuffles in place.
 */
package net.fenvolix.minigames.lobby.cosmetics.lobby.gadget.type;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.FireworkUtils;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.lobby.cosmetics.LobbyParticles;
import net.fenvolix.minigames.lobby.cosmetics.lobby.gadget.AbstractGadget;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.Sound;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Item;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

public class GadgetPokeball extends AbstractGadget {

    /**
     * Each element is an anonymous Pokemon subclass that overrides effect, getName and
     * getHeadTexture but not getRarity, so every entry reports TIER_1. Arrays.asList gives a
     * fixed-size list that still supports element swaps, which is all Collections.shuffle in
     * onCast needs.
     */
    private static final List<Pokemon> POKEMONS = Arrays.asList(
            new Pokemon() {
                // Sprays a widening fan of flame particles from the stand's eyes along its facing
                // direction, then removes the stand after 36 runs.
                @Override
                public void effect(ArmorStand stand) {
                    new SynerenRunnable() {
                        // Counts runs of this task and drives the particle count, the sound timing
                        // and the stop condition.
                        int ticks = 0;

                        @Override
                        public void run() {
                            // ticks is an int, so ticks / 6 is integer division and the particle
                            // count steps up every six runs: 5 at ticks 0 to 5, 6 at ticks 6 to
                            // 11, and 10 on the last run at ticks 35.
                            for (double i = 0; i < 5 + (ticks / 6); i++) {
                                // getDirection builds a new Vector on each call, so the add below
                                // changes only this particle's copy and not the stand.
                                Vector vector = stand.getLocation().getDirection();
                                // The random offset is scaled by 0.1 + i/60, so later particles in
                                // the same run spread wider: 0.1 for i = 0, about 0.25 for i = 9.
                                vector.add(VectorUtils.randomVector().multiply(0.1 + (i / 60)));
                                LobbyParticles.display(ParticleEffect.FLAME,
                                        vector, //ud
                                        0.3f, //speed
                                        stand.getEyeLocation(), //loc
                                        255.0);
                            }

                            // Because ticks is tested before the increment, the crackle plays on
                            // runs with ticks 0, 15 and 30.
                            if (ticks % 15 == 0) {
                                stand.getWorld().playSound(stand.getEyeLocation(), Sound.FIRE, 1f, 2f);
                            }

                            ticks++;
                            // ticks reaches 36 at the end of the 36th run, which is the first
                            // value above 35, so the task stops and removes the stand there.
                            if (ticks > 35) {
                                cancel();
                                stand.remove();
                            }
                        }
                    }.runTaskTimer(0L, 0L);
                }

                @Override
                public String getName() {
                    return "Charizard";
                }

                @Override
                public String getHeadTexture() {
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjE3M2Q4ZGE2Y2U4OGNlODYxYzU5Nzg0YzgxZGU0NmUxZWFiOTFmYzA1NDg5MWVlOGVkZTIxZDNkODdkMyJ9fX0=";
                }
            },
            new Pokemon() {
                // Draws a short flame jet plus a colored redstone trail that reaches about 4.5
                // blocks ahead of the eyes, and stops after 51 runs.
                @Override
                public void effect(ArmorStand stand) {
                    new SynerenRunnable() {
                        int ticks = 0;

                        @Override
                        public void run() {
                            // The direction is read once per run and cloned for each flame
                            // particle, so the trail loop below still sees the unmodified facing.
                            Vector vector = stand.getLocation().getDirection();
                            // With integer division the flame count is 2 for ticks 0 to 7 and
                            // rises by one every eight runs, reaching 8 on the final run at ticks
                            // 50.
                            for (double i = 0; i < 2 + (ticks / 8); i++) {
                                LobbyParticles.display(ParticleEffect.FLAME,
                                        vector.clone().add(VectorUtils.randomVector().multiply(0.1 + (i / 160))), //ud
                                        0.3f, //speed
                                        stand.getEyeLocation(), //loc
                                        255.0);
                            }
                            // Samples the facing line at 0.4, 0.6, ... up to just under 4.5, so
                            // about 21 trail points per run.
                            for (double i = 0.4; i < 4.5; i += 0.2) {
                                // Each point sits at distance i along the facing and is jittered
                                // by 0.1 + i/12, so the trail widens from about 0.13 near the eyes
                                // to about 0.47 at its tip.
                                LobbyParticles.display(ParticleEffect.REDSTONE,
                                        new ParticleEffect.OrdinaryColor(178, 0, 255), //type
                                        stand.getEyeLocation()
                                                .add(VectorUtils.randomVector().multiply(0.1 + (i / 12))) //loc
                                                .add(vector.getX() * i, vector.getY() * i, vector.getZ() * i),
                                        255.0);
                            }
                            if (ticks % 15 == 0) {
                                stand.getWorld().playSound(stand.getEyeLocation(), Sound.FIRE, 1f, 2f);
                            }
                            ticks++;
                            // ticks hits 51 after the 51st run, ending the effect and removing the
                            // stand.
                            if (ticks > 50) {
                                cancel();
                                stand.remove();
                            }
                        }
                    }.runTaskTimer(0L, 0L);
                }

                @Override
                public String getName() {
                    return "Mega Charizard X";
                }

                @Override
                public String getHeadTexture() {
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTliOWFlOWJmNjRmOGJjNTc1Njc4OTc1ZGY2YzI0NTRmNTMyNGNlYzI4ZGFmYzk3MTMyZDZkZTRjOWM0OCJ9fX0=";
                }
            },
            new Pokemon() {
                @Override
                public void effect(ArmorStand stand) {
                    // Played once when the effect starts, before the repeating task is scheduled.
                    stand.getWorld().playSound(stand.getEyeLocation(), Sound.WATER, 1.0f, 1.5f);
                    new SynerenRunnable() {
                        int ticks = 0;

                        @Override
                        public void run() {
                            Vector direction = stand.getLocation().getDirection();
                            // t takes the values 0.4, 0.7, ... 4.9, giving 16 water points per run
                            // along the facing line.
                            for (double t = 0.4; t < 5; t += 0.3d) {
                                double x = direction.getX() * t;
                                double y = direction.getY() * t;
                                double z = direction.getZ() * t;
                                // getEyeLocation returns a new Location, so the adds below do not
                                // move the stand.
                                Location location = stand.getEyeLocation().add(x, y, z);
                                // The jitter is applied to this point only, so each run the beam
                                // wobbles slightly while staying on the same line.
                                location.add(VectorUtils.randomVector().multiply(0.1));
                                LobbyParticles.display(ParticleEffect.WATER_WAKE, .1F, .1F, .1F, .8F, 1, location);
                                LobbyParticles.display(ParticleEffect.WATER_DROP, .1F, .1F, .1F, 0f, 1, location);
                                LobbyParticles.display(ParticleEffect.WATER_SPLASH, .1F, .1F, .1F, .2F, 3, location);
                                // Two blue redstone dots per beam point, each jittered again from
                                // a clone so location stays fixed for the next particle call.
                                for (int i = 0; i < 2; i++) {
                                    LobbyParticles.display(ParticleEffect.REDSTONE,
                                            new ParticleEffect.OrdinaryColor(0, 148, 255), //type
                                            location.clone().add(VectorUtils.randomVector().multiply(0.1)), //loc
                                            255.0);
                                }
                            }
                            // ticks is incremented before both checks, so the quieter water sound
                            // plays on runs 5, 10, 15, 20 and 25.
                            ticks++;
                            if (ticks % 5 == 0) {
                                stand.getWorld().playSound(stand.getEyeLocation(), Sound.WATER, 0.2F, 1.25f);
                            }
                            // ticks passes 25 on the 26th run, which stops the beam and removes
                            // the stand.
                            if (ticks > 25) {
                                cancel();
                                stand.remove();
                            }

                        }
                    }.runTaskTimer(0L, 0L);
                }

                @Override
                public String getName() {
                    return "Blastoise";
                }

                @Override
                public String getHeadTexture() {
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYjE2MWJmNjNmMjNiM2U3Zjc1NDFiNmZiYzgzZGM5ZDIxNjhlY2ExOTNjMWMxYWI0Y2M2ZWRlZGY0ZTMzZSJ9fX0=";
                }
            },
            new Pokemon() {
                // Runs in two phases: a charge phase above the stand's head with growing green
                // particles and rising sounds, then one run that fires a long beam and ends the
                // effect.
                @Override
                public void effect(ArmorStand stand) {
                    stand.getWorld().playSound(stand.getEyeLocation(), Sound.WATER, 1.0f, 1.5f);
                    new SynerenRunnable() {
                        int ticks = 0;
                        // Radius of the charge cloud, grown each charging run.
                        float size = 0.2f;

                        @Override
                        public void run() {

                            // Post-increment compares the old value, so runs with ticks 0 to 45
                            // charge (46 runs) and the run that sees ticks 46 fires.
                            if (ticks++ > 45) {
                                Vector direction = stand.getLocation().getDirection();
                                // The whole beam is drawn inside a single run, stepping 0.3 along
                                // the facing line from 0.4 toward 45.
                                for (double t = 0.4; t < 45; t += 0.3d) {
                                    double x = direction.getX() * t;
                                    // The 0.7 lift matches the height of the charge point, so the
                                    // beam starts where the cloud was.
                                    double y = direction.getY() * t + 0.7;
                                    double z = direction.getZ() * t;
                                    Location location = stand.getEyeLocation().add(x, y, z);
                                    location.add(VectorUtils.randomVector().multiply(0.2));
                                    // The beam stops at its last step near 45 or at the first
                                    // sampled point inside a non-air block, and shows one large
                                    // explosion there.
                                    if (t >= 44.7
                                            || location.getBlock() != null && location.getBlock().getType() != Material.AIR) {
                                        LobbyParticles.display(ParticleEffect.EXPLOSION_HUGE, 0.0f, 0.0f, 0.0f, 0.0f, 1, location);
                                        location.getWorld().playSound(location, Sound.EXPLODE, 1.0f, 1.0f);
                                        break;
                                    }
                                    LobbyParticles.display(ParticleEffect.CLOUD, .1F, .1F, .1F, .1F, 1, location, 255.0);
                                    for (int i = 0; i < 4; i++) {
                                        // location.add moves the beam point itself, so the four
                                        // dots, and the spark after them, drift cumulatively from
                                        // the sampled point; the next step builds a fresh location
                                        // from the eyes, so the drift does not carry over.
                                        LobbyParticles.display(ParticleEffect.REDSTONE,
                                                new ParticleEffect.OrdinaryColor(74, 205, 0), //type
                                                location.add(VectorUtils.randomVector().multiply(0.3).setY(0)), //loc
                                                255.0);
                                    }
                                    LobbyParticles.display(ParticleEffect.FIREWORKS_SPARK, 0f, 0f, 0f, 0.02f, 1, location, 255.0);
                                }

                                // Reached whether or not the loop broke early, so the firing phase
                                // lasts exactly one run.
                                cancel();
                                stand.remove();
                            } else {
                                // Starting at 0.2, after 46 charging runs the cloud radius is
                                // about 0.2 + 46 × 0.00375 ≈ 0.37.
                                size += 0.00375f;
                                // A fresh point 0.7 above the eyes each run, so the cumulative
                                // shifts below never carry across runs.
                                Location loc = stand.getEyeLocation().add(0, 0.7, 0);
                                LobbyParticles.display(ParticleEffect.VILLAGER_HAPPY, size, size * 0.2f, size, 0.1f, 2, loc);
                                // Here ticks is already incremented, so the rising sound plays on
                                // ticks 3, 6, ... 27, with pitch 0.5 + 0.1 × ticks, from 0.8 up to
                                // 3.2.
                                if (ticks % 3 == 0 && ticks < 30) {
                                    float value = 0.1f;
                                    loc.getWorld().playSound(loc, Sound.FIRE, 1.0f, (float) (0.5 + (value * ticks)));
                                } else if (ticks == 40) {
                                    // A single low-pitched sound on the run with ticks 40, shortly
                                    // before the fire run.
                                    loc.getWorld().playSound(loc, Sound.WITHER_SHOOT, 1.0f, 0f);
                                }
                                for (int i = 0; i < 3; i++) {
                                    // loc.add changes loc itself, so the three dots form a small
                                    // random walk scaled by size, and the spark ring below is
                                    // centred on where that walk ends.
                                    LobbyParticles.display(ParticleEffect.REDSTONE,
                                            new ParticleEffect.OrdinaryColor(74, 205, 0), //type
                                            loc.add(VectorUtils.randomVector().multiply(size).setY(0)), //loc
                                            255.0);
                                }
                                for (int i = 0; i < 4; i++) {
                                    // Spark origins sit at a random horizontal offset with a
                                    // height between 0.5 and 2.1 above loc.
                                    Location cloudLocation = loc.clone().add(VectorUtils.randomVector().multiply(2).setY(0.5 + (new Random().nextDouble() * 1.6)));
                                    // Pointing from the spark origin back to loc makes each spark
                                    // move inward, so the sparks appear to be drawn into the
                                    // charge point.
                                    Vector to = loc.toVector().subtract(cloudLocation.toVector());
                                    LobbyParticles.display(ParticleEffect.FIREWORKS_SPARK, to, .1f, cloudLocation, 255.0);
                                }
                            }
                        }
                    }.runTaskTimer(0L, 0L);
                }

                @Override
                public String getName() {
                    return "Venusaur";
                }

                @Override
                public String getHeadTexture() {
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjg0NWZiMTEyMzhiNjg3NDEyOTk1MzE5NTEwYmM5ZWViMjIxMTY0MmJmMWM5YzU2OTgxMTYzZjM0NDU2ZjkifX19";
                }
            },
            new Pokemon() {
                // Grows a green orb 12 blocks above the stand's eyes, then dives it toward a point
                // 5 blocks ahead of the eyes and ends with a firework and explosion there.
                @Override
                public void effect(ArmorStand stand) {
                    new SynerenRunnable() {
                        // Both end points are fixed when the task is built; the stand's later
                        // state does not move them.
                        final Location startLoc = stand.getEyeLocation().add(0.0, 12.0, 0.0);
                        final Location endLoc = stand.getEyeLocation().add(stand.getLocation().getDirection().multiply(5));
                        // A unit vector, so t below is a distance in blocks; for a horizontal
                        // facing the start is √(12² + 5²) = 13 blocks from the end.
                        final Vector direction = endLoc.toVector().subtract(startLoc.toVector()).normalize();

                        float size = 0.2f;
                        double t = 0;
                        int ticks = 0;

                        @Override
                        public void run() {
                            // size starts at 0.2 and gains 0.0175 per charging run, so it passes
                            // 0.7 after 29 runs and the dive begins on the next one.
                            if (size > 0.7) {
                                // Each dive run samples the last unit of distance before t, at
                                // offsets t-1, t-0.67, t-0.34 and t-0.01. On the first dive run t
                                // is 0, so nothing is drawn and t only advances to 1.4.
                                for (double tc = t > 1 ? t - 1 : 0; tc < t; tc += 0.33D) {
                                    double x = direction.getX() * tc;
                                    double y = direction.getY() * tc;
                                    double z = direction.getZ() * tc;
                                    Location loc = startLoc.clone().add(x, y, z);
                                    // The line passes through endLoc and samples are never more
                                    // than about 0.41 apart, so some sample falls within 1 block
                                    // of it. That sample triggers the finale, while the loop goes
                                    // on drawing the rest of the run's samples.
                                    if (loc.distanceSquared(endLoc) < 1) {
                                        cancel();
                                        stand.remove();
                                        FireworkUtils.playFirework(loc,
                                                FireworkEffect.builder()
                                                        .with(FireworkEffect.Type.BURST)
                                                        .withColor(Color.WHITE)
                                                        .withColor(Color.fromRGB(74, 205, 0))
                                                        .withFade(Color.fromRGB(240, 240, 240))
                                                        .trail(false)
                                                        .build(),
                                                true);
                                        loc.getWorld().playSound(loc, Sound.EXPLODE, 1.0F, 0f);
                                        LobbyParticles.display(ParticleEffect.EXPLOSION_HUGE, 0f, 0f, 0f, 0f, 1, loc);
                                        for (float speed : new float[]{0.025f, 0.5f, 0.75f, 0.1f, 0.125f}) {
                                            LobbyParticles.display(ParticleEffect.CLOUD, 0f, 0f, 0f, speed * 1.3f, 5, loc);
                                            LobbyParticles.display(ParticleEffect.SMOKE_NORMAL, 0f, 0f, 0f, speed, 1, loc);
                                            LobbyParticles.display(ParticleEffect.EXPLOSION_NORMAL, 0f, 0f, 0f, speed * 1.3f, 2, loc);
                                            if (new Random().nextBoolean()) {
                                                LobbyParticles.display(ParticleEffect.SMOKE_LARGE, 0f, 0f, 0f, speed, 1, loc);
                                            }
                                            LobbyParticles.display(ParticleEffect.EXPLOSION_NORMAL, 0f, 0f, 0f, speed * 1.3f, 1, loc);
                                        }
                                    }
                                    // A very quiet explosion sound for each sampled point gives
                                    // the dive a rumbling trail.
                                    startLoc.getWorld().playSound(loc, Sound.EXPLODE, 0.04F, 1.0F);
                                    // size also grows per sampled point in the dive, so the orb
                                    // keeps swelling as it falls.
                                    size += 0.005f;
                                    // While size is below 1, the (size - 1) term is negative: at
                                    // size 0.72, (int)(-0.28 × 30) = -8, giving 15 - 8 = 7
                                    // particles.
                                    LobbyParticles.display(ParticleEffect.VILLAGER_HAPPY, size * 0.8f, size * 0.8f, size * 0.8f, 0.1f, 15 + ((int) ((size - 1) * 30f)), loc);
                                    // The same pattern applies to the dot count: at size 0.72 it
                                    // is 20 + (int)(-12.6) = 8 dots.
                                    for (int i = 0; i < 20 + ((int) ((size - 1) * 45f)); i++) {
                                        LobbyParticles.display(ParticleEffect.REDSTONE,
                                                new ParticleEffect.OrdinaryColor(74, 205, 0), //type
                                                loc.clone().add(VectorUtils.randomVector().multiply(size)),
                                                255.0);
                                    }

                                    LobbyParticles.display(ParticleEffect.CLOUD, size * 0.5f, size * 0.5f, size * 0.5f, 0.05f, 8 + ((int) ((size - 1) * 15f)), loc);
                                }
                                // Moves the window 1.4 further along the line on each dive run.
                                t += 1.4;

                            } else {
                                // The charge phase grows the orb and scales its particle counts
                                // with size: at size 0.2 that is 9 + 2 = 11 happy particles and 13
                                // + 3 = 16 dots.
                                size += 0.0175f;
                                LobbyParticles.display(ParticleEffect.VILLAGER_HAPPY, size * 0.8f, size * 0.8f, size * 0.8f, 0.1f, 9 + ((int) (size * 13)), startLoc);
                                for (int i = 0; i < 13 + ((int) (size * 18)); i++) {
                                    LobbyParticles.display(ParticleEffect.REDSTONE,
                                            new ParticleEffect.OrdinaryColor(74, 205, 0), //type
                                            startLoc.clone().add(VectorUtils.randomVector().multiply(size)),
                                            255.0);
                                }
                                LobbyParticles.display(ParticleEffect.CLOUD, size * 0.5f, size * 0.5f, size * 0.5f, 0.05f, 4 + ((int) (size * 5)), startLoc);
                                // ticks is tested before the increment, so the wing sound plays on
                                // charging runs 0, 5, 10 and so on.
                                if (ticks++ % 5 == 0)
                                    startLoc.getWorld().playSound(startLoc, Sound.ENDERDRAGON_WINGS, 1.6F, 1.0f);
                            }
                        }
                    }.runTaskTimer(0L, 0L);
                }

                @Override
                public String getName() {
                    return "Mega Rayquaza";
                }

                @Override
                public String getHeadTexture() {
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTI3ZGE5ZTI5ZjYzMDI5ODk5Y2RjZTEzNzcxZDkwN2RhNWY2NzI5NmY3NjlkMDQ3Njk4Y2FjYjM4N2YifX19";
                }
            },
            new Pokemon() {
                // Charges a purple orb one block ahead of the eyes, then extends a beam toward a
                // point 20 blocks ahead, which ends in a firework and explosion near that end.
                @Override
                public void effect(ArmorStand stand) {
                    stand.getWorld().playSound(stand.getEyeLocation(), Sound.WATER, 1.0f, 1.5f);
                    new SynerenRunnable() {
                        final Location startLoc = stand.getEyeLocation().add(stand.getLocation().getDirection());
                        final Location endLoc = stand.getEyeLocation().add(stand.getLocation().getDirection().multiply(20));
                        // startLoc and endLoc lie on the same facing ray, 19 blocks apart, and
                        // direction is that ray as a unit vector.
                        final Vector direction = endLoc.toVector().subtract(startLoc.toVector()).normalize();

                        float size = 0.1f;
                        double t = 0;
                        int ticks = 0;

                        @Override
                        public void run() {
                            // size starts at 0.1 and gains 0.005 per charging run, so the beam
                            // phase starts after about 40 charging runs.
                            if (size > 0.3) {
                                // t is advanced before the check, so the beam grows 2.5 blocks per
                                // run and the task ends on its own once t passes 21.
                                t += 2.5;
                                if (t > 21) {
                                    cancel();
                                    stand.remove();
                                    return;
                                } else {
                                    // The whole beam from startLoc to t is redrawn every run,
                                    // sampled every 0.3 blocks.
                                    for (double tc = 0; tc < t; tc += 0.3D) {
                                        double x = direction.getX() * tc;
                                        double y = direction.getY() * tc;
                                        double z = direction.getZ() * tc;
                                        Location loc = startLoc.clone().add(x, y, z);
                                        // With the end 19 blocks out, the first run to reach
                                        // within 2 blocks is the seventh beam run, at t = 17.5,
                                        // whose last samples near 17.1 and 17.4 are 1.9 and 1.6
                                        // away. Each sample inside that radius fires the finale.
                                        if (loc.distanceSquared(endLoc) < 4) {
                                            cancel();
                                            stand.remove();
                                            loc.getWorld().playSound(loc, Sound.EXPLODE, 1.0F, 0f);
                                            FireworkUtils.playFirework(loc,
                                                    FireworkEffect.builder()
                                                            .with(FireworkEffect.Type.BURST)
                                                            .withColor(Color.BLUE)
                                                            .withColor(Color.fromRGB(102, 51, 224))
                                                            .withFade(Color.fromRGB(102, 0, 150))
                                                            .trail(false)
                                                            .build(),
                                                    true);
                                            ParticleEffect.EXPLOSION_HUGE.display(0f, 0f, 0f, 0f, 1, loc);
                                            for (float speed : new float[]{0.025f, 0.5f, 0.75f, 0.1f, 0.125f}) {
                                                ParticleEffect.CLOUD.display(0f, 0f, 0f, speed * 1.3f, 5, loc);
                                                ParticleEffect.SMOKE_NORMAL.display(0f, 0f, 0f, speed, 1, loc);
                                                ParticleEffect.EXPLOSION_NORMAL.display(0f, 0f, 0f, speed * 1.3f, 2, loc);
                                                if (new Random().nextBoolean()) {
                                                    ParticleEffect.SMOKE_LARGE.display(0f, 0f, 0f, speed, 1, loc);
                                                }
                                                ParticleEffect.EXPLOSION_NORMAL.display(0f, 0f, 0f, speed * 1.3f, 1, loc);
                                            }
                                        }
                                        // size grows for every sample, not every run, so the beam
                                        // thickens quickly as it lengthens.
                                        size += 0.0025f;
                                        startLoc.getWorld().playSound(loc, Sound.EXPLODE, 0.04F, 1.0F);
                                        ParticleEffect.SPELL_WITCH.display(size, size, size, 1f, 3, loc);
                                        for (int i = 0; i < 5; i++) {
                                            ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(102, 51, 224), loc.clone().add(VectorUtils.randomVector().multiply(size)), 255.0);
                                        }

                                        // Runs once; it places one cloud particle per sample.
                                        for (int i = 0; i < 1; i++) {

                                            Location spawnLoc = startLoc.clone().add(VectorUtils.randomVector().multiply((1.4 + (size * 0.8))));

                                            // The velocity points from a random spot around
                                            // startLoc back toward it, plus the beam direction, so
                                            // clouds drift inward and along the beam.
                                            ParticleEffect.CLOUD.display(startLoc.toVector().subtract(spawnLoc.toVector()).add(direction), 0.05f, loc, 255.0);

                                        }

                                    }
                                }
                            } else {
                                // The charge phase scales the count with size: at size 0.1, 2 + 0
                                // = 2 witch particles and 1 + 0 = 1 dot; at size 0.3, 3 and 2.
                                size += 0.005f;
                                ParticleEffect.SPELL_WITCH.display(size, size, size, 0f, 2 + ((int) (size * 5)), startLoc);

                                for (int i = 0; i < 1 + ((int) (size * 5)); i++) {
                                    ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(102, 51, 224), startLoc.clone().add(VectorUtils.randomVector().multiply(size)), 255.0);
                                }
                                for (int i = 0; i < 1; i++) {
                                    Location spawnLoc = startLoc.clone().add(VectorUtils.randomVector().multiply((1.4 + (size * 0.8))));
                                    // As in the beam phase, the cloud velocity points from a
                                    // random spot back to startLoc, so clouds converge on the orb.
                                    ParticleEffect.CLOUD.display(startLoc.toVector().subtract(spawnLoc.toVector()), 0.02f, startLoc, 255.0);
                                }

                                // The wing sound plays on charging runs 0, 5, 10 and so on.
                                if (ticks++ % 5 == 0)
                                    startLoc.getWorld().playSound(startLoc, Sound.ENDERDRAGON_WINGS, 1.6F, 1.0f);

                            }
                        }
                    }.runTaskTimer(0L, 0L);
                }

                @Override
                public String getName() {
                    return "Dialga";
                }

                @Override
                public String getHeadTexture() {
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMmM5MzdmZWQzZmEzMDEyMzhiNzhiMmI0ZDMzNGQ1YWY0Nzg4Yjg2ODUzNGYwODRmYmVjYWQyNDY3NTRmIn19fQ==";
                }
            },
            new Pokemon() {
                // Charges a dark cloud one block ahead of the eyes, then moves a single dark blob
                // along the facing toward a point 17 blocks ahead and bursts it there.
                @Override
                public void effect(ArmorStand stand) {
                    stand.getWorld().playSound(stand.getEyeLocation(), Sound.WATER, 1.0f, 1.5f);
                    new SynerenRunnable() {
                        final Location startLoc = stand.getEyeLocation().add(stand.getLocation().getDirection());
                        final Location endLoc = stand.getEyeLocation().add(stand.getLocation().getDirection().multiply(17));
                        final Vector direction = endLoc.toVector().subtract(startLoc.toVector()).normalize();

                        float size = 0.1f;
                        double t = 0;

                        @Override
                        public void run() {
                            // As in the previous entry, about 40 charging runs at 0.005 each lift
                            // size from 0.1 past 0.3.
                            if (size > 0.3) {
                                // t is still 0 only on the first moving run, so this sound plays
                                // once, at launch.
                                if (t == 0) {
                                    stand.getWorld().playSound(startLoc, Sound.WITHER_SHOOT, 1.0F, 0f);
                                }
                                double x = direction.getX() * t;
                                double y = direction.getY() * t;
                                double z = direction.getZ() * t;
                                // Unlike the beam entries, this phase draws only one point per
                                // run, at distance t from startLoc.
                                Location loc = startLoc.clone().add(x, y, z);
                                // The end is 16 blocks from startLoc and t moves 1.6 per run, so t
                                // = 16 on the 11th moving run lands on endLoc and triggers the
                                // burst. The smoke and dots below are still drawn on that run.
                                if (loc.distanceSquared(endLoc) < 1) {
                                    cancel();
                                    stand.remove();
                                    FireworkUtils.playFirework(loc,
                                            FireworkEffect.builder()
                                                    .with(FireworkEffect.Type.BURST)
                                                    .withColor(Color.GRAY)
                                                    .withColor(Color.fromRGB(70, 78, 119))
                                                    .withFade(Color.fromRGB(20, 20, 20))
                                                    .trail(false)
                                                    .build(),
                                            true);
                                    loc.getWorld().playSound(loc, Sound.EXPLODE, 1.0F, 0f);
                                    ParticleEffect.EXPLOSION_HUGE.display(0f, 0f, 0f, 0f, 1, loc);
                                    for (float speed : new float[]{0.025f, 0.5f, 0.75f, 0.1f, 0.125f}) {
                                        ParticleEffect.SMOKE_NORMAL.display(0f, 0f, 0f, speed, 3, loc);
                                        ParticleEffect.SMOKE_LARGE.display(0f, 0f, 0f, speed, 2, loc);
                                        ParticleEffect.EXPLOSION_NORMAL.display(0f, 0f, 0f, speed * 1.3f, 2, loc);
                                        if (new Random().nextBoolean()) {
                                            ParticleEffect.SMOKE_LARGE.display(0f, 0f, 0f, speed, 1, loc);
                                        }

                                    }
                                }
                                // In this phase the blob radius grows only 0.0005 per run.
                                size += 0.0005f;
                                ParticleEffect.SMOKE_NORMAL.display(size, size, size, 0.1f, 30, startLoc);
                                ParticleEffect.SMOKE_LARGE.display(size, size, 0f, 0.075f, 18, startLoc);
                                for (int i = 0; i < 16; i++) {
                                    ParticleEffect.SPELL_MOB.display(new ParticleEffect.OrdinaryColor(0, 0, 0), loc.clone().add(VectorUtils.randomVector().multiply(size)), 255.0);
                                }
                                for (int i = 0; i < 24; i++) {
                                    ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(36, 40, 61), loc.clone().add(VectorUtils.randomVector().multiply(size)), 255.0);
                                }

                                // Stops the task if t reaches 200 without having come within 1
                                // block of endLoc; this branch does not remove the stand.
                                t += 1.6;
                                if (t >= 200) {
                                    cancel();
                                }

                            } else {
                                // The charge phase grows the cloud around startLoc 0.005 per run
                                // with fixed, small particle counts.
                                size += 0.005f;
                                ParticleEffect.SMOKE_NORMAL.display(size, size, size, 0.05f, 3, startLoc);
                                ParticleEffect.SMOKE_LARGE.display(size, size, 0f, 0.0375f, 2, startLoc);
                                for (int i = 0; i < 1; i++) {
                                    ParticleEffect.SPELL_MOB.display(new ParticleEffect.OrdinaryColor(36, 40, 61), startLoc.clone().add(VectorUtils.randomVector().multiply(size)), 255.0);
                                }
                                for (int i = 0; i < 2; i++) {
                                    ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(36, 40, 61), startLoc.clone().add(VectorUtils.randomVector().multiply(size)), 255.0);
                                }

                            }

                        }
                    }.runTaskTimer(0L, 0L);
                }

                @Override
                public String getName() {
                    return "Darkrai";
                }

                @Override
                public String getHeadTexture() {
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGNjMDgzNmU4ZDcwZjM5YzI1YjNkNDk4M2M2NzhjMjNmMTE3NDJlZDk2NTM1MThjMTFlNzUyMjFmNmQ2MTQ2ZSJ9fX0=";
                }
            },
            new Pokemon() {

                // Surrounds the stand's eyes with a snow cloud that grows for 111 runs, then
                // releases a large burst and removes the stand.
                @Override
                public void effect(ArmorStand stand) {
                    stand.getWorld().playSound(stand.getEyeLocation(), Sound.WATER, 1.0f, 1.5f);
                    new SynerenRunnable() {
                        int ticks = 0;
                        // The snow cloud radius starts at 3 blocks.
                        float size = 3f;

                        @Override
                        public void run() {

                            // Post-increment lets runs with ticks 0 to 110 pass; the run that sees
                            // 111 cancels and shows a 150-particle burst. The growth and display
                            // lines below still run once more on that same run.
                            if (ticks++ > 110) {
                                cancel();
                                ParticleEffect.SNOW_SHOVEL.display(size, size, size, 0.7f, 150, stand.getEyeLocation());
                                stand.remove();
                            }
                            // After 111 runs size is about 3 + 111 × 0.025 ≈ 5.78.
                            size += 0.025f;
                            // Both speed and count follow size: at size 3, 0.04 + 0.03 = 0.07
                            // speed and 20 + 24 = 44 particles; near 5.78, about 0.098 and 66.
                            ParticleEffect.SNOW_SHOVEL.display(size, size, size, 0.04f + size * 0.01f, 20 + ((int) (size * 8)), stand.getEyeLocation());

                        }
                    }.runTaskTimer(0L, 0L);
                }

                @Override
                public String getName() {
                    return "Kyurem";
                }

                @Override
                public String getHeadTexture() {
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmI5ZjgyNWRkN2M5ZDU4YWMyMjBiYzk0MjgyNTE3Y2UzOWVhOTA1MGUxN2E4M2U0OTJkM2FhMWZiOThlZGQ4MSJ9fX0=";
                }
            },
            new Pokemon() {
                // Launches three green arcing projectiles from the stand's eyes on each run for
                // about 31 runs; each explodes where it hits a block or when its t reaches 50.
                @Override
                public void effect(ArmorStand stand) {
                    stand.getWorld().playSound(stand.getEyeLocation(), Sound.WATER, 1.0f, 1.5f);
                    new SynerenRunnable() {
                        int ticks = 0;

                        @Override
                        public void run() {
                            // Runs with ticks 0 to 30 pass; the run that sees 31 cancels and
                            // removes the stand but still launches three more projectiles below.
                            if (ticks++ > 30) {
                                cancel();
                                stand.remove();
                            }
                            // Each projectile gets its own runnable with its own vector, start
                            // point and t, so launches do not interfere.
                            for (int i = 0; i < 3; i++) {
                                Vector vector = VectorUtils.randomVector();
                                // A random horizontal spread scaled by 0.4, with a strong upward
                                // component near 1.1, gives each projectile a high arc.
                                vector.multiply(0.4).setY(1.1 + VectorUtils.randomDouble() * 0.15);
                                new SynerenRunnable() {
                                    // Captured once at creation, so a projectile keeps flying from
                                    // where the stand's eyes were when it was launched.
                                    final Location location = stand.getEyeLocation();
                                    double x, y, z;
                                    double t = 0;

                                    // Plays a short, high-pitched explosion with a ring of cloud
                                    // and explosion particles at the impact point.
                                    void explode(Location loc) {
                                        loc.getWorld().playSound(loc, Sound.EXPLODE, 0.3F, 2.0f);
                                        ParticleEffect.EXPLOSION_LARGE.display(0f, 0f, 0f, 0f, 1, loc);
                                        for (float speed : new float[]{0.025f, 0.05f, 0.075f}) {
                                            ParticleEffect.CLOUD.display(0f, 0f, 0f, speed * 1.3f, 5, loc);
                                            ParticleEffect.EXPLOSION_NORMAL.display(0f, 0f, 0f, speed * 1.3f, 2, loc);
                                            if (new Random().nextBoolean()) {
                                                ParticleEffect.EXPLOSION_NORMAL.display(0f, 0f, 0f, speed * 1.3f, 1, loc);
                                            }
                                        }
                                    }

                                    @Override
                                    public void run() {
                                        // Advances three steps per run of this period-1 timer, so
                                        // projectiles move three samples per run.
                                        for (int i = 0; i < 3; i++) {
                                            x = vector.getX() * t;
                                            y = vector.getY() * t;
                                            z = vector.getZ() * t;
                                            // The offset is vector × t from the launch point,
                                            // applied only for this test and draw and undone
                                            // below, so location keeps meaning the launch point.
                                            location.add(x, y, z);
                                            // Stops at t ≥ 50 (the 167th step) or at the first
                                            // sample inside a non-air block; the return skips the
                                            // undo, but this runnable is already cancelled.
                                            if (t >= 50 || !location.getBlock().getType().equals(Material.AIR)) {
                                                cancel();
                                                explode(location.clone());
                                                return;
                                            }
                                            ParticleEffect.REDSTONE.display(
                                                    new ParticleEffect.OrdinaryColor(119, 206, 78), //type
                                                    location.clone().add(VectorUtils.randomVector().multiply(0.05)), //loc
                                                    255.0);
                                            // Restores the launch point so the next step measures
                                            // its offset from the same origin.
                                            location.subtract(x, y, z);
                                            // Pushes the x and z components 0.001 further from
                                            // zero each step, so the horizontal reach grows over
                                            // time; a zero component stays zero.
                                            if (vector.getX() != 0) {
                                                if (vector.getX() < 0) {
                                                    vector.setX(vector.getX() - 0.001);
                                                }
                                                if (vector.getX() > 0) {
                                                    vector.setX(vector.getX() + 0.001);
                                                }
                                            }
                                            if (vector.getZ() != 0) {
                                                if (vector.getZ() < 0) {
                                                    vector.setZ(vector.getZ() - 0.001);
                                                }
                                                if (vector.getZ() > 0) {
                                                    vector.setZ(vector.getZ() + 0.001);
                                                }
                                            }
                                            // Lowers the vertical component 0.01075 per step while
                                            // it is above -2, which bends the path down like
                                            // gravity.
                                            if (vector.getY() > -2) {
                                                vector.setY(vector.getY() - 0.01075);
                                            }
                                            // With y starting at 1.1 and ignoring the random part,
                                            // the height 0.3n × (1.1 - 0.01075n) peaks near 8.4
                                            // blocks at step 51 (t ≈ 15). It is back at launch
                                            // height around step 102 (t ≈ 31) and below it until t
                                            // reaches 50.
                                            t += 0.3;
                                        }
                                    }
                                }.runTaskTimer(0L, 1L);
                            }
                        }
                    }.runTaskTimer(0L, 0L);
                }

                @Override
                public String getName() {
                    return "Zygarde 50% Forme";
                }

                @Override
                public String getHeadTexture() {
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTA1NGEwMTlmNDVkN2FhNjE5ZGQ1YmUxZDRlNjhjNzljMGRmYWNiMjYwNjgxNDM5YzdiNDEzODY5YzhkYzcifX19";
                }
            },
            new Pokemon() {
                // Spins a pair of white points in a widening-speed circle in front of the eyes,
                // then hands off to a second task. That task draws a stretching spiral trail with
                // blue and cloud particles and ends in an explosion.
                @Override
                public void effect(ArmorStand stand) {
                    new SynerenRunnable() {
                        final double radials = Math.PI / 30; // 6 degrees in radians = Math.PI / 180 * 6 = Math.PI / 30
                        final double radius = 1.0d;
                        final float length = 120f;
                        // One block ahead of and one block above the eyes; it keeps the eye yaw
                        // and pitch, which drawParticle and getDirection below rely on. Both tasks
                        // share this single Location object.
                        final Location location = stand.getEyeLocation().add(stand.getLocation().getDirection()).add(0, 1, 0);
                        // Coefficients of the quadratic that sets how fast step advances during
                        // the spin.
                        final double parabolaA = 0.00025d;
                        final double parabolaC = 0.1d;

                        double step = 1;
                        double ticks = 0;

                        // Rotates v by the location's pitch plus 90 and its negated yaw, converted
                        // from degrees to radians with π/180. It returns nothing, so callers see
                        // its effect only through changes to v.
                        void drawParticle(Vector v) {
                            VectorUtils.rotateAroundAxisX(v, (location.getPitch() + 90.0F) * 0.017453292519943295D);
                            VectorUtils.rotateAroundAxisY(v, -location.getYaw() * 0.017453292519943295D);
                        }

                        @Override
                        public void run() {

                            // Each run performs two spin iterations.
                            for (int j = 0; j < 2; j++) {

                                // Once step passes 120, roughly 140 iterations or about 70 runs,
                                // this task starts the trail task and cancels itself.
                                if (step > length) {
                                    // The fields below shadow the outer task's radius, length,
                                    // radials and step. location, drawParticle and stand still
                                    // resolve to the outer task and effect.
                                    new SynerenRunnable() {
                                        final float grow = 0.23f;
                                        final double trailSpeed = 3.2;
                                        final double radius = 1.0d;
                                        final float length = 20f;
                                        final double radials = Math.PI / 64;
                                        double step = 1;
                                        Location endLocation;

                                        @Override
                                        public void run() {

                                            for (int j = 0; j < 2; j++) {
                                                // step starts at 1 and gains 3.2 per iteration, so
                                                // step × 0.23 passes 20 when step reaches 87.4,
                                                // after 27 increments or about 14 runs.
                                                if (step * grow > length) {
                                                    cancel();
                                                    stand.remove();
                                                    // Repeats the last spiral point's geometry to place
                                                    // the explosion at the trail's tip.
                                                    double angle = step * radials + Math.PI;
                                                    Vector v = new Vector(Math.cos(angle) * radius, step * grow, Math.sin(angle) * radius);
                                                    drawParticle(v);
                                                    // This add is not undone, so it permanently moves
                                                    // the shared location to the explosion point.
                                                    location.add(v.clone());
                                                    location.getWorld().playSound(location, Sound.EXPLODE, 1.0F, 0f);
                                                    ParticleEffect.EXPLOSION_HUGE.display(0f, 0f, 0f, 0f, 1, location);
                                                    for (float speed : new float[]{0.025f, 0.5f, 0.75f, 0.1f, 0.125f}) {
                                                        ParticleEffect.CLOUD.display(0f, 0f, 0f, speed * 1.3f, 5, location);
                                                        ParticleEffect.EXPLOSION_NORMAL.display(0f, 0f, 0f, speed * 1.3f, 2, location);
                                                        ParticleEffect.EXPLOSION_NORMAL.display(0f, 0f, 0f, speed * 1.3f, 1, location);
                                                    }
                                                    return;
                                                }

                                                // Angles step × radials + π × i repeat every two
                                                // values of i, so the eight iterations hit only two
                                                // opposite spiral positions, each drawn four times.
                                                for (int i = 0; i < 8; i++) {
                                                    double angle = step * radials + Math.PI * i;
                                                    // Radius 1 around the axis, with the local y
                                                    // component growing by step × 0.23, so the spiral
                                                    // stretches as step rises.
                                                    Vector v = new Vector(Math.cos(angle) * radius, step * grow, Math.sin(angle) * radius);
                                                    drawParticle(v);
                                                    Location display = location.clone().add(v.clone());
                                                    // A point on the location's facing line at the same
                                                    // distance as v, used as the centre for the blue and
                                                    // cloud bursts.
                                                    Location middle = location.clone().add(location.clone().getDirection().multiply(v.length()));
                                                    // Only these four indices add bursts; since i = 0 is
                                                    // an even index and 3, 5 and 7 are odd, both spiral
                                                    // positions get them.
                                                    if (i == 0 || i == 3 || i == 5 || i == 7) {
                                                        // Each cloud moves 0.1 toward the centre point plus
                                                        // 0.3 to 0.325 along the facing, so clouds both
                                                        // converge and stream forward.
                                                        Vector vector = middle.toVector().subtract(display.toVector()).normalize().multiply(0.1).
                                                                add(location.clone().getDirection().multiply(0.3 + new Random().nextDouble() * 0.025));
                                                        ParticleEffect.CLOUD.display(vector, 1f, display, 32);

                                                        // normalize makes the offset length (1 + r × 0.25) ×
                                                        // 0.8, that is between 0.8 and 1.0 blocks from the
                                                        // centre point.
                                                        Vector add = VectorUtils.randomVector().normalize().multiply((1 + new Random().nextDouble() * 0.25) * 0.8);
                                                        ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(0, 100, 255), middle.clone().add(add), 32);
                                                        ParticleEffect.WATER_SPLASH.display(0f, 0f, 0f, 0.2f, 1, middle.clone().add(add));
                                                        ParticleEffect.CRIT_MAGIC.display(0f, 0f, 0f, 0.2f, 1, middle.clone().add(add));
                                                        if (new Random().nextBoolean())
                                                            ParticleEffect.CLOUD.display(0f, 0f, 0f, 0.05f, 1, middle.clone().add(add));
                                                    }
                                                    // Temporary move to the spiral point for the white
                                                    // dots; the subtract below puts location back before
                                                    // the next index.
                                                    location.add(v.clone());

                                                    endLocation = location.clone();

                                                    for (int a = 0; a < 8; a++) {
                                                        ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(255, 255, 255), location.clone().add(VectorUtils.randomVector().multiply(0.1)), 267.0);
                                                    }
                                                    location.subtract(v.clone());
                                                }
                                                step += trailSpeed;
                                            }
                                        }
                                    }.runTaskTimer(0L, 0L);
                                    cancel();
                                    return;
                                } else {
                                    // As in the trail, angles differ by π per index, so the four
                                    // iterations draw only two opposite points on the circle.
                                    for (int i = 0; i < 4; i++) {
                                        double angle = step * radials + Math.PI * i;
                                        // The local y is 0, so these points lie on a flat circle
                                        // that drawParticle then turns to face the look direction.
                                        Vector v = new Vector(Math.cos(angle) * radius, 0, Math.sin(angle) * radius);
                                        drawParticle(v.normalize());
                                        // Indices 0 and 3 cover both distinct positions, each
                                        // getting one cloud aimed back toward the circle's centre
                                        // at speed 0.1.
                                        if (i == 0 || i == 3) {
                                            ParticleEffect.CLOUD.display(location.clone().toVector().subtract(location.clone().add(v.clone().multiply(radius)).toVector()).normalize().multiply(0.1),
                                                    1f, location.clone().add(v.clone().multiply(radius)), 32);
                                        }
                                        // Temporary move to the circle point for the white dots,
                                        // undone by the subtract below so the centre stays fixed.
                                        location.add(v.clone().multiply(radius));

                                        for (int a = 0; a < 8; a++) {
                                            ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(255, 255, 255), location.clone().add(VectorUtils.randomVector().multiply(0.1)), 267.0);
                                        }
                                        location.subtract(v.clone().multiply(radius));
                                    }
                                    // The increment is (0.00025 × ticks² + 0.1) / 2, for example
                                    // 0.05 at ticks 0 and 1.3 at ticks 100. At 6 degrees per unit
                                    // of step, the spin speeds up from 0.3 to 7.8 degrees per
                                    // iteration.
                                    step += (parabolaA * Math.pow(ticks++, 2) + parabolaC) / 2;
                                }
                            }

                        }
                    }.runTaskTimer(0L, 0L);
                }

                @Override
                public String getName() {
                    return "Lunala";
                }

                @Override
                public String getHeadTexture() {
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOGY1N2UxOGJiYzQ2ZWQxM2JjYjg5OWZiMDcyYjZiYmM1ZTZlMTg1ZTZiOWU5NzU2YTliZTVjMGZiYjdiYWIifX19";
                }
            }
    );

    /**
     * Returns false if no entry is found within five seconds of rolling; otherwise it launches the
     * ball, schedules the landing task and returns true.
     */
    @Override
    public boolean onCast(LobbyUser user) {
        Pokemon pokemon = null;
        // keep rolling for up to five seconds
        long start = System.currentTimeMillis();
        while (pokemon == null) {
            // The deadline is only checked between full roll-and-match attempts.
            if (start + 5000 - System.currentTimeMillis() < 0) {
                return false;
            }
            Rarity rarity = null;
            // Repeats until a tier is selected; a roll that passes all five tiers leaves rarity
            // null and rolls again.
            while (rarity == null) {
                double chances = new Random().nextDouble() * 100;
                for (Rarity rarities : new Rarity[]{Rarity.TIER_1, Rarity.TIER_2, Rarity.TIER_3, Rarity.TIER_4,
                        Rarity.TIER_5}) {
                    // A tier is taken when the remaining roll is below its chance. Otherwise the
                    // roll is reduced by 100 minus that chance. For instance, if a tier's chance
                    // were 60, a roll of 75 would become 35 before the next tier is tested.
                    if (chances < rarities.getChance()) {
                        rarity = rarities;
                        break;
                    }
                    chances -= 100.0F - rarities.getChance();
                }
            }
            // Shuffles the shared static list in place, so the first matching entry is a random
            // one of that rarity.
            Collections.shuffle(POKEMONS);
            for (Pokemon candidate : POKEMONS) {
                // Every listed entry reports TIER_1, so a roll of any other tier finds no
                // candidate and the outer loop rolls again.
                if (candidate.getRarity() == rarity) {
                    pokemon = candidate;
                    break;
                }
            }
        }

        // Default ball texture, replaced below according to the chosen rarity.
        String ballTexture = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOGRlYjQ3ZDQ3YzI4YTZhNDNmYzViOGQwZmE0NmIyZGVmYmFjOWNiZDVhYjM0NDgwMzI1YTI0NTliZTExMGY0In19fQ==";

        if (pokemon.getRarity() == Rarity.TIER_2) ballTexture = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZTY0YzQ0ODZmOTIzNmY5YTFmYjRiMjFiZjgyM2M1NTZkNmUxNWJmNjg4Yzk2ZDZlZjBkMTc1NTNkYjUwNWIifX19";
        if (pokemon.getRarity() == Rarity.TIER_3) ballTexture = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWZiNDE4MjdkMjg5ODljOGJmNDYxMTc3OWIzN2Q3NjNjZmQwY2I3NjdmMjYxZDUwN2NkNzdjOGJlZTUyOTIifX19";
        if (pokemon.getRarity() == Rarity.TIER_4) ballTexture = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzcxODU3ZmFlM2MyMThkMDYwOThmYTY2MWVkOWQ0NDRmOWE5MjI0YTZlMmQ4M2I5NmIwODQzYmQxYmNmMWQyIn19fQ==";
        if (pokemon.getRarity() == Rarity.TIER_5) ballTexture = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmZiOTk5ZTNhYmQ1ZTNjNWI4M2I4ZTRkNmJkMmQxMjQ4OGY1YmRmNzQxMWUxZGQ5YWZhZTI1NmFlZjQ3In19fQ==";
        // spawn item in front of player
        Item item = user.getWorld().dropItem(user.getEyeLocation().add(user.getLocation().getDirection().multiply(0.3)),
                new ItemBuilder(Material.SKULL_ITEM, 1, (byte) SkullType.PLAYER.ordinal()).setSkullOwnerNMS(ballTexture).toItemStack());
        // A pickup delay of Integer.MAX_VALUE keeps players from collecting the thrown ball.
        item.setPickupDelay(Integer.MAX_VALUE);

        // boost it
        item.setVelocity(user.getLocation().getDirection().multiply(1.4));

        // Copied into a final local so the anonymous runnable below can use it.
        final Pokemon finalPokemon = pokemon;
        // Polls the thrown item on every run until it lands, lives 200 ticks or becomes invalid.
        new SynerenRunnable() {
            @Override
            public void run() {
                // once the item hits the ground: spawn armor stand with corresponding skull
                if (item.isOnGround() || item.getTicksLived() >= 200) {
                    // The rarity's color code is inserted before the entry name, and the message's
                    // own color resumes after it.
                    user.msg("&aI choose you, " + finalPokemon.getRarity().getColor() + finalPokemon.getName() + "&a!");

                    // Spawned 1.5 blocks below the item so the stand's helmet appears near where
                    // the ball came to rest.
                    ArmorStand stand = item.getWorld().spawn(item.getLocation().subtract(0, 1.5, 0), ArmorStand.class);
                    stand.setVisible(false);
                    // Tags the stand with lobby.pet metadata owned by the core plugin.
                    stand.setMetadata("lobby.pet", new FixedMetadataValue(MinigameCore.getPlugin(), true));
                    stand.setHelmet(new ItemBuilder(Material.SKULL_ITEM, 1, (byte) SkullType.PLAYER.ordinal())
                            .setSkullOwnerNMS(finalPokemon.getHeadTexture()).toItemStack());
                    // Without gravity the stand stays where it spawned while the effect runs.
                    stand.setGravity(false);
                    new SynerenRunnable() {

                        @Override
                        public void run() {
                            // From here the entry's effect owns the stand, and in most finishing
                            // branches removes it.
                            finalPokemon.effect(stand);
                        }
                    }.runTaskLater(30L);
                    // remove item & play pretty particles
                    ParticleEffect.CLOUD.display(0.5f, 0.5f, 0.5f, 0.2f, 40, item.getLocation());
                    // The item is removed before the polling task cancels, so it is not seen
                    // again.
                    item.remove();
                    cancel();
                } else if (!item.isValid()) {
                    cancel();
                }
            }
        }.runTaskTimer(0L, 0L);
        return true;
    }

    @Override
    public long getCooldownInMillis() {
        // Cooldown between casts, in milliseconds: 15 seconds.
        return 15000L;
    }

    /**
     * Contract for list entries. effect drives the stand's animation through its own scheduled
     * task, and getHeadTexture supplies the encoded skull texture passed to setSkullOwnerNMS for
     * the stand's helmet.
     */
    private static abstract class Pokemon {
        public abstract void effect(ArmorStand stand);

        public abstract String getName();

        public abstract String getHeadTexture();

        /**
         * Default rarity used by onCast to match rolls; subclasses may override it to appear under
         * another tier.
         */
        public Rarity getRarity() {
            return Rarity.TIER_1;
        }
    }

}
