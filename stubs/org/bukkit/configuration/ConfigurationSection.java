// Stand-in for the Bukkit API (no registry serves it here): only what the plugin, bStats and the stand-in server call.
package org.bukkit.configuration;

public interface ConfigurationSection {
    Object get(String path);

    boolean getBoolean(String path);

    boolean contains(String path);

    void set(String path, Object value);

    String getString(String path);

    ConfigurationSection getConfigurationSection(String path);
}
