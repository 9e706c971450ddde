// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.List;
import java.util.Map;

public class FileConfiguration {
	public final Map values;
	private final Map defaults;
	public FileConfiguration(Map values, Map defaults) { this.values = values; this.defaults = defaults; }
	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean copy) { if (copy) copy(defaults, values); }
	private static void copy(Map from, Map to) {
		from.forEach((key, value) -> {
			Object old = to.putIfAbsent(key, value);
			if (old instanceof Map && value instanceof Map) copy((Map) value, (Map) old);
		});
	}
	public String getString(String path) { return (String) get(path); }
	/**
	 * Gives null for a missing path, where Bukkit returns an empty list.
	 */
	public List<String> getStringList(String path) { return (List<String>) get(path); }
	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) value = value instanceof Map ? ((Map) value).get(key) : null;
		return value;
	}
}
