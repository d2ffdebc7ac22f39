/*
 * Starts the plugin by registering the admin command executor and the listener, merging the
 * default config and creating an empty adminlogins.yml if absent. The static methods form a lookup
 * API that rereads that file on every call and checks the player's UUID entry under Admins.
 * Missing keys read as false or null, so a player with no entry is not an admin, main admin,
 * approved or logged in.
 */
package main;

import commands.adminCommand;

import java.io.File;
import java.io.IOException;

import listener.adminloginListener;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class adminlogin extends JavaPlugin
{
	static adminlogin instance;
	public String prefix = "§7[§6AdminLogin§7] ";

	public void onEnable()
	{
		// getInstance returns null until this runs.
		instance = this;

		Bukkit.getConsoleSender().sendMessage("§aAdminLogin");

		registerCommands();

		registerEvents();
		loadConfig();

		File file = new File(getDataFolder(), "adminlogins.yml");

		if (!file.exists())
		{
			try
			{
				file.createNewFile();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	private void registerEvents()
	{
		new adminloginListener(this);
	}

	private void loadConfig()
	{
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	private void registerCommands()
	{
		// Requires admin to be declared in plugin.yml, otherwise getCommand returns null.
		getCommand("admin").setExecutor(new adminCommand(this));
	}

	public static adminlogin getInstance()
	{
		return instance;
	}

	// ADMIN LOGIN API

	public static boolean isAdmin(Player p)
	{
		// This relative path resolves against the working directory, so it matches the listener's
		// file only when the data folder is plugins/AdminLogin.
		File file = new File("plugins/AdminLogin/", "adminlogins.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		// Any entry counts here, whatever its Genehmigt value.
		if (cfg.isSet("Admins." + p.getUniqueId().toString()))
		{
			return true;
		}
		return false;
	}

	public static boolean isHauptadmin(Player p)
	{
		File file = new File("plugins/AdminLogin/", "adminlogins.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		if (cfg.getBoolean("Admins." + p.getUniqueId().toString() + ".Hauptadmin"))
		{
			return true;
		}
		return false;
	}

	public static boolean isGenehmigt(Player p)
	{
		File file = new File("plugins/AdminLogin/", "adminlogins.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		if (cfg.getBoolean("Admins." + p.getUniqueId().toString() + ".Genehmigt"))
		{
			return true;
		}
		return false;
	}

	public static boolean isLoggedIn(Player p)
	{
		File file = new File("plugins/AdminLogin/", "adminlogins.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		if (cfg.getBoolean("Admins." + p.getUniqueId().toString() + ".Eingeloggt"))
		{
			return true;
		}
		return false;
	}

	public static String getPasswort(Player p)
	{
		File file = new File("plugins/AdminLogin/", "adminlogins.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		// Null when no password is stored.
		return cfg.getString("Admins." + p.getUniqueId().toString() + ".Passwort");
	}
}
