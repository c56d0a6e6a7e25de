/*
 * Menu that raises or lowers a pending bet before a mines round starts. init fills the addMenu or
 * removeMenu layout depending on the flag. Each configured button with a money value changes the
 * amount and reopens a new menu of the same kind showing the new total. Closing the menu builds a
 * new mines board that carries the current amount as its bet, which is how the edited value gets
 * back to the game.
 */
package wtf.casper.mines.menus;

import dev.dejvokep.boostedyaml.block.implementation.Section;

import io.github.rysefoxx.content.IntelligentItem;
import io.github.rysefoxx.content.InventoryProvider;
import io.github.rysefoxx.pagination.InventoryContents;
import io.github.rysefoxx.pagination.RyseInventory;

import org.bukkit.entity.Player;

import wtf.casper.amethyst.paper.utils.EconomyUtils;
import wtf.casper.amethyst.paper.utils.ItemConfigUtils;
import wtf.casper.amethyst.paper.utils.MenuUtil;
import wtf.casper.amethyst.paper.utils.RunnableUtil;
import wtf.casper.amethyst.paper.utils.StringUtilsPaper;
import wtf.casper.mines.Mines;

public class ChangeBalanceMenu implements InventoryProvider {
	private final Mines plugin;
	/**
	 * Picks which config section, addMenu or removeMenu, supplies the layout, title and button
	 * behaviour.
	 */
	private final boolean isAdding;
	/**
	 * The bet being edited; it is mutable because button handlers change it before opening a new
	 * menu with the new value.
	 */
	private double amount;

	public ChangeBalanceMenu(Mines plugin, double amount, boolean isAdding) {
		this.plugin = plugin;
		this.amount = amount;
		this.isAdding = isAdding;
	}

	@Override public void init(Player player, InventoryContents inventoryContents) {
		if (isAdding) {
			adding(player, inventoryContents);
			return;
		}
		removing(player, inventoryContents);
	}

	@Override public void close(Player player, RyseInventory inventory) {
		// Runs on the main thread and opens a freshly built board rather than an old one, so mine
		// placement is drawn anew with the edited bet.
		RunnableUtil.runSync(r -> MenuUtil.getInventory(plugin, new MinesMenu(plugin, amount), plugin.getYamlConfig().getInt("menu.rows") * 9, StringUtilsPaper.colorify(plugin.getYamlConfig().getString("menu.title"))).open(player));
	}


	private void adding(Player player, InventoryContents contents) {
		for (Object key : plugin.getYamlConfig().getSection("addMenu").getKeys()) {
			Section section = plugin.getYamlConfig().getSection("addMenu." + key);
			if (section == null) {
				continue;
			}
			if (!section.contains("material") || !section.contains("slots")) {
				continue;
			}
			for (Integer slot : section.getIntList("slots")) {
				// Entries without money are shown as inert decoration; entries without material or
				// slots were already skipped above.
				if (!section.contains("money")) {
					contents.updateOrSet(slot, IntelligentItem.empty(ItemConfigUtils.getItem(section)));
					continue;
				}
				contents.updateOrSet(slot, IntelligentItem.of(ItemConfigUtils.getItem(section), e -> {
					// Once the amount has reached the configured maximum, further additions do
					// nothing.
					if (amount >= plugin.getMinesManager().getBetMax()) {
						return;
					}
					double money = section.getDouble("money");
					// An addition that would reach or pass the cap clamps to the maximum, but only
					// if the player can afford the whole maximum. For example, with max 1000,
					// amount 900 and a 250 button, the amount becomes 1000.
					if (amount + money >= plugin.getMinesManager().getBetMax()) {
						if (!EconomyUtils.hasBalance(player.getUniqueId(), plugin.getMinesManager().getBetMax())) {
							return;
						}
						amount = plugin.getMinesManager().getBetMax();
						RunnableUtil.runSync(r -> MenuUtil.getInventory(plugin, new ChangeBalanceMenu(plugin, amount, true), plugin.getYamlConfig().getInt("addMenu.rows") * 9, StringUtilsPaper.colorify(plugin.getYamlConfig().getString("addMenu.title").replace("{amount}", StringUtilsPaper.comma(amount)))).open(player));
						return;
					}
					// This only checks the balance; the money is taken in MinesMenu.click when the
					// first tile is revealed.
					if (!EconomyUtils.hasBalance(player.getUniqueId(), amount + money)) {
						return;
					}
					amount += money;
					RunnableUtil.runSync(r -> MenuUtil.getInventory(plugin, new ChangeBalanceMenu(plugin, amount, true), plugin.getYamlConfig().getInt("addMenu.rows") * 9, StringUtilsPaper.colorify(plugin.getYamlConfig().getString("addMenu.title").replace("{amount}", StringUtilsPaper.comma(amount)))).open(player));
				}));
			}
		}
	}

	private void removing(Player player, InventoryContents contents) {
		for (Object key : plugin.getYamlConfig().getSection("removeMenu").getKeys()) {
			Section section = plugin.getYamlConfig().getSection("removeMenu." + key);
			if (section == null) {
				continue;
			}
			if (!section.contains("material") || !section.contains("slots")) {
				continue;
			}
			for (Integer slot : section.getIntList("slots")) {
				if (!section.contains("money")) {
					contents.updateOrSet(slot, IntelligentItem.empty(ItemConfigUtils.getItem(section)));
					continue;
				}
				contents.updateOrSet(slot, IntelligentItem.of(ItemConfigUtils.getItem(section), e -> {
					// There is nothing to remove from a zero bet.
					if (amount == 0) {
						return;
					}
					double money = section.getDouble("money");
					// Removals that would reach or go below zero floor at zero, so amount 50 minus
					// a 100 button gives 0, not -50.
					if (amount - money <= 0) {
						amount = 0;
						RunnableUtil.runSync(r -> MenuUtil.getInventory(plugin, new ChangeBalanceMenu(plugin, amount, false), plugin.getYamlConfig().getInt("removeMenu.rows") * 9, StringUtilsPaper.colorify(plugin.getYamlConfig().getString("removeMenu.title").replace("{amount}", StringUtilsPaper.comma(amount)))).open(player));
						return;
					}
					amount -= money;
					RunnableUtil.runSync(r -> MenuUtil.getInventory(plugin, new ChangeBalanceMenu(plugin, amount, false), plugin.getYamlConfig().getInt("removeMenu.rows") * 9, StringUtilsPaper.colorify(plugin.getYamlConfig().getString("removeMenu.title").replace("{amount}", StringUtilsPaper.comma(amount)))).open(player));
				}));
			}

		}
	}
}
