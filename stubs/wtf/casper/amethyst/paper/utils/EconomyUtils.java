// Stand-in for the server's economy (an economy plug-in is a host service): balances kept in memory.
package wtf.casper.amethyst.paper.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class EconomyUtils {
	private static final Map<UUID, Double> balances = new HashMap<>();

	private EconomyUtils() {
	}

	public static double getBalance(UUID player) {
		return balances.getOrDefault(player, 0D);
	}

	public static boolean hasBalance(UUID player, double amount) {
		return getBalance(player) >= amount;
	}

	public static void takeBalance(UUID player, double amount) {
		giveBalance(player, -amount);
	}

	public static void giveBalance(UUID player, double amount) {
		balances.put(player, getBalance(player) + amount);
	}
}
