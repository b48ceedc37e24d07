/*
 * Defines a kill-message cosmetic with no getRank override and a constant name and id. getMessages
 * returns a new set of %s templates for the requested KillType.
 */
package net.syneren.minigames.jartexcosmetics.killmessages.seasonal.clan;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;

public class TwitterKillMessage extends AbstractKillMessage implements KillMessage {

    @Override
    public String getName() {
        return "Twitter";
    }

    @Override
    public int getId() {
        return 418;
    }

    @Override
    public Collection<String> getMessages(KillType killType) {
        switch (killType) {
            case PLAYER: return new HashSet<>(Arrays.asList("%s&7 was ratio'd by %s", "%s&7 got cancelled by %s", "%s&7 couldn't handle the toxicity of %s", "%s&7 was blocked by %s"));
            case BED: return new HashSet<>(Collections.singletonList("%s&7 was too offensive for %s"));
            // This SUICIDE template has one %s slot, while every other template in this switch
            // takes two.
            case SUICIDE: return new HashSet<>(Collections.singletonList("%s &7tried installing twitter"));
            // The template ends in &7 right after the second %s, and its copy in default matches
            // it exactly.
            case SHOT: return new HashSet<>(Collections.singletonList("%s &7was private quote retweeted by %s&7"));
            // Default combines the four PLAYER templates with the SHOT one, five strings in all,
            // and is returned for any KillType not named above.
            default: return new HashSet<>(Arrays.asList("%s&7 was ratio'd by %s", "%s&7 got cancelled by %s", "%s&7 couldn't handle the toxicity of %s", "%s&7 was blocked by %s", "%s &7was private quote retweeted by %s&7"));
        }
    }
    
}
