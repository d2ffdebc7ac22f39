// Stand-in for the Bukkit API (stubs/): a YAML file read and written by snakeyaml, its values found by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration
{
	private final Map<String, Object> root = new LinkedHashMap<>();

	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration cfg = new YamlConfiguration();
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))
		{
			Map<String, Object> values = new Yaml().load(reader);
			if (values != null)
			{
				cfg.root.putAll(values);
			}
		}
		catch (FileNotFoundException e)
		{
			// a file not yet written is empty
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return cfg;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> section(String[] keys, boolean create)
	{
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1 && section != null; i++)
		{
			Object child = section.get(keys[i]);
			if (!(child instanceof Map) && create)
			{
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}
			section = child instanceof Map ? (Map<String, Object>) child : null;
		}
		return section;
	}

	private Object get(String path)
	{
		String[] keys = path.split("\\.");
		Map<String, Object> section = section(keys, false);
		return section == null ? null : section.get(keys[keys.length - 1]);
	}

	public boolean isSet(String path)
	{
		return get(path) != null;
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<>();
		Object values = get(path);
		if (values instanceof List)
		{
			for (Object value : (List<?>) values)
			{
				// Every element becomes text here, including nulls and maps, unlike Bukkit, which
				// keeps only strings and primitive wrappers.
				list.add(String.valueOf(value));
			}
		}
		return list;
	}

	public void set(String path, Object value)
	{
		String[] keys = path.split("\\.");
		Map<String, Object> section = section(keys, value != null);
		if (value != null)
		{
			section.put(keys[keys.length - 1], value);
		}
		else if (section != null)
		{
			section.remove(keys[keys.length - 1]);
		}
	}

	public void save(File file) throws IOException
	{
		Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8))
		{
			new Yaml(options).dump(root, writer);
		}
	}

	// The plug-in ships no config.yml of defaults, so there is nothing for copyDefaults to copy.
	public YamlConfiguration options()
	{
		return this;
	}

	public YamlConfiguration copyDefaults(boolean value)
	{
		// The value is ignored in this stub, unlike Bukkit, where true copies default values into
		// the configuration.
		return this;
	}
}
