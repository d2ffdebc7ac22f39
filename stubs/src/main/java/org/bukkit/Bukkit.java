// Stand-in for the Bukkit API (stubs/): the static access to the running stand-in server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit
{
	static Server server;

	public static Server getServer()
	{
		return server;
	}

	public static CommandSender getConsoleSender()
	{
		return server.out::println;
	}

	public static Player getPlayer(String name)
	{
		for (Player p : server.players)
		{
			if (p.getName().equalsIgnoreCase(name))
			{
				return p;
			}
		}
		return null;
	}

	public static PluginManager getPluginManager()
	{
		return server.getPluginManager();
	}

	/**
	 * The owner is ignored here, unlike Bukkit, where it becomes the holder.
	 */
	public static Inventory createInventory(Player owner, InventoryType type)
	{
		return new Inventory(type.getDefaultSize());
	}
}
