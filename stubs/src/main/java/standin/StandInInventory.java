// Stand-in for an inventory of the stand-in server (see README).
package standin;

import java.util.Arrays;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StandInInventory implements Inventory {
	private final String name;
	private ItemStack[] items;

	public StandInInventory(int size, String name) {
		this.items = new ItemStack[size];
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	public void setContents(ItemStack[] contents) {
		// A longer array is cut to the inventory's size here, while Bukkit throws
		// IllegalArgumentException.
		items = Arrays.copyOf(contents, items.length);
	}
}
