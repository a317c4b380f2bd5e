/*
 * Handles clicks in the warps menu: clicks in other inventories are ignored by title, clicks by
 * players without edwarps.visitwarp are ignored, and any other click on an item is cancelled. Next
 * page and Previous page items move the player's page in plugin.currentPag between 1 and the page
 * count, redrawing through plugin.MenuWarpUI, and an item named after a warp's owner teleports the
 * clicker to that warp.
 */
package com.zenvirix.edwarps;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuListener implements Listener {
	
	private Main plugin;
	
	
		public MenuListener(Main plugin) {
		this.plugin = plugin;
	}
		
		@EventHandler
		public void onClick(InventoryClickEvent e) {
		// VARIABLES SECTION
			
		// Messages Section
		FileConfiguration messages = plugin.getMessages();
		FileConfiguration warps = plugin.getWarps();
		
		
			
		String prefix = messages.getString("Messages.prefix");
		String teleportedplayerwarp = messages.getString("Messages.teleported-player-warp");

		
		final Player player = (Player) e.getWhoClicked();
		
		int elemPerPage = 27;
		
		
		
			
		// The check is a substring match on the view title, so any inventory whose title contains
		// the colored WARPS MENU text is handled as the menu.
		if(!e.getView().getTitle().contains(ChatColor.translateAlternateColorCodes('&', "&e&lWARPS MENU"))) return;
				if (!player.hasPermission("edwarps.visitwarp")) return;
				
				
				
				if (e.getCurrentItem() == null) return;
				e.setCancelled(true);
				if (e.getCurrentItem().getItemMeta() == null || e.getCurrentItem().getItemMeta().getDisplayName() == null) return;
				String warplist = warps.getString("Warps");
				String[] lista = warplist.split(",");
				List<Main.MyBlock> blocks = plugin.GetMyBlockFromString(lista);
				int elements = blocks.size();
				
				// Pages come from integer division: 28 warps give (27 / 27) + 1 = 2 pages, 27 give
				// 1, and 0 give (-1 / 27) + 1 = 1, since Java division truncates toward zero.
				int formTotalPag = ((elements - 1) / elemPerPage) + 1;
				
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', "&eNext page"))) {
					// Paging stops at the last page. currentPag is kept per player.
					if (plugin.currentPag.get(player) == formTotalPag) return;
					plugin.MenuWarpUI(player, plugin.currentPag.get(player) + 1, 28, elemPerPage);
					// The stored page is raised after the redraw, so it matches the page number
					// just passed to MenuWarpUI.
					plugin.currentPag.put(player, plugin.currentPag.get(player) + 1);
					
				}else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', "&ePrevious page"))) {
					if (plugin.currentPag.get(player) <= 1) return;
					
					plugin.MenuWarpUI(player, plugin.currentPag.get(player) - 1, 28, elemPerPage);
					plugin.currentPag.put(player, plugin.currentPag.get(player) - 1);
					
				}
				
				
				
				
			
				for (int i = 0; i < blocks.size(); i++) {
					// Each parsed block's owner is formatted as "&f<owner>'s Warp" and compared
					// with the item name ignoring case; the first matching block decides the
					// teleport target.
					if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', "&f"+ blocks.get(i).jugador + "'s Warp"))) {
					
						Location warploca = new Location(Bukkit.getWorld(blocks.get(i).world), blocks.get(i).x, blocks.get(i).y, blocks.get(i).z);
					
					
						player.teleport(warploca);
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix +teleportedplayerwarp));
						return;
				}
			}
		}
	
		

}
