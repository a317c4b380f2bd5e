// Stand-in for a Minecraft server: it loads the plug-in that plugin.yml names and plays what stdin says.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager {
	private final PrintStream out;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, StandInPlayer> players = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) {
			print("console", message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	/** Enables the plug-in, with plugins/<its name> under folder as its data folder. */
	public StandInServer(File folder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Bukkit.setServer(this);
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		for (String name : description.getCommands().keySet()) {
			commands.put(name, new PluginCommand());
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.handle(line);
		}
	}

	/** Runs one input line, as the README says. */
	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		String verb = words.length > 1 ? words[1] : "";
		StandInPlayer player = players.get(words[0]);
		CommandSender sender = words[0].equals("console") ? console : player;
		PluginCommand command = verb.startsWith("/") ? commands.get(verb.substring(1).toLowerCase()) : null;
		try {
			if (words[0].isEmpty()) {
				return;
			} else if (verb.equals("at") && words.length == 6) {
				players.computeIfAbsent(words[0], StandInPlayer::new).location = new Location(getWorld(words[2]),
						Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
			} else if (sender == null) {
				out.println("No player " + words[0] + ": first '" + words[0] + " at <world> <x> <y> <z>'");
			} else if (command != null) {
				command.execute(sender, verb.substring(1), Arrays.copyOfRange(words, 2, words.length));
			} else if (verb.startsWith("/")) {
				out.println("Unknown command: " + verb);
			} else if (sender == player && verb.equals("grant") && words.length == 3) {
				player.permissions.add(words[2]);
			} else if (sender == player && verb.equals("click") && words.length == 3) {
				player.click(Integer.parseInt(words[2]));
			} else {
				out.println("Cannot read: " + line);
			}
		} catch (RuntimeException | ReflectiveOperationException e) {
			out.println("Failed: " + line + " (" + (e.getCause() == null ? e : e.getCause()) + ")");
		}
	}

	private void print(String name, String text) {
		out.println("[" + name + "] " + text.replaceAll("\u00a7.", ""));
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public World getWorld(String name) {
		// Any name gives a world here; Bukkit's getWorld gives null for a world that is not
		// loaded.
		return () -> name;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// Any size is taken here; Bukkit throws unless the size is a multiple of 9.
		return new StandInInventory(size, title);
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Keeps the listener only; handlers are looked up on each click, not at registration as
		// Bukkit does.
		listeners.add(listener);
	}

	/** An inventory, and also its view on the screen it is open on. */
	private static class StandInInventory implements Inventory, InventoryView {
		private final ItemStack[] items;
		private final String title;

		StandInInventory(int size, String title) {
			this.items = new ItemStack[size];
			this.title = title;
		}

		public void setItem(int index, ItemStack item) {
			items[index] = item;
		}

		public String getTitle() {
			return title;
		}
	}

	private class StandInPlayer implements Player {
		private final String name;
		private final Set<String> permissions = new HashSet<>();
		private Location location;
		private StandInInventory open;

		StandInPlayer(String name) {
			this.name = name;
		}

		public void sendMessage(String message) {
			print(name, message);
		}

		public boolean hasPermission(String permission) {
			// Only granted names count here; Bukkit also grants operators and the permission
			// defaults from plugin.yml.
			return permissions.contains(permission);
		}

		public String getDisplayName() {
			return name;
		}

		public Location getLocation() {
			return location;
		}

		public boolean teleport(Location location) {
			this.location = location;
			// Prints the move, which Bukkit's teleport does not.
			print(name, "(teleported to " + location.getWorld().getName() + " " + location.getX() + " " + location.getY() + " " + location.getZ() + ")");
			return true;
		}

		public InventoryView openInventory(Inventory inventory) {
			open = (StandInInventory) inventory;
			print(name, "(opened " + open.title + ")");
			for (int i = 0; i < open.items.length; i++) {
				if (open.items[i] != null) {
					print(name, "(" + i + ": " + open.items[i].getItemMeta().getDisplayName() + ")");
				}
			}
			return open;
		}

		/** Hands the click to each @EventHandler that takes it. */
		void click(int slot) throws ReflectiveOperationException {
			if (open == null) {
				out.println("Nothing is open on " + name + "'s screen");
				return;
			}
			InventoryClickEvent event = new InventoryClickEvent(open, this, open.items[slot]);
			for (Listener listener : listeners) {
				// Only public methods are found; Bukkit also registers a listener's non-public
				// handlers.
				for (Method method : listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
						method.invoke(listener, event);
					}
				}
			}
		}
	}
}
