// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public interface Server {
	ConsoleCommandSender getConsoleSender();

	World getWorld(String name);

	Inventory createInventory(InventoryHolder owner, int size, String title);

	PluginManager getPluginManager();

	PluginCommand getPluginCommand(String name);
}
