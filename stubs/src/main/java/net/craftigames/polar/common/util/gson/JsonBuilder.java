// Stand-in for the polar network controller's net.craftigames.polar.common.util.gson.JsonBuilder: the members the
// project calls.
package net.craftigames.polar.common.util.gson;

import com.google.gson.JsonPrimitive;

public final class JsonBuilder {
    private JsonBuilder() {
    }

    public static JsonPrimitive primitive(Number value) {
        return new JsonPrimitive(value);
    }
}
