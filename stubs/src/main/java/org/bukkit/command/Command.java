// Stand-in for the Bukkit API (stubs/): the command that an executor is handed.
package org.bukkit.command;

public class Command
{
}
