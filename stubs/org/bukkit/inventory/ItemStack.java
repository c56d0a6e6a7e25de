// Stand-in for the Paper API's ItemStack: what a menu slot shows.
package org.bukkit.inventory;

import java.util.List;

public record ItemStack(String material, int amount, String name, List<String> lore) {
	@Override public String toString() {
		return lore.isEmpty() ? name : name + " | " + String.join(" / ", lore);
	}
}
