// Stand-in for the Bukkit API (stubs/): takes a listener off the stand-in server.
package org.bukkit.event;

import org.bukkit.Bukkit;

public class HandlerList
{
	public static void unregisterAll(Listener listener)
	{
		Bukkit.getPluginManager().unregisterEvents(listener);
	}
}
