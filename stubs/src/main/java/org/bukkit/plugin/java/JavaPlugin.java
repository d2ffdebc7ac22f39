// Stand-in for the Bukkit API (stubs/): a plug-in, made from the main class, name and commands in its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin
{
	private File dataFolder;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private YamlConfiguration config;

	public static JavaPlugin load(ClassLoader loader) throws Exception
	{
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml"))
		{
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File("plugins", (String) description.get("name"));
		Object commands = description.get("commands");
		if (commands instanceof Map)
		{
			for (Object name : ((Map<?, ?>) commands).keySet())
			{
				plugin.commands.put(name.toString(), new PluginCommand());
			}
		}
		return plugin;
	}

	public void onEnable()
	{
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	public Server getServer()
	{
		return Bukkit.getServer();
	}

	public PluginCommand getCommand(String name)
	{
		// Only the exact name from plugin.yml is found here, unlike Bukkit, which also lowercases
		// it and accepts aliases and the plugin-name prefix.
		return commands.get(name);
	}

	public YamlConfiguration getConfig()
	{
		if (config == null)
		{
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig()
	{
		try
		{
			getConfig().save(new File(dataFolder, "config.yml"));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
