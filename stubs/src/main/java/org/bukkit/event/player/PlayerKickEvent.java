// Stand-in for the Bukkit API (stubs/): a player is kicked from the server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerKickEvent extends PlayerEvent
{
	public PlayerKickEvent(Player player)
	{
		super(player);
	}
}
