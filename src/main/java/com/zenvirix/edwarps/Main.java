/*
 * Runs the warps plug-in: onEnable reads the plug-in's name and version, loads messages.yml and
 * warps.yml from the data folder, and hands this instance to the two command executors and the
 * menu listener, which reach the files through the getters. saveWarps writes the in-memory warps
 * back to disk. MenuWarpUI reads the "Warps" entry as one text, cuts it into one piece per warp,
 * parses the pieces into MyBlock values with GetMyBlockFromString and lays them into a paged chest
 * menu.
 */
package com.zenvirix.edwarps;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public String version;
	public String nombrecolor;
	// Each player's warps menu page, which MenuListener turns.
	public HashMap<Player, Integer> currentPag = new HashMap<Player, Integer>();
	
	private FileConfiguration messages;
	private FileConfiguration warps;
	
	@Override
	public void onEnable() {
		version = getDescription().getVersion();
		// The plug-in's name from plugin.yml, with "&e&l" turned into colour codes so it shows
		// bold yellow.
		nombrecolor = ChatColor.translateAlternateColorCodes('&', "&e&l" + getDescription().getName());
		reloadMessages();
		reloadWarps();
		getCommand("edwarp").setExecutor(new MainPlayerCommand(this));
		getCommand("aedwarp").setExecutor(new MainCommand(this));
		getServer().getPluginManager().registerEvents(new MenuListener(this), this);
	}
	
	public FileConfiguration getMessages() {
		return messages;
	}
	
	/**
	 * Each reload puts a new object in the field, as reloadWarps does, so callers fetch it through
	 * the getter each time; a reference kept from before still shows the old file.
	 */
	public void reloadMessages() {
		messages = cargarArchivo("messages.yml");
	}
	
	public FileConfiguration getWarps() {
		return warps;
	}
	
	public void reloadWarps() {
		warps = cargarArchivo("warps.yml");
	}
	
	public void saveWarps() {
		// An IOException is only printed: the warps stay in memory and the caller is not told.
		try {
			warps.save(new File(getDataFolder(), "warps.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// Writes the file from the jar where it is missing, then reads it.
	private FileConfiguration cargarArchivo(String nombre) {
		File archivo = new File(getDataFolder(), nombre);
		if (!archivo.exists()) {
			saveResource(nombre, false);
		}
		return YamlConfiguration.loadConfiguration(archivo);
	}
	
	/**
	 * One warp: jugador holds the owner value, then the world's name and the coordinates, as read
	 * back from warps.yml.
	 */
	public static class MyBlock {
		public String jugador;
		public String world;
		public double x;
		public double y;
		public double z;
	}
	
	// One block per piece of the "Warps" list's text split on ",", the first and last with the
	// list's "[" and "]".
	public List<MyBlock> GetMyBlockFromString(String[] lista) {
		List<MyBlock> blocks = new ArrayList<MyBlock>();
		for (String warp : lista) {
			MyBlock block = new MyBlock();
			// Trims the piece, drops one leading "[" and one trailing "]", then reads one "key:
			// value" per line; "[owner: A\nworld: w\nx: 1.0" yields owner A, world w, x 1.0.
			for (String linea : warp.trim().replaceAll("^\\[|\\]$", "").split("\n")) {
				// Splits at the first ": " only, so a value holding ": " stays whole; keys other
				// than the five are ignored.
				String[] campo = linea.split(": ", 2);
				switch (campo[0]) {
				case "owner": block.jugador = campo[1]; break;
				case "world": block.world = campo[1]; break;
				// A coordinate that is not a number throws NumberFormatException out of the
				// method.
				case "x": block.x = Double.parseDouble(campo[1]); break;
				case "y": block.y = Double.parseDouble(campo[1]); break;
				case "z": block.z = Double.parseDouble(campo[1]); break;
				}
			}
			// Pieces with no owner line are dropped, such as what is left of "[]" when the list is
			// empty.
			if (block.jugador != null) {
				blocks.add(block);
			}
		}
		return blocks;
	}
	
	// Page pag: elemPerPage warps, then a row with the buttons. desde is 0 from the command and 28
	// from the buttons; the page alone picks the warps.
	public void MenuWarpUI(Player player, int pag, int desde, int elemPerPage) {
		// The warp slots come first, then one row of buttons; Bukkit only takes sizes that are
		// multiples of 9, so elemPerPage must be one too.
		Inventory menu = Bukkit.createInventory(null, elemPerPage + 9, ChatColor.translateAlternateColorCodes('&', "&e&lWARPS MENU &8- &7" + pag));
		// The list is read and parsed again on every open, so the menu shows the warps as they are
		// in memory at that moment.
		List<MyBlock> blocks = GetMyBlockFromString(warps.getString("Warps").split(","));
		// Covers warps (pag - 1) * elemPerPage up to pag * elemPerPage - 1, clamped at 0; with 27
		// per page, page 2 covers 27 to 53 and warp 27 lands in slot 27 % 27 = 0. A page past the
		// end gets only the buttons.
		for (int i = Math.max(0, (pag - 1) * elemPerPage); i < blocks.size() && i < pag * elemPerPage; i++) {
			menu.setItem(i % elemPerPage, itemMenu(Material.ENDER_PEARL, "&f" + blocks.get(i).jugador + "'s Warp"));
		}
		// Slot elemPerPage opens the last row and elemPerPage + 8 closes it: with 27, slots 27 and
		// 35.
		menu.setItem(elemPerPage, itemMenu(Material.ARROW, "&ePrevious page"));
		menu.setItem(elemPerPage + 8, itemMenu(Material.ARROW, "&eNext page"));
		player.openInventory(menu);
	}
	
	private ItemStack itemMenu(Material material, String nombre) {
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', nombre));
		// Bukkit's getItemMeta gives a copy, so the name counts only once the meta is set back.
		item.setItemMeta(meta);
		return item;
	}
}
