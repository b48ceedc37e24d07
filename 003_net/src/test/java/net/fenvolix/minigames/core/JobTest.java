/*
 * Checks that every TypedJob constant, once serialized and deserialized, returns the very same
 * instance, so stored job ids map back one to one.
 */
package net.fenvolix.minigames.core;

import static org.junit.jupiter.api.Assertions.assertSame;

import net.fenvolix.minigames.core.jobs.Job;
import net.fenvolix.minigames.core.jobs.TypedJob;

import org.junit.jupiter.api.Test;

/**
 * Jobs are stored by id, as contract progress is.
 */
class JobTest {

    @Test
    void everyJobReadsBackFromItsStoredFormAsItself() {
        for (TypedJob job : TypedJob.values()) {
            assertSame(job, Job.deserialize(job.serialize()));
        }
    }
}
