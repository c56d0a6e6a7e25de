// Stand-in for the Paper server's command map: the registered commands, run by a typed command line.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.defaults.BukkitCommand;

public class CommandMap {
	private final Map<String, BukkitCommand> commands = new HashMap<>();

	public boolean register(String fallbackPrefix, BukkitCommand command) {
		commands.put(command.getName(), command);
		commands.put(fallbackPrefix.toLowerCase() + ":" + command.getName(), command);
		return true;
	}

	public boolean dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		BukkitCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			// Replies itself; Bukkit's map only returns false, leaving the reply to the server.
			sender.sendMessage("Unknown command.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
