// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	private final InventoryView view;
	private final HumanEntity whoClicked;
	private final ItemStack currentItem;

	public InventoryClickEvent(InventoryView view, HumanEntity whoClicked, ItemStack currentItem) {
		this.view = view;
		this.whoClicked = whoClicked;
		this.currentItem = currentItem;
	}

	public InventoryView getView() {
		return view;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}

	/**
	 * Bukkit records the flag for later handlers; this drops it.
	 */
	public void setCancelled(boolean cancel) {
		// Clicks move no items here.
	}
}
