/*
 * Plugin entry point: on enable it writes the default config, builds the MinesManager that reads
 * game options from that config, and then registers the mines command, which relies on the
 * manager.
 */
package wtf.casper.mines;

import wtf.casper.amethyst.paper.AmethystPlugin;
import wtf.casper.amethyst.paper.utils.CommandUtil;
import wtf.casper.mines.commands.MinesCommand;
import wtf.casper.mines.manager.MinesManager;

public final class Mines extends AmethystPlugin {
	private MinesManager minesManager;

	@Override public void onEnable() {
		this.saveDefaultConfig();
		this.saveConfig();
		this.minesManager = new MinesManager(this);
		CommandUtil.registerCommand(this, new MinesCommand(this));
	}

	@Override public void onDisable() {
	}

	public MinesManager getMinesManager() {
		return minesManager;
	}
}
