// Bukkit 1.8 API stand-in (see README).
package org.bukkit;

public enum Sound {
	CHICKEN_EGG_POP, EXPLODE, LEVEL_UP, NOTE_BASS, ORB_PICKUP, PIG_DEATH
}
