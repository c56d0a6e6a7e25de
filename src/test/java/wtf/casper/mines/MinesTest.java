package wtf.casper.mines;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job as the stand-in server runs it: the plug-in loaded from plugin.yml, then typed actions.
 * Slots are those of the default config.yml: 0 add, 9 remove, 13 a hidden slot, 26 cash out; in the
 * add and remove menus 1 is 100, 2 is 1,000 and 8 a filler.
 */
class MinesTest {
	/**
	 * Leaves a 100 bet on the open board: slot 0 opens the add menu, slot 1 adds 100, and close
	 * returns to the board. It needs a balance of at least 100 beforehand.
	 */
	private static final String BET_100 = "/mines,click 0,click 1,close";

	/**
	 * A new folder per test, so a config.yml written by one test never reaches another.
	 */
	@TempDir Path plugins;
	private final Player player = new Player("Steve");

	/** Writes config.yml (unless null) before enable; what it leaves out comes from the jar's. */
	private void enable(String config) throws Exception {
		// With null, enabling writes the jar's default config.yml itself, as the first test shows.
		if (config != null) {
			Files.createDirectories(plugins.resolve("Mines"));
			Files.writeString(plugins.resolve("Mines/config.yml"), config);
		}
		JavaPlugin.load(plugins.toFile());
	}

	private static String options(String multipliers, int startingTnt) {
		// options("[2]", 0) gives one multiplier of 2 and no starting TNT; maxBet is fixed at 1000
		// for the tests that rely on the cap.
		return "options:\n  multipliers: " + multipliers + "\n  startingTnt: " + startingTnt + "\n  maxBet: 1000\n";
	}

	/** Runs the comma-separated actions and returns what the server printed. */
	private String play(String actions) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// Autoflush is on, and the finally block restores the console even if an action throws.
		System.setOut(new PrintStream(out, true, UTF_8));
		try {
			for (String action : actions.split(",")) {
				Bukkit.act(player, action);
			}
		} finally {
			System.setOut(console);
		}
		return out.toString(UTF_8);
	}

	private static String lastMenu(String out) {
		// Cuts from the last "menu:" to the end: the state after the final action, with its
		// balance line.
		return out.substring(out.lastIndexOf("menu:"));
	}

	private static int count(String text, String part) {
		// The part is a regex, hence the escaped "?" and "|" in callers; the -1 limit keeps
		// trailing empties, so count("aa", "a") is 2.
		return text.split(part, -1).length - 1;
	}

	@Test void enableWritesTheDefaultConfigAndKeepsAnEditedOne() throws Exception {
		enable(null);
		assertTrue(play("/mines").contains("menu: §6§lMines (27 slots)"));
		Path config = plugins.resolve("Mines/config.yml");
		Files.writeString(config, Files.readString(config).replace("&6&lMines", "&2Edited"));
		enable(null);
		assertTrue(play("/mines").contains("menu: §2Edited (27 slots)"));
	}

	@Test void consoleCannotPlay() throws Exception {
		enable(null);
		assertTrue(play("mines").contains("[console] §cYou must be a player to use this command.\nmenu: none"));
	}

	@Test void reloadReplacesTheMultipliers() throws Exception {
		enable(options("[2]", 0));
		Files.writeString(plugins.resolve("Mines/config.yml"), options("[3]", 0));
		// "ReLoad" shows the argument is matched without case; the console holds every permission,
		// and the new multiplier 3 makes a 100 bet pay 300.
		String out = play("mines ReLoad,give 100," + BET_100);
		assertTrue(out.contains("[console] §aReloaded config!"));
		assertTrue(lastMenu(out).contains("13: §7??? | §7Next reveal pays 300"));
	}

	@Test void reloadByAPlayerWithoutPermissionOrWithAnotherArgumentOpensTheGame() throws Exception {
		enable(null);
		String out = play("/mines reload");
		assertFalse(out.contains("Reloaded"));
		assertTrue(out.contains("menu: §6§lMines"));
		// Two arguments from the console do not reload; they fall through to the player-only
		// check.
		assertTrue(play("mines reload now").contains("You must be a player"));
	}

	@Test void openingShowsTheBoard() throws Exception {
		enable(null);
		String out = play("give 1234.5,/mines");
		assertTrue(out.contains("  0: §aAdd to bet\n  1:  \n"));
		assertTrue(out.contains("  8: §bSteve | §7Balance: 1,234.5\n  9: §cRemove from bet\n"));
		assertTrue(out.contains("  17: §cTNT on board: 3\n  18: §eTotal bet: 0\n"));
		assertTrue(out.contains("  26: §aCash out: 0 | §7Profit: 0\n"));
		assertEquals(9, count(out, "§7\\?\\?\\? \\| §7Next reveal pays 0"));
	}

	@Test void addingRaisesTheBetUpToTheMax() throws Exception {
		enable(options("[2]", 0));
		// 100 then 1,000 would make 1,100, but the add menu's title stops at the 1,000 maxBet.
		String out = play("give 5000,/mines,click 0,click 1,click 2,close");
		assertTrue(out.contains("menu: §aAdd to bet: 100 (9 slots)"));
		assertTrue(out.contains("menu: §aAdd to bet: 1,000 (9 slots)"));
		assertTrue(lastMenu(out).contains("18: §eTotal bet: 1,000"));
	}

	@Test void addingNeedsTheBalanceAndFillersIgnoreClicks() throws Exception {
		enable(options("[2]", 0));
		String out = play("give 150,/mines,click 0,click 1,click 1,click 2,click 8");
		assertTrue(lastMenu(out).startsWith("menu: §aAdd to bet: 100 (9 slots)"));
		// The title reads 0 after click 0, then 100 after each later click: a second 100 would
		// pass the 150 balance, and slots 2 and 8 change nothing.
		assertEquals(4, count(out, "Add to bet: 100 "));
	}

	@Test void removingLowersTheBetDownToZero() throws Exception {
		enable(null);
		// From 1,000, slot 1 takes 100 to 900, then slot 2 floors the bet at 0 twice instead of
		// going negative.
		String out = play("give 2000,/mines,click 0,click 2,close,click 9,click 1,click 2,click 2,close");
		assertTrue(out.contains("menu: §cRemove from bet: 1,000 (9 slots)"));
		assertTrue(out.contains("menu: §cRemove from bet: 900 (9 slots)"));
		assertEquals(2, count(out, "menu: §cRemove from bet: 0 "));
		assertTrue(lastMenu(out).contains("18: §eTotal bet: 0"));
	}

	@Test void aSafeRevealTakesTheBetAndRaisesTheReward() throws Exception {
		enable(options("[1.5, 2, 3]", 0));
		String out = play("give 1000," + BET_100 + ",click 13");
		assertTrue(out.contains("[Steve] hears minecraft:entity.experience_orb.pickup (volume 1.0, pitch 1.5)"));
		String menu = lastMenu(out);
		assertTrue(menu.contains("  0: §7Bet locked\n"));
		assertTrue(menu.contains("  9: §7Bet locked\n"));
		assertTrue(menu.contains("  13: §bSafe\n"));
		assertTrue(menu.contains("  14: §7??? | §7Next reveal pays 200\n"));
		assertTrue(menu.contains("  26: §aCash out: 150 | §7Profit: 50\n"));
		// The bet is charged on the first reveal: 1000 - 100 = 900, while cash-out shows 100 × 1.5
		// = 150 and the next reveal 100 × 2 = 200.
		assertTrue(out.endsWith("balance: 900\n"));
	}

	@Test void decorationsAndHiddenSlotsWithoutACoveredBetIgnoreClicks() throws Exception {
		enable(options("[2]", 0));
		String zeroBet = play("give 1000,/mines,click 1,click 13");
		assertEquals(3, count(zeroBet, "13: §7\\?\\?\\?"));
		// The balance drops to 50, below the 100 bet, so the reveal is refused and nothing is
		// charged.
		String uncovered = play(BET_100 + ",give -950,click 13");
		assertTrue(lastMenu(uncovered).contains("13: §7??? | §7Next reveal pays 200"));
		assertTrue(uncovered.endsWith("balance: 50\n"));
	}

	@Test void hittingTntRevealsTheBoardAndLosesTheBet() throws Exception {
		enable(options("[1, 1, 1, 1, 1, 1, 1, 1, 1]", 3));
		// Clicks the nine hidden slots; after the first TNT the rest change nothing, since only
		// one explosion is heard.
		String out = play("give 1000," + BET_100 + ",click 3,click 4,click 5,click 12,click 13,click 14,click 21,click 22,click 23,close");
		assertEquals(1, count(out, "hears minecraft:entity.generic.explode \\(volume 0.8, pitch 1.0\\)"));
		String board = out.substring(out.indexOf("explode"));
		board = board.substring(0, board.indexOf("balance:"));
		assertEquals(3, count(board, "§cTNT!"));
		assertEquals(6, count(board, "§bSafe"));
		assertFalse(out.contains("cashed out"));
		assertTrue(out.endsWith("menu: none\nbalance: 900\n"));
	}

	@Test void cashingOutPaysOnceAndCloses() throws Exception {
		enable(options("[1.5, 2, 3]", 0));
		// The first cash-out, before any reveal, pays nothing; after the payout the menu is gone,
		// so the last click is ignored: 1000 - 100 + 150 = 1,050.
		String out = play("give 1000," + BET_100 + ",click 26,click 13,click 26");
		assertTrue(out.contains("[Steve] §aYou cashed out 150!"));
		assertTrue(out.endsWith("menu: none\nbalance: 1,050\n"));
	}

	@Test void closingMidRoundAndTheLastMultiplierCashOut() throws Exception {
		enable(options("[1.5, 2]", 0));
		assertTrue(play("give 1000," + BET_100 + ",click 13,close").endsWith("[Steve] §aYou cashed out 150!\nmenu: none\nbalance: 1,050\n"));
		// A new round starts on the same player: revealing the second and last multiplier cashes
		// out 200 at once, 1050 - 100 + 200 = 1,150.
		String out = play(BET_100 + ",click 13,click 14");
		assertTrue(out.endsWith("[Steve] §aYou cashed out 200!\nmenu: none\nbalance: 1,150\n"));
	}
}
