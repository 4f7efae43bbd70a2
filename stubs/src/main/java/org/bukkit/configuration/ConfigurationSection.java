/* Stand-in for Bukkit's ConfigurationSection: nested maps read and written by dotted paths. */
package org.bukkit.configuration;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

@SuppressWarnings("unchecked")
public class ConfigurationSection {

    protected final Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) {
        this.map = map;
    }

    public Set<String> getKeys(boolean deep) {
        // The deep flag is ignored here, so only top-level keys come back, unlike Bukkit, which
        // also lists nested paths when it is true.
        return this.map.keySet();
    }

    public Object get(String path) {
        Object value = this.map;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
        }
        return value;
    }

    public boolean contains(String path) {
        return this.get(path) != null;
    }

    public String getString(String path) {
        return this.getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = this.get(path);
        return value == null ? def : value.toString();
    }

    public int getInt(String path) {
        return (int) this.getDouble(path);
    }

    public double getDouble(String path) {
        Object value = this.get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public List<String> getStringList(String path) {
        Object value = this.get(path);
        return value instanceof List ? ((List<Object>) value).stream().map(String::valueOf).collect(Collectors.toList())
                : Lists.newArrayList();
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = this.get(path);
        return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
    }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = this.map;
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> Maps.newLinkedHashMap());
        }
        if (value == null) section.remove(keys[keys.length - 1]);
        else section.put(keys[keys.length - 1], value);
    }

}
