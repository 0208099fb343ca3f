// Bukkit 1.8 API stand-in (see README).
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
