// Bukkit 1.8 API stand-in (see README).
package org.bukkit;

public enum Material {
	TNT(46), THIN_GLASS(102);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
