// Small working replacement for the maker's StringUtilsPaper: colour codes, thousands separators, messages.
package wtf.casper.amethyst.paper.utils;

import dev.dejvokep.boostedyaml.block.implementation.Section;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.bukkit.entity.Player;

public final class StringUtilsPaper {
	private StringUtilsPaper() {
	}

	/** Turns "&" colour and format codes into the "§" codes that the client shows. */
	public static String colorify(String text) {
		return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "§$1");
	}

	/** 1000 gives "1,000"; 1234.5 gives "1,234.5". */
	public static String comma(double number) {
		return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(number);
	}

	public static void sendMessage(Section config, Player player, String path, PlaceholderReplacer replacer) {
		player.sendMessage(colorify(replacer.parse(config.getString(path))));
	}
}
