/*
 * Caches game options from the config: the payout multiplier for each level, how many TNT mines a
 * board starts with, and the maximum bet. reload replaces all of them.
 */
package wtf.casper.mines.manager;

import java.util.ArrayList;
import java.util.List;

import wtf.casper.mines.Mines;

public class MinesManager {
	private final List<Double> multipliers = new ArrayList<>();
	private final Mines plugin;
	private int startingTnT;
	private double betMax;

	public MinesManager(Mines plugin) {
		this.plugin = plugin;
		reload();
	}

	public void reload() {
		// Clearing first stops repeated reloads from stacking duplicate multipliers onto the list.
		multipliers.clear();
		multipliers.addAll(plugin.getYamlConfig().getDoubleList("options.multipliers"));
		startingTnT = plugin.getYamlConfig().getInt("options.startingTnt");
		betMax = plugin.getYamlConfig().getDouble("options.maxBet");
	}

	public double getMultiplier(int level) {
		// Out-of-range levels, such as the -1 a round starts at, give a multiplier of 1, which
		// leaves the bet unchanged.
		if (level < 0 || level >= multipliers.size()) {
			return 1;
		}
		return multipliers.get(level);
	}

	public List<Double> getMultipliers() {
		return multipliers;
	}

	public Mines getPlugin() {
		return plugin;
	}

	public int getStartingTnT() {
		return startingTnT;
	}

	public double getBetMax() {
		return betMax;
	}
}
