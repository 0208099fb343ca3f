// Bukkit 1.8 API stand-in (see README).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final int typeId;
	private int amount;
	private final short durability;
	private String displayName;

	public ItemStack(Material type) {
		this(type.getId(), 1, (short) 0, null);
	}

	/** Keeps the data value, where given, as the durability. */
	public ItemStack(int type, int amount, short damage, Byte data) {
		this.typeId = type;
		this.amount = amount;
		this.durability = data == null ? damage : data;
	}

	public int getTypeId() {
		return typeId;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public ItemMeta getItemMeta() {
		ItemMeta meta = new Meta();
		meta.setDisplayName(displayName);
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		// A null meta throws here, while Bukkit clears the item's meta.
		displayName = meta.getDisplayName();
		return true;
	}

	private static class Meta implements ItemMeta {
		private String displayName;

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String name) {
			displayName = name;
		}
	}
}
