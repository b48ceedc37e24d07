// Stand-in for the common plug-in's net.syneren.common.utils.PlaceholderBuilder: placeholders and the values they
// stand for, in order (see Util.placeholders).
package net.syneren.common.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlaceholderBuilder {
    private final Map<String, String> placeholders = new LinkedHashMap<>();

    public PlaceholderBuilder append(String placeholder, Object value) {
        placeholders.put(placeholder, String.valueOf(value));
        return this;
    }

    public Map<String, String> getPlaceholders() {
        return placeholders;
    }
}
