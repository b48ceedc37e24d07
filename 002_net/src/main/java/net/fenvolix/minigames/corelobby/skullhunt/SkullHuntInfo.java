package net.fenvolix.minigames.corelobby.skullhunt;

import java.util.Set;

/**
 * A user's progress in one skull hunt: the numbers of the skulls found.
 */
public class SkullHuntInfo {

    private final SkullHunt skullHunt;
    /**
     * Skull numbers, i.e. indexes into the hunt's skull list; a set, so each skull counts once.
     */
    private final Set<Integer> found;

    public SkullHuntInfo(SkullHunt skullHunt, Set<Integer> found) {
        this.skullHunt = skullHunt;
        this.found = found;
    }

    public SkullHunt getSkullHunt() {
        return skullHunt;
    }

    public Set<Integer> getFound() {
        return found;
    }

    public int getAmountFound() {
        return found.size();
    }
}
