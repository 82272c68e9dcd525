// Stand-in for the Bukkit API's PluginDescriptionFile.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final Map<String, Object> map;

    public PluginDescriptionFile(InputStream stream) {
        // No checks; Bukkit rejects files missing name, version or main.
        map = new Yaml().load(stream);
    }

    public String getName() { return map.get("name").toString(); }
    public String getVersion() { return map.get("version").toString(); }
    public String getMain() { return map.get("main").toString(); }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() { return (Map<String, Map<String, Object>>) map.get("commands"); }
}
