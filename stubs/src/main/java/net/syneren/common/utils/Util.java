// Stand-in for the common plug-in's net.syneren.common.utils.Util: the helpers the lobby calls.
package net.syneren.common.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Util {

    private Util() {
    }

    /**
     * The lines with each placeholder replaced by its value.
     */
    public static List<String> placeholders(List<String> lines, Map<String, String> placeholders) {
        List<String> replaced = new ArrayList<>();
        for (String line : lines) {
            for (Map.Entry<String, String> placeholder : placeholders.entrySet()) {
                line = line.replace(placeholder.getKey(), placeholder.getValue());
            }
            replaced.add(line);
        }
        return replaced;
    }
}
