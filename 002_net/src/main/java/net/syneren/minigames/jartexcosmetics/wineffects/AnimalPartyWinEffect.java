/*
 * Win effect that, while the winner stays online and valid, throws a random animal from their
 * position on each timer run and later swaps each thrown animal for a randomly coloured firework
 * burst. The anonymous runnable owns its Random and the list of animals not yet popped, so each
 * call to run gets its own list. That list is the only record used both to pop animals and to
 * clean up. When the player leaves or becomes invalid, the task cancels and removes every animal
 * still listed.
 */
package net.syneren.minigames.jartexcosmetics.wineffects;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.FireworkUtils;
import net.fenvolix.minigames.core.utils.MathUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.FireworkEffect;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Squid;
import org.bukkit.entity.Wolf;
import org.bukkit.util.Vector;

public class AnimalPartyWinEffect extends AbstractWinEffect {
    
    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }
    
    /**
     * Define the animal entity classes
     */
    @SuppressWarnings("unchecked")
    private static final Class<? extends LivingEntity>[] animalClasses = new Class[]{
            Cow.class, Chicken.class, Pig.class, Rabbit.class, Sheep.class,
            Horse.class, Wolf.class, Ocelot.class, Squid.class
    };
    
    /**
     * Cached once because values() builds a new array on every call; the pop code indexes it with
     * a random int to pick a burst shape.
     */
    private static final FireworkEffect.Type[] FIREWORK_TYPES = FireworkEffect.Type.values();
    
    @Override
    public void run(GameUser user) {
        new SynerenRunnable() {
            Random random = new Random();
            List<LivingEntity> entities = new ArrayList<>();
            
            @Override
            public void run() {
                if (user.isOnline() && user.isValid()) {
                    // The class is chosen uniformly from the nine entries, and the animal spawns
                    // at the player's feet.
                    LivingEntity entity = (LivingEntity) user.getWorld().spawn(user.getLocation(),
                                                                               animalClasses[random.nextInt(animalClasses.length)]);
                    // Each horizontal axis gets a speed in [0.25, 0.9) and the vertical axis in
                    // [1.0, 1.4); with every draw at 0.5 the launch is (0.575, 1.2, 0.575) before
                    // the sign flips below.
                    double x = 0.25D + random.nextDouble() * 0.65D;
                    double y = 1D + random.nextDouble() * 0.4D;
                    double z = 0.25D + random.nextDouble() * 0.65D;
                    
                    if (random.nextBoolean()) {
                        x *= -1D;
                    }
                    
                    if (random.nextBoolean()) {
                        z *= -1D;
                    }
                    
                    entity.setVelocity(new Vector(x, y, z));
                    entities.add(entity);
                    
                    // Checks the whole list on every run, but an animal pops only after it has
                    // lived more than 10 ticks; returning true makes removeIf drop it from the
                    // list.
                    entities.removeIf(e -> {
                        if (e.getTicksLived() > 10) {
                            FireworkEffect.Type type = null;
                            
                            // Starting at null forces at least one draw, and any draw of
                            // BALL_LARGE is thrown back, so the other shapes stay equally likely.
                            while (type == null || type == FireworkEffect.Type.BALL_LARGE) {
                                type = FIREWORK_TYPES[random.nextInt(FIREWORK_TYPES.length)];
                            }
                            
                            FireworkEffect.Builder builder = FireworkEffect.builder().with(type);
                            
                            // Random hue with saturation and brightness each in [0.8, 1.0), giving
                            // a bright, strong base colour.
                            java.awt.Color baseColor = java.awt.Color.getHSBColor(random.nextFloat(), random.nextFloat() * 0.2F + 0.8F, random.nextFloat() * 0.2F + 0.8F);
                            
                            // The bound is drawn again on every check, so j = 0 always passes and
                            // at most three colours are added; each channel shifts by -15 to +14
                            // and is clamped to 0..255.
                            for (int j = 0; j < 1 + random.nextInt(3); j++) {
                                org.bukkit.Color color = org.bukkit.Color.fromRGB(MathUtils.clamp(baseColor.getRed() + (random.nextInt(30) - 15), 0, 255),
                                                            MathUtils.clamp(baseColor.getGreen() + (random.nextInt(30) - 15), 0, 255),
                                                            MathUtils.clamp(baseColor.getBlue() + (random.nextInt(30) - 15), 0, 255));
                                builder.withColor(color);
                            }
                            
                            // Fade colours start from the base darkened twice; the loop below
                            // redraws its bound each check, giving zero to three fades with a
                            // jitter of -8 to +7.
                            baseColor = baseColor.darker().darker();
                            
                            for (int j = 0; j < random.nextInt(4); j++) {
                                org.bukkit.Color color = org.bukkit.Color.fromRGB(MathUtils.clamp(baseColor.getRed() + (random.nextInt(16) - 8), 0, 255),
                                                            MathUtils.clamp(baseColor.getGreen() + (random.nextInt(16) - 8), 0, 255),
                                                            MathUtils.clamp(baseColor.getBlue() + (random.nextInt(16) - 8), 0, 255));
                                builder.withFade(color);
                            }
                            
                            builder.trail(random.nextBoolean())
                                   .flicker(true);
                            
                            FireworkUtils.playFirework(e.getLocation(), builder.build(), true);
                            
                            e.remove();
                            return true;
                        }
                        return false;
                    });
                } else {
                    // Cancels first, then removes the animals that have not popped yet, so none
                    // remain after the player goes.
                    cancel();
                    for (LivingEntity entity : entities) {
                        entity.remove();
                    }
                    entities.clear();
                }
            }
        }.runTaskTimer(10, 10);
    }
    
    /**
     * Returns the name of the WinEffect
     *
     * @return Name of the WinEffect
     */
    @Override
    public String getName() {
        return "Animal Party";
    }
    
    /**
     * Returns the unique ID of the WinEffect
     *
     * @return ID of the WinEffect
     */
    @Override
    public int getId() {
        return 43;
    }
}
