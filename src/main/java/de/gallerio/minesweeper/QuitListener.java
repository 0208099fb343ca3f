/*
 * Ends a running game when its board inventory is closed, removing the player from every
 * collection the game uses and playing a sound. A win or loss clears ingame first, so those
 * closings are ignored.
 */
package de.gallerio.minesweeper;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class QuitListener implements Listener {
	private Main plugin;

	public QuitListener(Main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onLeave(InventoryCloseEvent e) {
		try {
		if(plugin.ingame.contains(e.getPlayer())) {
			Player p = (Player) e.getPlayer();
			plugin.ingame.remove(p);
			plugin.clicks.remove(p);
			plugin.bombs.remove(p);
			plugin.invs.remove(p);
			plugin.startGame.remove(p);
			p.playSound(p.getLocation(), Sound.PIG_DEATH, 5, 5);
		}
		}catch(Exception e1) {
			
		}
	}
}
