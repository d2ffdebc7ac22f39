// Stand-in for the Bukkit API (stubs/): a player clicks a slot of the inventory open in front of them.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public class InventoryClickEvent
{
	private final Inventory inventory;
	private final int rawSlot;
	private boolean cancelled;

	public InventoryClickEvent(Inventory inventory, int rawSlot)
	{
		this.inventory = inventory;
		this.rawSlot = rawSlot;
	}

	public Inventory getInventory()
	{
		return inventory;
	}

	public int getRawSlot()
	{
		return rawSlot;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancel)
	{
		cancelled = cancel;
	}
}
