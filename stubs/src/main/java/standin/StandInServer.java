// Stand-in for a Minecraft 1.8 server running Bukkit (see README).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
	public final StandInPlayer player = new StandInPlayer(this, "Player");
	public final JavaPlugin plugin;
	private final Map<String, Object> commands;
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final List<Runnable> tasks = new ArrayList<Runnable>();

	@SuppressWarnings("unchecked")
	public StandInServer(File pluginFile) throws Exception {
		Bukkit.setServer(this);
		ClassLoader loader = new URLClassLoader(new URL[] { pluginFile.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	/**
	 * This stub ignores the owner and accepts any size, while Bukkit rejects a size that is not a
	 * multiple of 9.
	 */
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new StandInInventory(size, title);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	public void callEvent(Object event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (Exception e) {
					// A failing handler here stops the event and reaches the caller, while Bukkit
					// logs the error and moves on to the next handler.
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** Runs the task every tick, as the plug-in's period 0 asks. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		// The delay is ignored too, while Bukkit waits that many ticks before the first run; the
		// returned id is the task count.
		tasks.add(task);
		return tasks.size();
	}

	public synchronized void tick() {
		for (Runnable task : tasks) {
			task.run();
		}
	}

	/** Runs a command line typed without its slash. */
	public synchronized void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		if (commands.containsKey(words[0].toLowerCase())) {
			plugin.onCommand(sender, new Command(words[0].toLowerCase()), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			sender.sendMessage("Unknown command");
		}
	}

	/** Takes a typed line (see README), then prints the open inventory. */
	public synchronized void type(String line) {
		String[] words = line.split(" ");
		if (line.startsWith("/")) {
			dispatch(player, line.substring(1));
		} else if (line.matches("(left|right) \\d+")) {
			player.click(Integer.parseInt(words[1]), ClickType.valueOf(words[0].toUpperCase()));
		} else if (line.equals("close")) {
			player.closeInventory();
		} else {
			dispatch(message -> System.out.println("Console gets: " + message), line);
		}
		InventoryView view = player.getOpenInventory();
		if (view == null) {
			System.out.println("(no inventory open)");
			return;
		}
		Inventory inventory = view.getTopInventory();
		StringBuilder shown = new StringBuilder(inventory.getName());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			shown.append(slot % 9 == 0 ? "\n" : " ").append(symbol(inventory.getItem(slot)));
		}
		System.out.println(shown);
	}

	private static String symbol(ItemStack item) {
		if (item == null) {
			return ".";
		} else if (item.getTypeId() == Material.TNT.getId()) {
			return "T";
		} else if (item.getTypeId() == Material.THIN_GLASS.getId()) {
			return String.valueOf(item.getAmount());
		}
		return item.getDurability() == 14 ? "F" : "#";
	}

	public static void main(String[] args) throws Exception {
		final StandInServer server = new StandInServer(new File(args[0]));
		new Timer(true).scheduleAtFixedRate(new TimerTask() {
			public void run() {
				server.tick();
			}
		}, 0, 50);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				server.type(line.trim());
			} catch (RuntimeException e) {
				System.out.println(e);
			}
		}
	}
}
