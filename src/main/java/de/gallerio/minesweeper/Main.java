/*
 * Runs a 9x6 Minesweeper game in a chest inventory, one board per player, with all per-player
 * state held in the maps and lists below, keyed by the Player object. The command opens an empty
 * 54-slot board, places the bombs and queues the player in startGame. A repeating task then fills
 * one covered pane per run until all 54 slots are done. The click and close listeners read and
 * clear the same collections, so anything that ends a game must remove the player from each of
 * them.
 */
package de.gallerio.minesweeper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	public void onEnable() {
		// The game's click and close handling is registered separately by the listener
		// constructors that registerClasses calls.
		getServer().getPluginManager().registerEvents(this, this);
		registerClasses();
		startSched();
	}

	public void registerClasses() {
		new PlayerClickListener(this);
		new QuitListener(this);
	}

	String prefix = "§8[§bMineSweeper§8] §e";
	String admin = "§8[§5MineSweeper§8] §e";
	String error = "§8[§cMineSweeper§8] §c";
	/**
	 * Players with a running board; onCommand refuses a second game, and the listeners act only on
	 * players in this list.
	 */
	ArrayList<Player> ingame = new ArrayList<Player>();
	/**
	 * Players whose board is still being filled; the scheduled task works only through this list.
	 */
	ArrayList<Player> startGame = new ArrayList<Player>();
	HashMap<Player, Inventory> invs = new HashMap<Player, Inventory>();
	/**
	 * Next slot to fill for each player, counting up from 0 to 54.
	 */
	HashMap<Player, Integer> items = new HashMap<Player, Integer>();
	HashMap<Player, ArrayList<Integer>> bombs = new HashMap<Player, ArrayList<Integer>>();
	/**
	 * Safe cells revealed so far; created lazily on the first safe click.
	 */
	HashMap<Player, Integer> clicks = new HashMap<Player, Integer>();

	public void startSched() {
		// Runs repeatedly on the main thread with no delay, so each run advances every queued
		// board by exactly one slot, which gives the filling animation.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				try {
					// A copy, as a finished board is removed from startGame inside the loop.
					for (Player p : new ArrayList<Player>(startGame)) {
						Inventory inv = p.getOpenInventory().getTopInventory();
						if (items.get(p) < 54) {
							ItemStack glas = new ItemStack(160, 1, (short) 0, (byte) 15);
							ItemMeta glasm = glas.getItemMeta();
							// The display name "§8" marks a covered cell, and the click listener
							// checks for exactly this name.
							glasm.setDisplayName("§8");
							glas.setItemMeta(glasm);
							inv.setItem(items.get(p), glas);
							int get = items.get(p);
							items.remove(p);
							items.put(p, get + 1);
							p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 5, 5);
						} else {
							// Once the slot counter reaches 54, the filled inventory the player
							// has open becomes the stored board.
							invs.remove(p);
							invs.put(p, inv);
							startGame.remove(p);
						}
					}
				} catch (Exception e) {
					
				}
			}
		}, 0, 0);

	}

	public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if ((cmd.getName().equalsIgnoreCase("minesweeper")) && (args.length == 0)) {
				if (!ingame.contains(p)) {
					// 54 slots form six rows of nine, so slot = row * 9 + column.
					Inventory inv = p.getServer().createInventory(null, 54, "§6§lMineSweeper");
					p.openInventory(inv);
					invs.put(p, inv);
					items.remove(p);
					items.put(p, 0);
					// Bombs are placed before any pane is drawn, so clicks during the fill already
					// test against them.
					setBombs(p);
					ingame.add(p);
					startGame.add(p);
				}
			}
		} else {
			sender.sendMessage("§cYou have to be a Player.");
		}
		// Returning true for every command means the server never prints a usage message.
		return true;
	}

	/**
	 * Counts bombs in the up to eight neighbours, using offsets of 1, 8, 9 and 10 in row-major
	 * slot numbers. The range checks keep indices within 0 to 53, and the slot lists drop
	 * neighbours that would wrap across a row edge. For slot 9 (row 1, column 0), left-top is -1
	 * and fails the range check, and left is slot 8 at the end of row 0, which the list at column
	 * 0 rejects.
	 */
	public int getBombsAround(int Slot, Player p) {
		ArrayList<Integer> bomb = bombs.get(p);
		int around = 0;

		// links oben
		if (((Slot - 10) >= 0) && (bomb.contains(Slot - 10))) {
			if (!((Slot == 9) || (Slot == 18) || (Slot == 27) || (Slot == 36) || (Slot == 45))) {
				around++;
			}
		}

		// oben(in der mitte)
		if ((Slot - 9) >= 0) {
			if (bomb.contains(Slot - 9)) {
				around++;
			}
		}

		// rechts oben
		if ((Slot - 8) >= 0) {
			if (bomb.contains(Slot - 8)) {
				if (!((Slot == 8) || (Slot == 17) || (Slot == 26) || (Slot == 35) || (Slot == 44) || (Slot == 53))) {
					around++;
				}
			}
		}

		// links(mitte)
		if ((Slot - 1) >= 0) {
			if (bomb.contains(Slot - 1)) {
				if (!((Slot == 9) || (Slot == 18) || (Slot == 27) || (Slot == 36) || (Slot == 45))) {
					around++;
				}
			}
		}

		// rechts(mitte)
		if ((Slot + 1) <= 53) {
			if (bomb.contains(Slot + 1)) {
				if (!((Slot == 8) || (Slot == 17) || (Slot == 26) || (Slot == 35) || (Slot == 44))) {
					around++;
				}
			}
		}

		// links unten
		if ((Slot + 8) <= 53) {
			if (bomb.contains(Slot + 8)) {
				if (!((Slot == 0) || (Slot == 9) || (Slot == 18) || (Slot == 27) || (Slot == 36) || (Slot == 45))) {
					around++;
				}
			}
		}

		// unten(in der mitte)
		if ((Slot + 9) <= 53) {
			if (bomb.contains(Slot + 9)) {
				around++;
			}
		}

		// rechts unten
		if ((Slot + 10) <= 53) {
			if (bomb.contains(Slot + 10)) {
				if (!((Slot == 8) || (Slot == 17) || (Slot == 26) || (Slot == 35) || (Slot == 44))) {
					around++;
				}
			}
		}

		return around;
	}

	/**
	 * Makes ten random draws and skips repeats, so a board has between one and ten bombs; the win
	 * check uses the list's actual size.
	 */
	public void setBombs(Player p) {
		bombs.remove(p);
		ArrayList<Integer> b= new ArrayList<Integer>();
		b.clear();
		int newslot = getRandomSlot();
		if(!b.contains(newslot)) {
			b.add(newslot);
		}
		newslot = getRandomSlot();
		if(!b.contains(newslot)) {
			b.add(newslot);
		}
		newslot = getRandomSlot();
		if(!b.contains(newslot)) {
			b.add(newslot);
		}
		newslot = getRandomSlot();
		if(!b.contains(newslot)) {
			b.add(newslot);
		}
		newslot = getRandomSlot();
		if(!b.contains(newslot)) {
			b.add(newslot);
		}
		newslot = getRandomSlot();
		if(!b.contains(newslot)) {
			b.add(newslot);
		}
		newslot = getRandomSlot();
		if(!b.contains(newslot)) {
			b.add(newslot);
		}
		newslot = getRandomSlot();
		if(!b.contains(newslot)) {
			b.add(newslot);
		}
		newslot = getRandomSlot();
		if(!b.contains(newslot)) {
			b.add(newslot);
		}
		newslot = getRandomSlot();
		if(!b.contains(newslot)) {
			b.add(newslot);
		}
		
		bombs.put(p, b);
	}

	public int getRandomSlot() {
		return new Random().nextInt(54);
	}
	
	/**
	 * Requires invs to hold the player's board, which onCommand puts there.
	 */
	public void seeBombs(Player p) {
		Inventory inv = invs.get(p);
		for(int slot : bombs.get(p)) {
			// TNT overwrites whatever is in each bomb slot, including panes marked by right-click.
			inv.setItem(slot, new ItemStack(Material.TNT));
		}
	}
}
