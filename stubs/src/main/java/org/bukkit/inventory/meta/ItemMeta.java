// Stand-in for the Bukkit API (stubs/): a copy of an item's display name, to change and set back.
package org.bukkit.inventory.meta;

public class ItemMeta
{
	private String displayName;

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String name)
	{
		displayName = name;
	}
}
