// Stand-in for an online player of the stand-in server (see README).
package standin;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class StandInPlayer implements Player {
	private final StandInServer server;
	private final String name;
	private final Location location = new Location();
	private final Inventory own = new StandInInventory(36, "Inventory");
	private InventoryView view;

	public StandInPlayer(StandInServer server, String name) {
		this.server = server;
		this.name = name;
	}

	public Server getServer() {
		return server;
	}

	public Location getLocation() {
		return location;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println(name + " hears " + sound);
	}

	public void sendMessage(String message) {
		System.out.println(name + " gets: " + message);
	}

	/**
	 * Gives null when nothing is open, while Bukkit always returns a view, at least the player's
	 * own inventory.
	 */
	public InventoryView getOpenInventory() {
		return view;
	}

	public InventoryView openInventory(Inventory inventory) {
		closeInventory();
		view = new InventoryView(this, inventory, own);
		return view;
	}

	public void closeInventory() {
		if (view != null) {
			server.callEvent(new InventoryCloseEvent(view));
		}
		view = null;
	}

	/** Clicks raw slot rawSlot of the open view; an uncancelled click picks the item up. */
	public void click(int rawSlot, ClickType click) {
		InventoryClickEvent event = new InventoryClickEvent(view, rawSlot, click);
		server.callEvent(event);
		if (!event.isCancelled()) {
			event.getClickedInventory().setItem(event.getSlot(), null);
		}
	}
}
