// Stand-in for the Bukkit API (stubs/): the item slots of an inventory.
package org.bukkit.inventory;

public class Inventory
{
	private final ItemStack[] items;

	public Inventory(int size)
	{
		items = new ItemStack[size];
	}

	public ItemStack getItem(int slot)
	{
		return items[slot];
	}

	public void setItem(int slot, ItemStack item)
	{
		items[slot] = item;
	}
}
