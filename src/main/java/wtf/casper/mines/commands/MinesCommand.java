/*
 * Handles the mines command. A permitted reload re-reads the config and then the manager's cached
 * options. Any other player gets a new game menu, sized and titled from config.
 */
package wtf.casper.mines.commands;

import io.github.rysefoxx.pagination.RyseInventory;

import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import wtf.casper.amethyst.paper.utils.MenuUtil;
import wtf.casper.amethyst.paper.utils.StringUtilsPaper;
import wtf.casper.mines.Mines;
import wtf.casper.mines.menus.MinesMenu;

public class MinesCommand extends BukkitCommand {
	private final Mines plugin;

	public MinesCommand(Mines plugin) {
		super("mines");
		this.plugin = plugin;
	}

	@Override public boolean execute(@NotNull CommandSender sender, @NotNull String commandLabel, @NotNull String[] args) {
		// Reload needs exactly one argument and the permission; a player without the permission
		// who types reload falls through and gets a game menu instead.
		if (args.length == 1 && args[0].equalsIgnoreCase("reload") && sender.hasPermission("mines.reload")) {
			this.plugin.reloadConfig();
			this.plugin.getMinesManager().reload();
			sender.sendMessage("§aReloaded config!");
			return true;
		}
		if (sender instanceof Player player) {
			// menu.rows is multiplied by 9 because each inventory row holds nine slots, so 6 rows
			// gives 54 slots.
			RyseInventory inv = MenuUtil.getInventory(plugin, new MinesMenu(plugin), plugin.getYamlConfig().getInt("menu.rows") * 9, StringUtilsPaper.colorify(plugin.getYamlConfig().getString("menu.title")));
			inv.open(player);
			return true;
		}
		sender.sendMessage("§cYou must be a player to use this command.");
		return true;
	}

}
