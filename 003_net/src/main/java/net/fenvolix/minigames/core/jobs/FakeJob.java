/*
 * Holds a job id that no TypedJob constant has, so the id is kept through deserialization.
 */
package net.fenvolix.minigames.core.jobs;

public class FakeJob implements Job
{
    private final int id;

    public FakeJob(int id)
    {
        this.id = id;
    }

    @Override
    public int getId()
    {
        return id;
    }
}
