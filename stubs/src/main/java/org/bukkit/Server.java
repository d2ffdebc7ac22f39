// Stand-in for the Bukkit server (stubs/): loads the plug-ins in plugins/ and plays their players from console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
	public final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	final List<Player> players = new ArrayList<>();

	public Server(PrintStream out)
	{
		this.out = out;
		// Each new Server replaces the static one here, unlike Bukkit, whose setServer refuses to
		// redefine a server already set.
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars)
		{
			server.enable(new URLClassLoader(new URL[] { jar.toURI().toURL() }));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
		{
			try
			{
				server.handle(line);
			}
			catch (RuntimeException e)
			{
				server.out.println("Error in \"" + line + "\": " + e);
			}
		}
		for (Player p : new ArrayList<>(server.players))
		{
			server.handle("quit " + p.getName());
		}
	}

	public void enable(ClassLoader loader) throws Exception
	{
		JavaPlugin plugin = JavaPlugin.load(loader);
		plugins.add(plugin);
		plugin.onEnable();
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public void handle(String line)
	{
		String[] word = line.trim().split(" ", 3);
		String rest = word.length > 2 ? word[2] : "";
		if (word[0].equals("join"))
		{
			players.add(new Player(word[1], this));
			return;
		}
		if (word[0].equals("quit") || word[0].equals("kick"))
		{
			Player p = Bukkit.getPlayer(word[1]);
			// A kick fires only PlayerKickEvent here, unlike Bukkit, which also fires
			// PlayerQuitEvent when the kicked player leaves.
			pluginManager.callEvent(word[0].equals("quit") ? new PlayerQuitEvent(p) : new PlayerKickEvent(p));
			players.remove(p);
			return;
		}
		Player p = Bukkit.getPlayer(word[0]);
		if (word[1].startsWith("/"))
		{
			String label = word[1].substring(1);
			String[] args = rest.isEmpty() ? new String[0] : rest.split(" ");
			for (JavaPlugin plugin : plugins)
			{
				PluginCommand command = plugin.getCommand(label);
				if (command != null)
				{
					command.getExecutor().onCommand(word[0].equals("console") ? Bukkit.getConsoleSender() : p, command, label, args);
					return;
				}
			}
			p.sendMessage("Unknown command. Type \"/help\" for help.");
		}
		else if (p.getOpenInventory() != null)
		{
			Inventory anvil = p.getOpenInventory();
			if (word[1].equals("rename") && anvil.getItem(0) != null)
			{
				ItemStack output = anvil.getItem(0).clone();
				ItemMeta meta = output.getItemMeta();
				meta.setDisplayName(rest);
				output.setItemMeta(meta);
				anvil.setItem(2, output);
			}
			else if (word[1].equals("click"))
			{
				int slot = Integer.parseInt(rest);
				InventoryClickEvent event = new InventoryClickEvent(anvil, slot);
				pluginManager.callEvent(event);
				if (!event.isCancelled())
				{
					anvil.setItem(slot, null);
				}
			}
		}
	}
}
