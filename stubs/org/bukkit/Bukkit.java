// Stand-in for the Paper server (the host), not a server: a command map, a console, one player, and a
// main that loads the plug-in and carries out one typed action a line (see README.md).
package org.bukkit;

import io.github.rysefoxx.pagination.RyseInventory;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.plugin.java.JavaPlugin;

import wtf.casper.amethyst.paper.utils.EconomyUtils;
import wtf.casper.amethyst.paper.utils.StringUtilsPaper;

public final class Bukkit {
	private static final CommandMap commandMap = new CommandMap();
	private static final CommandSender console = new CommandSender() {
		@Override public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}

		@Override public boolean hasPermission(String permission) {
			return true;
		}
	};

	private Bukkit() {
	}

	public static CommandMap getCommandMap() {
		return commandMap;
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		return commandMap.dispatch(sender, commandLine);
	}

	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(new File("plugins"));
		Player player = new Player(args.length > 0 ? args[0] : "Steve");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			act(player, line.trim());
		}
		plugin.onDisable();
	}

	/**
	 * Carries out one action: "/command" by the player, "command" at the console, "click SLOT",
	 * "close" or "give AMOUNT"; then prints the player's open menu and balance.
	 */
	public static void act(Player player, String line) {
		String[] words = line.split(" ");
		switch (words[0]) {
			case "click" -> player.click(Integer.parseInt(words[1]));
			case "close" -> player.closeInventory(InventoryCloseEvent.Reason.PLAYER);
			case "give" -> EconomyUtils.giveBalance(player.getUniqueId(), Double.parseDouble(words[1]));
			default -> dispatchCommand(line.startsWith("/") ? player : console, line.replaceFirst("^/", ""));
		}
		RyseInventory menu = player.getOpenInventory();
		if (menu == null) {
			System.out.println("menu: none");
		} else {
			System.out.println("menu: " + menu.getTitle() + " (" + menu.getSize() + " slots)");
			menu.getContents().items().forEach((slot, item) -> System.out.println("  " + slot + ": " + item.itemStack()));
		}
		System.out.println("balance: " + StringUtilsPaper.comma(EconomyUtils.getBalance(player.getUniqueId())));
	}
}
