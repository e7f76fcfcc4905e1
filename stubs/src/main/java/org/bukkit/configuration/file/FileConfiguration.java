// A stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values;

	public FileConfiguration(File file) {
		try (InputStream in = new FileInputStream(file)) {
			values = new Yaml().load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * A missing key throws here, whereas Bukkit returns false.
	 */
	public boolean getBoolean(String path) {
		return (Boolean) values.get(path);
	}

	public int getInt(String path) {
		return (Integer) values.get(path);
	}

	public String getString(String path) {
		return (String) values.get(path);
	}
}
