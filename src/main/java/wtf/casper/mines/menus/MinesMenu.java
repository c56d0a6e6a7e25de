/*
 * Plays one mines round. The constructor hides a fixed number of TNT among the configured slots,
 * init draws the layout, bet controls and board, and tile clicks drive the game. The first
 * qualifying click charges the bet and locks the bet buttons. Each safe reveal raises the level
 * and with it the multiplier, while a TNT reveal exposes every tile and ends the round. Clicking
 * the earnings item, running out of multipliers or closing the inventory pays the bet times the
 * current multiplier, guarded by canContinue and hasStarted. All round state lives in the
 * instance.
 */
package wtf.casper.mines.menus;

import dev.dejvokep.boostedyaml.block.implementation.Section;

import io.github.rysefoxx.content.IntelligentItem;
import io.github.rysefoxx.content.InventoryProvider;
import io.github.rysefoxx.enums.TimeSetting;
import io.github.rysefoxx.pagination.InventoryContents;
import io.github.rysefoxx.pagination.RyseInventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.SoundCategory;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;

import wtf.casper.amethyst.core.utils.RandomCollection;
import wtf.casper.amethyst.paper.utils.EconomyUtils;
import wtf.casper.amethyst.paper.utils.ItemConfigUtils;
import wtf.casper.amethyst.paper.utils.MenuUtil;
import wtf.casper.amethyst.paper.utils.PlaceholderReplacer;
import wtf.casper.amethyst.paper.utils.RunnableUtil;
import wtf.casper.amethyst.paper.utils.StringUtilsPaper;
import wtf.casper.mines.Mines;

public class MinesMenu implements InventoryProvider {
	private final Mines plugin;
	/**
	 * Maps each configured slot to whether it holds TNT; it is filled once in the constructor and
	 * never reshuffled.
	 */
	private final HashMap<Integer, Boolean> minesField = new HashMap<>();
	/**
	 * Slots revealed so far; after a loss it is filled with every slot so the whole board shows.
	 */
	private final List<Integer> clickedSlots = new ArrayList<>();
	private final Section sounds;
	/**
	 * Cleared when the round ends by loss or cash-out; it blocks further tile clicks and stops
	 * withdraw from paying again.
	 */
	private boolean canContinue = true;
	/**
	 * Set by the first charged click; from then on the bet buttons ignore clicks and closing the
	 * menu pays out.
	 */
	private boolean hasStarted = false;
	private double currentBet = 0;
	private double initialBet = 0;
	/**
	 * Index into the multiplier list for the safe tiles revealed so far; -1 means none, which the
	 * manager maps to a multiplier of 1.
	 */
	private int currentLevel = -1;

	public MinesMenu(Mines plugin) {
		this.plugin = plugin;
		// Every slot gets equal weight 1.0, so each draw is uniform over the configured slots.
		RandomCollection<Integer> tntSelector = new RandomCollection<>();
		final List<Integer> slots = plugin.getYamlConfig().getIntList("menu.tntSlots");
		for (Integer slot : slots) {
			tntSelector.add(1.0D, slot);
		}
		// Redraws until an unused slot comes up, so startingTnt distinct mines are placed; this
		// requires startingTnt to be no larger than the number of tntSlots.
		for (int i = 0; i < plugin.getMinesManager().getStartingTnT(); i++) {
			Integer slot = tntSelector.next();
			while (minesField.containsKey(slot)) {
				slot = tntSelector.next();
			}
			minesField.put(slot, true);
		}
		// The remaining slots are marked safe, so every configured slot appears in the field map.
		for (Integer slot : slots) {
			if (minesField.containsKey(slot)) {
				continue;
			}
			minesField.put(slot, false);
		}
		sounds = plugin.getYamlConfig().getSection("sounds");
	}
	/**
	 * Same board setup as the other constructor, but it starts with a bet already chosen, as when
	 * returning from the bet editor.
	 */
	public MinesMenu(Mines plugin, double currentBet) {
		this.plugin = plugin;
		RandomCollection<Integer> tntSelector = new RandomCollection<>();
		final List<Integer> slots = plugin.getYamlConfig().getIntList("menu.tntSlots");
		for (Integer slot : slots) {
			tntSelector.add(1.0D, slot);
		}
		for (int i = 0; i < plugin.getMinesManager().getStartingTnT(); i++) {
			Integer slot = tntSelector.next();
			while (minesField.containsKey(slot)) {
				slot = tntSelector.next();
			}
			minesField.put(slot, true);
		}
		for (Integer slot : slots) {
			if (minesField.containsKey(slot)) {
				continue;
			}
			minesField.put(slot, false);
		}
		this.currentBet = currentBet;
		sounds = plugin.getYamlConfig().getSection("sounds");
	}

	@Override public void init(Player player, InventoryContents contents) {
		contents.pagination().inventory().updatePeriod(100, TimeSetting.MILLISECONDS);
		// Draws each menu entry that has material and slots as decoration. Scalar keys such as
		// rows and title give no section and are skipped. The special items placed below overwrite
		// any shared slots.
		for (Object key : plugin.getYamlConfig().getSection("menu").getKeys()) {
			Section section = plugin.getYamlConfig().getSection("menu." + key);
			if (section == null) {
				continue;
			}
			if (!section.contains("material") || !section.contains("slots")) {
				continue;
			}
			contents.updateOrSet(section.getIntList("slots"), IntelligentItem.empty(ItemConfigUtils.getItem(section)));
		}

		// Item to deduct from bet
		Section section = plugin.getYamlConfig().getSection("menu.specialItems.deductFromBet");
		// Both bet buttons ignore clicks once the round has started. Otherwise they pass the
		// current bet to a bet editor, and closing that editor opens a new board.
		contents.updateOrSet(section.getIntList("slots"), IntelligentItem.of(ItemConfigUtils.getItem(section), event -> {
			if (hasStarted) {
				return;
			}
			RunnableUtil.runSync(r -> MenuUtil.getInventory(plugin, new ChangeBalanceMenu(plugin, currentBet, false), plugin.getYamlConfig().getInt("removeMenu.rows") * 9, StringUtilsPaper.colorify(plugin.getYamlConfig().getString("removeMenu.title").replace("{amount}", StringUtilsPaper.comma(currentBet)))).open(player));
		}));

		// Item to add to bet
		section = plugin.getYamlConfig().getSection("menu.specialItems.addToBet");
		contents.updateOrSet(section.getIntList("slots"), IntelligentItem.of(ItemConfigUtils.getItem(section), event -> {
			if (hasStarted) {
				return;
			}
			RunnableUtil.runSync(r -> MenuUtil.getInventory(plugin, new ChangeBalanceMenu(plugin, currentBet, true), plugin.getYamlConfig().getInt("addMenu.rows") * 9, StringUtilsPaper.colorify(plugin.getYamlConfig().getString("addMenu.title").replace("{amount}", StringUtilsPaper.comma(currentBet)))).open(player));
		}));

		// Item for player balance
		section = plugin.getYamlConfig().getSection("menu.specialItems.playerBalance");
		contents.updateOrSet(section.getIntList("slots"), IntelligentItem.empty(ItemConfigUtils.getItem(section, player)));

		// Item for tnt on board
		section = plugin.getYamlConfig().getSection("menu.specialItems.tntOnBoard");
		PlaceholderReplacer replacer = new PlaceholderReplacer();
		// Shows the configured mine count, which stays fixed for the whole round.
		replacer.add("amount", plugin.getMinesManager().getStartingTnT() + "");
		contents.updateOrSet(section.getIntList("slots"), IntelligentItem.empty(ItemConfigUtils.getItem(section, player, replacer)));

		// updateTotalBet also redraws the board, so the field is drawn twice here.
		updateTotalBet(contents, player);
		updateEarnings(contents, player);
		updateGameField(contents, player);

	}


	@Override public void close(Player player, RyseInventory inventory) {
		withdraw(player);
	}

	private void updateGameField(InventoryContents contents, Player player) {
		// With L multipliers, once currentLevel+1 reaches L there is no next reward to offer, so
		// the round pays out. For example, 3 multipliers at level 2 triggers withdraw. An empty
		// list triggers this at once, but withdraw does nothing before the round starts.
		if (plugin.getMinesManager().getMultipliers().size() <= currentLevel + 1) {
			withdraw(player);
			return;
		}
		minesField.forEach((slot, isBomb) -> {

			PlaceholderReplacer replacer = new PlaceholderReplacer();
			// Hidden tiles advertise what the next safe reveal would pay: the bet times the next
			// level's multiplier.
			replacer.add("reward", StringUtilsPaper.comma(currentBet * plugin.getMinesManager().getMultiplier(currentLevel + 1)));
			if (!clickedSlots.contains(slot)) {
				contents.updateOrSet(slot, IntelligentItem.of(ItemConfigUtils.getItem(plugin.getYamlConfig().getSection("menu.specialItems.unknownItem"), replacer), event -> {
					// Clicks are ignored after the round ends, when no bet is set, or when the
					// player can't afford the bet on a round that hasn't started.
					if (!canContinue) {
						return;
					}
					if (currentBet <= 0) {
						return;
					}
					if (!hasStarted && !EconomyUtils.hasBalance(player.getUniqueId(), currentBet)) {
						return;
					}
					// click charges the bet on the first reveal and records the slot before the
					// outcome is acted on.
					click(slot, contents, player);
					if (isBomb) {
						// Marking every slot as clicked makes the redraw reveal the whole board.
						clickedSlots.addAll(minesField.keySet());
						updateGameField(contents, player);
						player.playSound(player.getLocation(), sounds.getString("lost.id", "minecraft:block.amethyst_block.hit"), SoundCategory.RECORDS, sounds.getFloat("lost.volume", 1F), sounds.getFloat("lost.pitch", 1F));
						canContinue = false;
						return;
					}
					// If the level has already run past the multiplier list, the round pays out
					// instead of advancing.
					if (plugin.getMinesManager().getMultipliers().size() <= currentLevel) {
						withdraw(player);
						canContinue = false;
						return;
					}
					// Advancing the level raises both the shown earnings and the reward offered on
					// the remaining tiles; the redraw then pays out if the new level is the last
					// one.
					currentLevel++;
					player.playSound(player.getLocation(), sounds.getString("continue.id", "minecraft:block.amethyst_block.hit"), SoundCategory.RECORDS, sounds.getFloat("continue.volume", 1F), sounds.getFloat("continue.pitch", 1F));
					updateEarnings(contents, player);
					updateGameField(contents, player);
				}));
				return;
			}
			// Revealed tiles show as bomb or safe and are no longer clickable.
			if (isBomb) {
				contents.updateOrSet(slot, IntelligentItem.empty(ItemConfigUtils.getItem(plugin.getYamlConfig().getSection("menu.specialItems.bombItem"))));
				return;
			}
			contents.updateOrSet(slot, IntelligentItem.empty(ItemConfigUtils.getItem(plugin.getYamlConfig().getSection("menu.specialItems.safeItem"))));
		});
	}

	private void click(int slot, InventoryContents contents, Player player) {
		// The stake is charged only once, on the first reveal, after checking the balance again
		// right before taking it.
		if (!hasStarted) {
			if (!EconomyUtils.hasBalance(player.getUniqueId(), currentBet)) {
				return;
			}
			hasStarted = true;
			initialBet = currentBet;
			// Both bet buttons are replaced with inert items so the stake can't change mid-round.
			contents.updateOrSet(plugin.getYamlConfig().getIntList("menu.specialItems.deductFromBet.slots"), IntelligentItem.empty(ItemConfigUtils.getItem(plugin.getYamlConfig().getSection("menu.specialItems.replaceBets"))));
			contents.updateOrSet(plugin.getYamlConfig().getIntList("menu.specialItems.addToBet.slots"), IntelligentItem.empty(ItemConfigUtils.getItem(plugin.getYamlConfig().getSection("menu.specialItems.replaceBets"))));
			EconomyUtils.takeBalance(player.getUniqueId(), currentBet);
		}
		clickedSlots.add(slot);
	}

	private void updateTotalBet(InventoryContents contents, Player player) {
		Section section = plugin.getYamlConfig().getSection("menu.specialItems.totalBet");
		PlaceholderReplacer replacer = new PlaceholderReplacer();
		replacer.add("amount", StringUtilsPaper.comma(currentBet));
		contents.updateOrSet(section.getIntList("slots"), IntelligentItem.empty(ItemConfigUtils.getItem(section, replacer)));
		updateGameField(contents, player);
	}

	private void updateEarnings(InventoryContents contents, Player player) {
		Section section = plugin.getYamlConfig().getSection("menu.specialItems.earnings");
		PlaceholderReplacer replacer = new PlaceholderReplacer();
		// The reward is the bet times the current level's multiplier, and profit subtracts the
		// stake. A bet of 100 at multiplier 1.5 shows a reward of 150 and a profit of 50; at level
		// -1 the multiplier is 1, so profit shows 0.
		replacer.add("reward", StringUtilsPaper.comma(currentBet * plugin.getMinesManager().getMultiplier(currentLevel)));
		replacer.add("profit", StringUtilsPaper.comma(currentBet * plugin.getMinesManager().getMultiplier(currentLevel) - currentBet));
		contents.updateOrSet(section.getIntList("slots"), IntelligentItem.of(ItemConfigUtils.getItem(section, replacer), event -> {
			// Before the first reveal there is nothing to cash out, and the round stays playable.
			if (!hasStarted) {
				return;
			}
			withdraw(player);
			canContinue = false;
		}));
	}

	private void withdraw(Player player) {
		// Pays at most once per round and only after the stake was taken. The closeInventory call
		// below triggers close, which comes back here and returns because canContinue is false by
		// then.
		if (!canContinue || !hasStarted) {
			return;
		}
		PlaceholderReplacer replacer = new PlaceholderReplacer();
		// For example, a bet of 200 at a level with multiplier 2.0 pays 400, which includes the
		// returned stake.
		double rewardMoney = currentBet * plugin.getMinesManager().getMultiplier(currentLevel);
		replacer.add("reward", StringUtilsPaper.comma(rewardMoney));
		EconomyUtils.giveBalance(player.getUniqueId(), rewardMoney);
		StringUtilsPaper.sendMessage(plugin.getYamlConfig(), player, "messages.withdraw", replacer);
		canContinue = false;
		player.closeInventory(InventoryCloseEvent.Reason.PLUGIN);
	}


}
