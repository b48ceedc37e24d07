/*
 * Experience reward data. Only amount gets a Lombok getter, because the boost flag's accessor is
 * named ignoreBoost and is written out below.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import lombok.Getter;

import net.fenvolix.minigames.core.queue.type.ExperienceQueueData;

public class ExperienceQueueDataImpl extends AbstractQueueData implements ExperienceQueueData {

    public static final String TYPE = "experience";

    @Getter
    private int amount;
    /**
     * False unless the decoded content sets it.
     */
    private boolean ignoreBoost;

    /**
     * Empty, to be filled by decodeContent.
     */
    public ExperienceQueueDataImpl() {
        super(TYPE);
    }

    @Override
    public boolean ignoreBoost() {
        return ignoreBoost;
    }
}
