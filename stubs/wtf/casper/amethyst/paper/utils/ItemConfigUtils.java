// Small working replacement for the maker's ItemConfigUtils: an item from a config section's material,
// name, lore and optional amount, placeholders filled and colour applied.
package wtf.casper.amethyst.paper.utils;

import dev.dejvokep.boostedyaml.block.implementation.Section;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class ItemConfigUtils {
	private ItemConfigUtils() {
	}

	public static ItemStack getItem(Section section) {
		return getItem(section, null, new PlaceholderReplacer());
	}

	public static ItemStack getItem(Section section, Player player) {
		return getItem(section, player, new PlaceholderReplacer());
	}

	public static ItemStack getItem(Section section, PlaceholderReplacer replacer) {
		return getItem(section, null, replacer);
	}

	/** With a player it also fills {player} and {balance}, as a real server's placeholder service does. */
	public static ItemStack getItem(Section section, Player player, PlaceholderReplacer replacer) {
		if (player != null) {
			replacer.add("player", player.getName()).add("balance", StringUtilsPaper.comma(EconomyUtils.getBalance(player.getUniqueId())));
		}
		List<String> lore = section.getStringList("lore").stream().map(line -> StringUtilsPaper.colorify(replacer.parse(line))).toList();
		return new ItemStack(section.getString("material"), section.getInt("amount", 1), StringUtilsPaper.colorify(replacer.parse(section.getString("name", ""))), lore);
	}
}
