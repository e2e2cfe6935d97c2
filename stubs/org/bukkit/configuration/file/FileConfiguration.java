// Stand-in for the Bukkit server: a YAML config file, read over the jar's config.yml as defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> values, defaults;
	private boolean copyDefaults;

	public FileConfiguration(File file) {
		this.file = file;
		try {
			values = load(file.exists() ? Files.newInputStream(file.toPath()) : null);
			defaults = load(getClass().getResourceAsStream("/config.yml"));
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Map<String, Object> load(InputStream in) throws IOException {
		if(in == null) {
			return new LinkedHashMap<>();
		}
		try(in) {
			Map<String, Object> map = new Yaml().load(in);
			return map == null ? new LinkedHashMap<>() : map;
		}
	}

	/**
	 * Keys are looked up whole, with no dotted paths into sections, unlike Bukkit.
	 */
	private Object get(String key) {
		return values.containsKey(key) ? values.get(key) : defaults.get(key);
	}

	public List<?> getList(String key) {
		return get(key) instanceof List<?> list ? list : null;
	}

	public String getString(String key) {
		return get(key) == null ? null : get(key).toString();
	}

	public int getInt(String key) {
		return get(key) instanceof Number number ? number.intValue() : 0;
	}

	public void set(String key, Object value) {
		values.put(key, value);
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copy) {
		copyDefaults = copy;
	}

	public void save() {
		// With copyDefaults set, every jar default is written out, and saved values override
		// defaults under the same key.
		Map<String, Object> out = new LinkedHashMap<>(copyDefaults ? defaults : Map.of());
		out.putAll(values);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), new Yaml(options).dump(out));
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
