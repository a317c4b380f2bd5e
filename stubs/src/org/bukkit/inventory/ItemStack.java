// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private String displayName;

	public ItemStack(Material type) {
	}

	/** A copy: changes to it count once handed to setItemMeta. */
	public ItemMeta getItemMeta() {
		String[] name = {displayName};
		return new ItemMeta() {
			public String getDisplayName() {
				return name[0];
			}

			public void setDisplayName(String displayName) {
				name[0] = displayName;
			}
		};
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		displayName = itemMeta.getDisplayName();
		return true;
	}
}
