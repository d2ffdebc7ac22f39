/*
 * Clears the Eingeloggt flag in adminlogins.yml for a registered admin when that player quits or
 * is kicked. Each handler reloads the file from the plugin data folder and returns early unless
 * the player's UUID has an entry under Admins. It then sets the flag to false and saves the file
 * back. The constructor registers the listener itself, so constructing it is the whole setup.
 */
package listener;

import java.io.File;
import java.io.IOException;

import main.adminlogin;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class adminloginListener implements Listener
{
	private adminlogin plugin;

	public adminloginListener(adminlogin plugin)
	{
		this.plugin = plugin;
		// Registering here means a second instance would run each handler twice.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e)
	{
		Player p = e.getPlayer();
		File file = new File(plugin.getDataFolder(), "adminlogins.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Without this check, set would create an Admins entry for every player who leaves.
		if (!cfg.isSet("Admins." + p.getUniqueId().toString()))
		{
			return;
		}
		cfg.set("Admins." + p.getUniqueId().toString() + ".Eingeloggt", false);
		try
		{
			cfg.save(file);
		}
		catch (IOException exe)
		{
			exe.printStackTrace();
		}
	}

	@EventHandler
	public void onKick(PlayerKickEvent e)
	{
		Player p = e.getPlayer();
		File file = new File(plugin.getDataFolder(), "adminlogins.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if (!cfg.isSet("Admins." + p.getUniqueId().toString()))
		{
			return;
		}
		cfg.set("Admins." + p.getUniqueId().toString() + ".Eingeloggt", false);
		try
		{
			cfg.save(file);
		}
		catch (IOException exe)
		{
			exe.printStackTrace();
		}
	}
}
