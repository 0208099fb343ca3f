// Bukkit 1.8 API stand-in (see README).
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity {
	InventoryView getOpenInventory();

	InventoryView openInventory(Inventory inventory);
}
