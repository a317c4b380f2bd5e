/*
 * Runs the player warp command with set, list, visit and delete subcommands, each behind its own
 * permission. Warps are kept in the warps file under the key Warps as a string list, where each
 * entry is one text block of owner, world, x, y and z lines, with the player's display name as
 * owner. Set, visit and delete rebuild candidate entries from the blocks returned by
 * plugin.GetMyBlockFromString and test them against that list by exact text; set and delete write
 * the list back and call plugin.saveWarps(). List opens a menu page and records it in
 * plugin.currentPag for MenuListener.
 */
package com.zenvirix.edwarps;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class MainPlayerCommand implements CommandExecutor {
	
	// Main Class
	
	private Main plugin;
	
	public MainPlayerCommand(Main plugin) {
		this.plugin = plugin;
	}
	public HashMap<Player, Material> chestSlot = new HashMap<Player, Material>();
	
	

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// VARIABLES SECTION
		
		// Messages Section
		FileConfiguration messages = plugin.getMessages();
		FileConfiguration warps = plugin.getWarps();
		
		String prefix = messages.getString("Messages.prefix");
		String nopermission = messages.getString("Messages.no-permission");
		String userwarpcommandmessage = messages.getString("Messages.help-command.userwarp-command-message");
		String warplistcommandmessage = messages.getString("Messages.help-command.warplist-command-message");
		String setcommandmessage = messages.getString("Messages.help-command.set-command-message");
		String deletecommandmessage = messages.getString("Messages.help-command.delete-command-message");
		String alreadyownwarp = messages.getString("Messages.already-own-warp");
		String warpsetmessages = messages.getString("Messages.set-warp");
		String nonexistentwarp = messages.getString("Messages.non-existent-warp");
		String specifyplayerwarp = messages.getString("Messages.specify-player-warp");
		String teleportedplayerwarp = messages.getString("Messages.teleported-player-warp");
		String notownwarp = messages.getString("Messages.not-own-warp");
		String deletewarp = messages.getString("Messages.delete-warp");
		String invalidcharacters = messages.getString("Messages.no-number-warplist");
		String openingwarplist = messages.getString("Messages.opening-warplist");
		
		

		// Warps List
		List<String> allwarps = warps.getStringList("Warps");
		
		// Player info.
		
		if (!(sender instanceof Player)) {
			String noconsolemessage = messages.getString("Messages.no-console-message");
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + noconsolemessage));
		return false;
		}else {
			final Player player = (Player) sender;
	
			
			String jugador = player.getDisplayName();

			// Taking the block's location drops the fraction, so a player standing at 10.7, 64.0,
			// -3.2 stores x 10.0, y 64.0, z -4.0.
			Location l = player.getLocation().getBlock().getLocation();
			double x = l.getX();
			double y = l.getY();
			double z = l.getZ();
			String world = l.getWorld().getName();
			
			// ACTUAL COMMANDS
		
				
		if (args.length > 0) {
			if (args[0].equalsIgnoreCase("set")) {
					if (player.hasPermission("edwarps.setwarp")) {
				if (warps.contains("Warps")) {
					
					String warplist = warps.getString("Warps");
					String[] lista = warplist.split(",");
					List<Main.MyBlock> blocks = plugin.GetMyBlockFromString(lista);
					// A null block list ends the command with false before any entry is compared
					// or written.
					if (blocks == null) {
						return false;
					}
				
					for (int i = 0; i < blocks.size(); i++) {
						// Each parsed block is turned back into the full entry text with this
						// player's display name as owner; an exact match means the player already
						// has a warp, so a second one is refused.
						if (allwarps.contains("owner: " + jugador + "\n" + "world: " + blocks.get(i).world + "\n" + "x: " + blocks.get(i).x + "\n" + "y: " + blocks.get(i).y + "\n" + "z: " + blocks.get(i).z + "\n")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix +alreadyownwarp));
							return false;
							}
						}
					// The new entry uses the same line layout as the lookup strings, trailing
					// newline included, because visit and delete find warps only by exact string
					// equality.
					allwarps.add("owner: " + jugador + "\n" + "world: " + world + "\n" + "x: " + x + "\n" + "y: " + y + "\n" + "z: " + z + "\n");
					warps.set("Warps", allwarps);
					plugin.saveWarps();
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix +warpsetmessages));
					return true;
							}
					return true;
					}else {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix +nopermission));
					}
			}else if (args[0].equalsIgnoreCase("list")) {
					if (player.hasPermission("edwarps.warplist")) {
				
					// With no page argument, page 1 opens. currentPag keeps each player's page,
					// and the menu listener reads it for next and previous.
					if (args.length == 1) {
					plugin.MenuWarpUI(player, 1, 0, 27);
					plugin.currentPag.put(player, 1);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix +openingwarplist));
					return true;
					}
				try {
					// This first parse only validates; a non-number such as "two" sends the
					// no-number message and returns false.
					Integer.parseInt(args[1]);
				} catch (NumberFormatException nfe) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix +invalidcharacters));
					return false;
				}
					// Any integer, including 0 or a negative, is stored and passed to MenuWarpUI
					// as given.
					plugin.currentPag.put(player, Integer.parseInt(args[1]));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix +openingwarplist));
					
					
					plugin.MenuWarpUI(player, Integer.parseInt(args[1]), 0, 27);
					
					return true;
					}
			}else if (args[0].equalsIgnoreCase("visit")) {
					if (player.hasPermission("edwarps.visitwarp")) {
					String warplist = warps.getString("Warps");
					String[] lista = warplist.split(",");
					List<Main.MyBlock> blocks = plugin.GetMyBlockFromString(lista);
					if (args.length == 1) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix +specifyplayerwarp));
					return true;
					}
					
					for (int i = 0; i < blocks.size(); i++) {
						// Here the owner is args[1] as typed, so for owner Steve at world, 10.0,
						// 64.0, -4.0 the built text must equal the stored entry character for
						// character, case included.
						if (allwarps.contains("owner: " + args[1] + "\n" + "world: " + blocks.get(i).world + "\n" + "x: " + blocks.get(i).x + "\n" + "y: " + blocks.get(i).y + "\n" + "z: " + blocks.get(i).z + "\n")) {
						// The world is looked up by its stored name and the block coordinates are
						// used as they are, so the player lands on the block's corner.
						Location warploca = new Location(Bukkit.getWorld(blocks.get(i).world), blocks.get(i).x, blocks.get(i).y, blocks.get(i).z);
						
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix +teleportedplayerwarp));
							player.teleport(warploca);
							return true;
								}
							}	
						// Reached when no built entry matched, such as a name that owns no warp.
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix +nonexistentwarp));
						return true;
						}
			}else if (args[0].equalsIgnoreCase("delete")) {
					if (player.hasPermission("edwarps.deletewarp")) {
				if (warps.contains("Warps")) {
					String warplist = warps.getString("Warps");
					String[] lista = warplist.split(",");
					List<Main.MyBlock> blocks = plugin.GetMyBlockFromString(lista);
					if (blocks == null) {
						return false;
					}
					
					for (int i = 0; i < blocks.size(); i++) {
						// Deletion uses the same lookup as set, so only the entry under the
						// player's current display name can go; List.remove drops just the first
						// equal entry.
						if (allwarps.contains("owner: " + jugador + "\n" + "world: " + blocks.get(i).world + "\n" + "x: " + blocks.get(i).x + "\n" + "y: " + blocks.get(i).y + "\n" + "z: " + blocks.get(i).z + "\n")) {
							allwarps.remove("owner: " + jugador + "\n" + "world: " + blocks.get(i).world + "\n" + "x: " + blocks.get(i).x + "\n" + "y: " + blocks.get(i).y + "\n" + "z: " + blocks.get(i).z + "\n");
							warps.set("Warps", allwarps);
							plugin.saveWarps();
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix +deletewarp));
							return true;
							}
						}
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix +notownwarp));
						return true;
					}
					return true;
					}else {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix +nopermission));
					}
			}
			
		}else {
					// With no arguments the help list needs edwarps.main; without it the method
					// falls through to return false.
					if (player.hasPermission("edwarps.main")) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lEDWARPS"));					
					player.sendMessage("");
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f/edwarp list &3| " + warplistcommandmessage));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f/edwarp set &3| " + setcommandmessage));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f/edwarp delete &3| " + deletecommandmessage));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f/edwarp visit <user-warp> &3| " + userwarpcommandmessage));
					return true;
						}	
				}
			
			
		}
		// Reached for unknown subcommands, for a subcommand the player lacks permission for (set
		// and delete send the no-permission message first), and for the bare command without
		// edwarps.main; false makes Bukkit show the usage text.
		return false;
	}
}
