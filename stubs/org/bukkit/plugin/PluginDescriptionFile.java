// Stand-in for the Bukkit API (no registry serves it here): only what the plugin, bStats and the stand-in server call.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A plugin's plugin.yml. */
public final class PluginDescriptionFile {
    private final Map<?, ?> map;
    private final List<String> authors = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        // A missing name, version or main gives null here, unlike Bukkit, which rejects the file.
        map = new Yaml().load(stream);
        if (map.containsKey("author")) {
            authors.add(getString("author"));
        }
        if (map.containsKey("authors")) {
            authors.addAll((List<String>) map.get("authors"));
        }
    }

    private String getString(String key) {
        Object value = map.get(key);
        return value == null ? null : value.toString();
    }

    public String getName() {
        return getString("name");
    }

    public String getVersion() {
        return getString("version");
    }

    public List<String> getAuthors() {
        return authors;
    }

    public String getMain() {
        return getString("main");
    }

    public String getWebsite() {
        return getString("website");
    }

    /** Each command's name with its settings (usage, description). */
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        Object commands = map.get("commands");
        return commands == null ? new LinkedHashMap<>() : (Map<String, Map<String, Object>>) commands;
    }
}
