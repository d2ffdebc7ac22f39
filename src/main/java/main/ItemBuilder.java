/*
 * Makes an ItemStack of one material and names it by reading, changing and writing back its meta;
 * build returns that same stack.
 */
package main;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder
{
	private ItemStack item;

	public ItemBuilder(Material material)
	{
		item = new ItemStack(material);
	}

	public ItemBuilder setName(String name)
	{
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return this;
	}

	public ItemStack build()
	{
		return item;
	}
}
