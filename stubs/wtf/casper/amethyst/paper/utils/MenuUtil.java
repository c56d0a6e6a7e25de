// Small working replacement for the maker's MenuUtil: builds a menu.
package wtf.casper.amethyst.paper.utils;

import io.github.rysefoxx.content.InventoryProvider;
import io.github.rysefoxx.pagination.RyseInventory;

import org.bukkit.plugin.java.JavaPlugin;

public final class MenuUtil {
	private MenuUtil() {
	}

	public static RyseInventory getInventory(JavaPlugin plugin, InventoryProvider provider, int size, String title) {
		return new RyseInventory(provider, size, title);
	}
}
