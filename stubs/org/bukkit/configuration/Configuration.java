// Stand-in for the server's configuration, not the real class: the root section of a YAML file.
package org.bukkit.configuration;

import java.util.Map;

public class Configuration extends ConfigurationSection {
    public Configuration(Map<?, ?> values) {
        super(values);
    }
}
