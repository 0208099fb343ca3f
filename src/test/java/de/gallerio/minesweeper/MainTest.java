/*
 * Tests the minesweeper plug-in end to end. Before each test a fresh StandInServer loads the
 * plug-in from target/classes. Each test then dispatches commands, advances the scheduler tick by
 * tick and clicks board slots as the server's player. start() overwrites the player's bombs with
 * fixed slots so that outcomes are predictable. Tests also read the plug-in's bombs map and ingame
 * collection directly.
 */
package de.gallerio.minesweeper;

import static org.bukkit.event.inventory.ClickType.LEFT;
import static org.bukkit.event.inventory.ClickType.RIGHT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

import standin.StandInPlayer;
import standin.StandInServer;

public class MainTest {
	private StandInServer server;
	private StandInPlayer player;
	private Main plugin;

	@Before
	public void load() throws Exception {
		// The main code and plugin.yml must be compiled into target/classes before the tests run,
		// since the server reads both from there.
		server = new StandInServer(new File("target/classes"));
		player = server.player;
		plugin = (Main) server.plugin;
	}

	private void ticks(int count) {
		for (int i = 0; i < count; i++) {
			server.tick();
		}
	}

	private Inventory top() {
		return player.getOpenInventory().getTopInventory();
	}

	private int covered(Inventory inventory) {
		int covered = 0;
		for (ItemStack item : inventory.getContents()) {
			// Counts items with type id 160 and durability 15, the item the tests take as a
			// covered cell; empty slots are null and are not counted.
			if (item != null && item.getTypeId() == 160 && item.getDurability() == 15) {
				covered++;
			}
		}
		return covered;
	}

	/** Starts a game and lays its bombs in the given slots. */
	private void start(Integer... bombs) {
		server.dispatch(player, "minesweeper");
		// Runs after the command so that these slots replace whatever bombs the command stored for
		// the player.
		plugin.bombs.put(player, new ArrayList<Integer>(Arrays.asList(bombs)));
	}

	@Test
	public void startCoversTheBoardOneSlotATick() {
		server.dispatch(player, "minesweeper now");
		assertNull(player.getOpenInventory());
		server.dispatch(player, "minesweeper");
		Inventory board = top();
		assertEquals("§6§lMineSweeper", board.getName());
		assertEquals(54, board.getSize());
		// One slot is covered per tick: 10 ticks give 10 covered slots, and 44 more give all 54.
		ticks(10);
		assertEquals(10, covered(board));
		ticks(44);
		assertEquals(54, covered(board));
		List<Integer> bombs = plugin.bombs.get(player);
		server.dispatch(player, "minesweeper");
		assertSame(board, top());
		assertSame(bombs, plugin.bombs.get(player));
	}

	@Test
	public void consoleIsToldItIsNoPlayer() {
		List<String> said = new ArrayList<String>();
		// CommandSender has one method, so this method reference acts as a non-player sender that
		// collects its messages.
		server.dispatch(said::add, "minesweeper");
		assertEquals(Arrays.asList("§cYou have to be a Player."), said);
	}

	@Test
	public void revealShowsTheBombsAround() {
		// On the 9-wide board slot 0 touches 1, 9 and 10, which are all bombs, but not 20, so the
		// revealed amount is 3.
		start(1, 9, 10, 20);
		ticks(54);
		player.click(0, LEFT);
		// StandInPlayer.click empties the slot of an uncancelled click, so finding an item here
		// also shows that the plug-in cancelled the click.
		assertEquals(Material.THIN_GLASS.getId(), top().getItem(0).getTypeId());
		assertEquals(3, top().getItem(0).getAmount());
	}

	@Test
	public void bombLosesAlsoDuringTheFillAndTheEndScreenTakesNoClick() {
		start(0, 20);
		// After only one tick the board is still filling when the bomb is hit.
		ticks(1);
		player.click(0, LEFT);
		ticks(60);
		assertEquals("§c§lYou lost!", top().getName());
		assertEquals(0, covered(top()));
		assertFalse(plugin.ingame.contains(player));
		player.click(20, LEFT);
		assertEquals(Material.TNT.getId(), top().getItem(20).getTypeId());
	}

	@Test
	public void revealingEverySafeCellWins() {
		start(0);
		ticks(54);
		for (int slot = 1; slot < 54; slot++) {
			player.click(slot, LEFT);
		}
		assertEquals("§2§lYou won!", top().getName());
		assertEquals(Material.TNT.getId(), top().getItem(0).getTypeId());
		player.click(1, LEFT);
		assertEquals(Material.THIN_GLASS.getId(), top().getItem(1).getTypeId());
	}

	@Test
	public void rightClickFlagsAndUnflags() {
		start(0);
		ticks(54);
		// A flagged cell ignores the left click and no longer counts as covered, so 53 covered
		// cells remain.
		player.click(0, RIGHT);
		player.click(0, LEFT);
		assertEquals("§cMarked as a Bomb", top().getItem(0).getItemMeta().getDisplayName());
		assertEquals(53, covered(top()));
		player.click(0, RIGHT);
		assertEquals(54, covered(top()));
	}

	@Test
	public void closingEndsTheGame() {
		start(0);
		Inventory board = top();
		player.closeInventory();
		assertFalse(plugin.ingame.contains(player));
		server.dispatch(player, "minesweeper");
		assertNotSame(board, top());
		assertTrue(plugin.ingame.contains(player));
	}

	@Test
	public void bombsAroundDoNotWrapIntoTheNextRow() {
		// Slot 8 touches 17 below it, but 9, which is 8 plus one, starts the next row; counting
		// neighbours by offset alone would give 2.
		start(9, 17, 36, 44, 45, 53);
		for (int slot : new int[] { 0, 8, 18, 44, 45, 53 }) {
			assertEquals("slot " + slot, 1, plugin.getBombsAround(slot, player));
		}
	}

	@Test
	public void setBombsLaysOneToTenDistinctSlots() {
		for (int i = 0; i < 100; i++) {
			plugin.setBombs(player);
			List<Integer> bombs = plugin.bombs.get(player);
			assertTrue(bombs.size() >= 1 && bombs.size() <= 10);
			assertEquals(bombs.size(), new HashSet<Integer>(bombs).size());
			for (int slot : bombs) {
				assertTrue(slot >= 0 && slot < 54);
			}
		}
	}

	@Test
	public void twoBoardsFillOneSlotATickEach() {
		StandInPlayer other = new StandInPlayer(server, "Other");
		server.dispatch(player, "minesweeper");
		ticks(10);
		// The first board has had 60 ticks and is full, while the second started 10 ticks later
		// and has 50 covered slots.
		server.dispatch(other, "minesweeper");
		ticks(50);
		assertEquals(54, covered(top()));
		assertEquals(50, covered(other.getOpenInventory().getTopInventory()));
	}
}
