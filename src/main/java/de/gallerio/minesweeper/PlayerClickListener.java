/*
 * Turns clicks in a running board into game moves: left-click reveals a covered cell or detonates
 * a bomb, and right-click toggles a bomb mark. Every click in the top inventory is cancelled, so
 * items never move. On a loss or win, the player's state is cleared and the board is copied into a
 * new result inventory, whose clicks are also cancelled.
 */
package de.gallerio.minesweeper;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerClickListener implements Listener {
	private Main plugin;

	public PlayerClickListener(Main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		try {
		// Only clicks in the game inventory itself count; clicks in the player's own inventory
		// below fall through.
		if(plugin.ingame.contains(e.getWhoClicked()) && e.getClickedInventory() == e.getWhoClicked().getOpenInventory().getTopInventory()) {
			e.setCancelled(true);
			Player p = (Player) e.getWhoClicked();
			// Empty slots that are not yet filled have no item, which throws here; the catch
			// swallows it, so only the cancel takes effect.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§8")) {
				if(e.getClick().isLeftClick()) {
					if(plugin.bombs.get(p).contains(e.getSlot())) {
						p.playSound(p.getLocation(), Sound.PIG_DEATH, 5, 5);
						p.playSound(p.getLocation(), Sound.EXPLODE, 5, 5);
						plugin.seeBombs(p);
						Inventory inv = p.getServer().createInventory(null, 54, "§c§lYou lost!");
						inv.setContents(e.getInventory().getContents());
						// State is cleared before openInventory because opening the result screen
						// closes the board, and the close listener then finds the player no longer
						// in game.
						plugin.ingame.remove(p);
						plugin.startGame.remove(p);
						plugin.clicks.remove(p);
						plugin.bombs.remove(p);
						plugin.invs.remove(p);
						p.openInventory(inv);
					}else {
						ItemStack item = new ItemStack(Material.THIN_GLASS);
						ItemMeta meta = item.getItemMeta();
						meta.setDisplayName("§f");
						item.setItemMeta(meta);
						// The stack size shows the neighbour count; the "§f" name means a revealed
						// cell can't be clicked again.
						item.setAmount(plugin.getBombsAround(e.getSlot(), p));
						e.getInventory().setItem(e.getSlot(), item);
						if(!plugin.clicks.containsKey(p)) {
							plugin.clicks.put(p, 0);
						}
						int c = plugin.clicks.get(p);
						plugin.clicks.remove(p);
						plugin.clicks.put(p, c+1);
						p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 5, 5);
						// The game is won once every non-bomb cell is revealed; with 10 bombs that
						// takes 54 - 10 = 44 safe clicks.
						if((c+1) == (54-plugin.bombs.get(p).size())) {
							plugin.seeBombs(p);
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 5, 5);
							Inventory inv = p.getServer().createInventory(null, 54, "§2§lYou won!");
							inv.setContents(e.getInventory().getContents());
							plugin.ingame.remove(p);
							plugin.clicks.remove(p);
							plugin.bombs.remove(p);
							plugin.invs.remove(p);
							p.openInventory(inv);
						}
					}
				}else if(e.getClick().isRightClick()) {
					// Marking swaps in a different pane whose name the branch below recognises for
					// unmarking.
					ItemStack glas = new ItemStack(160, 1, (short) 0, (byte) 14);
					ItemMeta glasm = glas.getItemMeta();
					glasm.setDisplayName("§cMarked as a Bomb");
					glas.setItemMeta(glasm);
					e.getInventory().setItem(e.getSlot(), glas);
					p.playSound(p.getLocation(), Sound.ORB_PICKUP, 5, 5);
					plugin.invs.remove(p);
					plugin.invs.put(p, e.getClickedInventory());
				}
			}else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cMarked as a Bomb") && e.getClick().isRightClick()) {
				ItemStack glas = new ItemStack(160, 1, (short) 0, (byte) 15);
				ItemMeta glasm = glas.getItemMeta();
				glasm.setDisplayName("§8");
				glas.setItemMeta(glasm);
				e.getInventory().setItem(e.getSlot(), glas);
				p.playSound(p.getLocation(), Sound.NOTE_BASS, 5, 5);
				plugin.invs.remove(p);
				plugin.invs.put(p, e.getClickedInventory());					
			}
		}else if(e.getInventory().getName().equalsIgnoreCase("§c§lYou lost!") || e.getInventory().getName().equalsIgnoreCase("§2§lYou won!")) {
			e.setCancelled(true);
		}
		}catch(Exception e1) {
			
		}
	}
	
	

}
