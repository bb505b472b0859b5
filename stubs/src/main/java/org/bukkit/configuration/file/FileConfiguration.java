// Stand-in for the Bukkit API, made to build and run SetSpawn: not the real thing.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A configuration read from and written to a YAML file, with the jar's config.yml as defaults. */
public class FileConfiguration extends ConfigurationSection {
    private final Options options = new Options();

    public FileConfiguration(Map<?, ?> values, FileConfiguration defaults) {
        super(values, defaults);
    }

    public static FileConfiguration load(InputStream in, FileConfiguration defaults) {
        Object values = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
        return new FileConfiguration(values instanceof Map ? (Map<?, ?>) values : null, defaults);
    }

    public void save(File file) throws IOException {
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(dumper).dump(toMap(), out);
        }
    }

    public Options options() {
        return options;
    }

    public class Options {
        /**
         * Copies the defaults in at once on true and ignores false, while Bukkit's sets a flag
         * that false clears again.
         */
        public Options copyDefaults(boolean value) {
            if (value) {
                FileConfiguration.this.copyDefaults();
            }
            return this;
        }
    }
}
