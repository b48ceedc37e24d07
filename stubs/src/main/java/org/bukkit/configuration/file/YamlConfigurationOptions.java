// Stand-in for Bukkit 1.8.8's org.bukkit.configuration.file.YamlConfigurationOptions: adds the indent.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions extends FileConfigurationOptions {
    /**
     * Always 2 here, while Bukkit's indent(int) sets 2 to 9.
     */
    private int indent = 2;

    protected YamlConfigurationOptions(YamlConfiguration configuration) {
        super(configuration);
    }

    @Override
    public YamlConfigurationOptions copyDefaults(boolean value) {
        super.copyDefaults(value);
        return this;
    }

    @Override
    public YamlConfigurationOptions header(String value) {
        super.header(value);
        return this;
    }

    public int indent() {
        return indent;
    }
}
