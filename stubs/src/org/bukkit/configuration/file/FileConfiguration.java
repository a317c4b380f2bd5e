// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Paths join nested keys with dots. */
public abstract class FileConfiguration {
	protected Map<String, Object> root = new LinkedHashMap<>();

	private Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	/** The value's text, whatever its type: a list gives [first, second]. */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/** A new list; empty where there is none. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object values = get(path);
		if (values instanceof List) {
			for (Object value : (List<?>) values) {
				list.add(String.valueOf(value));
			}
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> node = root;
		for (int i = 0; i < keys.length - 1; i++) {
			node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		node.put(keys[keys.length - 1], value);
	}

	public abstract void save(File file) throws IOException;
}
