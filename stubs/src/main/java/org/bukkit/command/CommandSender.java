// Stand-in for the Bukkit API (stubs/): whoever sends a command or receives a message.
package org.bukkit.command;

public interface CommandSender
{
	void sendMessage(String message);
}
