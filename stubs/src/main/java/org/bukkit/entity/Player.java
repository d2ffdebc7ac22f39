// Stand-in for the Bukkit API (stubs/): a player on the stand-in server, with the offline-mode UUID of their name.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender
{
	private final String name;
	private final Server server;
	private Inventory openInventory;

	public Player(String name, Server server)
	{
		this.name = name;
		this.server = server;
	}

	public String getName()
	{
		return name;
	}

	public UUID getUniqueId()
	{
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public void sendMessage(String message)
	{
		server.out.println("[" + name + "] " + message);
	}

	public void openInventory(Inventory inventory)
	{
		openInventory = inventory;
	}

	public Inventory getOpenInventory()
	{
		return openInventory;
	}

	public void closeInventory()
	{
		openInventory = null;
	}
}
