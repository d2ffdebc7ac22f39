/*
 * Shows a player an anvil inventory and turns clicks in it into callbacks. open registers this
 * object as a listener under adminlogin.getInstance() before opening the inventory, so clicks
 * reach onInventoryClick only after open; slots are filled beforehand with setSlot. Each click is
 * cancelled and passed to the handler as an AnvilClickEvent with the clicked slot and the output
 * item's display name. The handler's setWillClose and setWillDestroy decide whether the inventory
 * closes and whether the listener is removed.
 */
package main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class AnvilGUI implements Listener
{
	private Player player;
	private AnvilClickEventHandler handler;
	private Inventory inventory;

	public AnvilGUI(Player player, AnvilClickEventHandler handler)
	{
		this.player = player;
		this.handler = handler;
		inventory = Bukkit.createInventory(player, InventoryType.ANVIL);
	}

	public void setSlot(AnvilSlot slot, ItemStack item)
	{
		inventory.setItem(slot.slot, item);
	}

	public void open()
	{
		Bukkit.getPluginManager().registerEvents(this, adminlogin.getInstance());
		player.openInventory(inventory);
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e)
	{
		// Every registered AnvilGUI receives every click, so this identity check keeps each one to
		// its own inventory object.
		if (e.getInventory() != inventory)
		{
			return;
		}
		e.setCancelled(true);
		ItemStack output = inventory.getItem(AnvilSlot.OUTPUT.slot);
		// Slots other than 0 and 2 give a null slot, and an empty output slot gives an empty name.
		AnvilClickEvent event = new AnvilClickEvent(AnvilSlot.bySlot(e.getRawSlot()), output == null ? "" : output.getItemMeta().getDisplayName());
		handler.onAnvilClick(event);
		if (event.willClose)
		{
			player.closeInventory();
		}
		if (event.willDestroy)
		{
			HandlerList.unregisterAll(this);
		}
	}

	public enum AnvilSlot
	{
		INPUT_LEFT(0), OUTPUT(2);

		private int slot;

		AnvilSlot(int slot)
		{
			this.slot = slot;
		}

		static AnvilSlot bySlot(int slot)
		{
			for (AnvilSlot anvilSlot : values())
			{
				if (anvilSlot.slot == slot)
				{
					return anvilSlot;
				}
			}
			return null;
		}
	}

	public interface AnvilClickEventHandler
	{
		void onAnvilClick(AnvilClickEvent event);
	}

	public static class AnvilClickEvent
	{
		private AnvilSlot slot;
		private String name;
		private boolean willClose;
		private boolean willDestroy;

		AnvilClickEvent(AnvilSlot slot, String name)
		{
			this.slot = slot;
			this.name = name;
		}

		public AnvilSlot getSlot()
		{
			return slot;
		}

		public String getName()
		{
			return name;
		}

		public void setWillClose(boolean willClose)
		{
			this.willClose = willClose;
		}

		public void setWillDestroy(boolean willDestroy)
		{
			this.willDestroy = willDestroy;
		}
	}
}
