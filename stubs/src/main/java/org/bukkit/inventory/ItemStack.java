// Stand-in for the Bukkit API (stubs/): an item of a type, with its display name.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	private final Material type;
	private String displayName;

	public ItemStack(Material type)
	{
		this.type = type;
	}

	public ItemMeta getItemMeta()
	{
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(displayName);
		return meta;
	}

	public void setItemMeta(ItemMeta meta)
	{
		displayName = meta.getDisplayName();
	}

	public ItemStack clone()
	{
		ItemStack copy = new ItemStack(type);
		copy.displayName = displayName;
		return copy;
	}
}
