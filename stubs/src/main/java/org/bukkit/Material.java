// Stand-in for the Bukkit API (stubs/): the item types AdminLogin uses.
package org.bukkit;

public enum Material
{
	PAPER
}
