/*
 * Handles the admin command: console senders get the configured no-console message, players
 * without edwarps.admin get the no-permission message, and a permitted player can ask for the
 * version, reload the config, messages and warps files, or see a help list when no argument is
 * given. Message texts are fetched from plugin.getMessages() on every call, so text changed by a
 * reload shows on the next use.
 */
package com.zenvirix.edwarps;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class MainCommand implements CommandExecutor {
	
	private Main plugin;
	
	
	public MainCommand(Main plugin) {
		this.plugin = plugin;
	}

	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			FileConfiguration messages = plugin.getMessages();
			String noconsolemessage = messages.getString("Messages.no-console-message");
			String prefix = messages.getString("Messages.prefix");
			// The console gets the prefixed message, and returning false makes Bukkit also print
			// the command's usage text.
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + noconsolemessage));
		return false;
		}else {
			final Player player = (Player) sender;
			// VARIABLES SECTION
			
			// Messages Section
			FileConfiguration messages = plugin.getMessages();
			
			String prefix = messages.getString("Messages.prefix");
			String nopermission = messages.getString("Messages.no-permission");
			String reloadmessage = messages.getString("Messages.reload-message");
			String maincommandmessage = messages.getString("Messages.help-command.main-command-message");
			String versioncommandmessage = messages.getString("Messages.help-command.version-command-message");
			String reloadcommandmessage = messages.getString("Messages.help-command.reload-command-message");
	
	
			
			// COMMANDS SECTION
			
		if (!player.hasPermission("edwarps.admin")) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix +nopermission));
			return true;
			}
		
		// Subcommands compare case-insensitively, so "RELOAD" works; any other first argument
		// falls through to return false and Bukkit's usage text.
		if (args.length > 0) {
			if (args[0].equalsIgnoreCase("version")) {
				player.sendMessage(plugin.nombrecolor + "" + ChatColor.WHITE + " The plugin version is: " + ChatColor.GRAY + plugin.version);
				return true;
			}

			else if (args[0].equalsIgnoreCase("reload")) {
				// The three reloads run before the confirmation is sent, so the reload message
				// shown is the one read before reloading; an edited reload text appears from the
				// next call on.
				plugin.reloadConfig();
				plugin.reloadMessages();
				plugin.reloadWarps();
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + reloadmessage));
				return true;
			}
			
			else return false;
		}else {
			// The help list covers only the main, version and reload entries.
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lEDWARPS"));					
			player.sendMessage("");
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f/aedwarp &3| " + maincommandmessage));
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f/aedwarp version &3| " + versioncommandmessage));
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f/aedwarp reload &3| " + reloadcommandmessage));
			return true;
			}
		}
	}
}
