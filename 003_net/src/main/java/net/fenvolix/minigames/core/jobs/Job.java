/*
 * Jobs serialize as a bare JSON integer holding getId(), and deserialize reverses this, returning
 * the matching TypedJob or, for an id no constant has, a FakeJob carrying that id.
 */
package net.fenvolix.minigames.core.jobs;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import net.craftigames.polar.common.util.gson.GsonSerializable;
import net.craftigames.polar.common.util.gson.JsonBuilder;
import net.fenvolix.minigames.api.data.Identifiable;

public interface Job extends Identifiable, GsonSerializable
{
    static Job deserialize(JsonElement element)
    {
        if (element instanceof JsonPrimitive)
        {
            int id = element.getAsInt();
            TypedJob job = TypedJob.getById(id);

            return job != null ? job : new FakeJob(id);
        }

        // Arrays, objects, JSON null and a null argument all fall through to here and return null.
        return null;
    }

    default JsonElement serialize()
    {
        return JsonBuilder.primitive(getId());
    }
}
