/* Stand-in for Bukkit's YamlConfiguration: SnakeYAML reads and writes the file, numeric keys read as strings. */
package org.bukkit.configuration.file;

import com.google.common.collect.Maps;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import lombok.SneakyThrows;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {

    public YamlConfiguration() {
        super(Maps.newLinkedHashMap());
    }

    @SneakyThrows
    public static YamlConfiguration loadConfiguration(File file) {
        if (!file.exists()) return new YamlConfiguration();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        Object root = new Yaml().load(reader);
        if (root instanceof Map) config.map.putAll(withStringKeys((Map<?, ?>) root));
        return config;
    }

    private static Map<String, Object> withStringKeys(Map<?, ?> map) {
        Map<String, Object> result = Maps.newLinkedHashMap();
        map.forEach((key, value) -> result.put(String.valueOf(key),
                value instanceof Map ? withStringKeys((Map<?, ?>) value) : value));
        return result;
    }

    @SneakyThrows
    public void save(File file) {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // Parent folders are not created here, unlike Bukkit, whose save makes them before
        // writing.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(this.map, writer);
        }
    }

}
