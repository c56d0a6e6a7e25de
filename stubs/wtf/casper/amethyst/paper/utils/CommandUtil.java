// Small working replacement for the maker's CommandUtil: registers a command in the server's command map.
package wtf.casper.amethyst.paper.utils;

import org.bukkit.Bukkit;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.plugin.java.JavaPlugin;

public final class CommandUtil {
	private CommandUtil() {
	}

	public static void registerCommand(JavaPlugin plugin, BukkitCommand command) {
		Bukkit.getCommandMap().register(plugin.getName(), command);
	}
}
