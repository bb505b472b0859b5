// Stand-in for the Bukkit API, made to build and run SetSpawn: not the real thing.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A live view of one level of a configuration: a set on a section is in the file at the next
 * save. A key missing here is read from the defaults, then as false / 0 / null / an empty list.
 */
public class ConfigurationSection {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();
    private final ConfigurationSection defaults;

    protected ConfigurationSection(Map<?, ?> map, ConfigurationSection defaults) {
        this.defaults = defaults;
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                String key = String.valueOf(entry.getKey());
                Object value = entry.getValue();
                if (value instanceof Map) {
                    value = new ConfigurationSection((Map<?, ?>) value, defaults == null ? null : defaults.getConfigurationSection(key));
                }
                values.put(key, value);
            }
        }
    }

    private Object get(String key) {
        Object value = values.get(key);
        return value == null && defaults != null ? defaults.get(key) : value;
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(get(key));
    }

    public int getInt(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public long getLong(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    public double getDouble(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String key) {
        List<String> list = new ArrayList<String>();
        Object value = get(key);
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                list.add(String.valueOf(element));
            }
        }
        return list;
    }

    public ConfigurationSection getConfigurationSection(String key) {
        Object value = values.get(key);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    public void set(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    /** Takes in each key of the defaults that this section lacks, sections included. */
    protected void copyDefaults() {
        if (defaults == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : defaults.values.entrySet()) {
            Object mine = values.get(entry.getKey());
            if (mine == null && entry.getValue() instanceof ConfigurationSection) {
                ConfigurationSection section = (ConfigurationSection) entry.getValue();
                values.put(entry.getKey(), new ConfigurationSection(section.toMap(), section));
            } else if (mine == null) {
                values.put(entry.getKey(), entry.getValue());
            } else if (mine instanceof ConfigurationSection) {
                ((ConfigurationSection) mine).copyDefaults();
            }
        }
    }

    /** The values as plain maps, as YAML writes them. */
    protected Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            map.put(entry.getKey(), value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value);
        }
        return map;
    }
}
