// Small working replacement for the RyseInventory library's RyseInventory: a menu of a provider, a size
// and a title that a player opens, clicks and closes.
package io.github.rysefoxx.pagination;

import io.github.rysefoxx.content.IntelligentItem;
import io.github.rysefoxx.content.InventoryProvider;
import io.github.rysefoxx.enums.TimeSetting;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class RyseInventory {
	private final InventoryProvider provider;
	private final int size;
	private final String title;
	private InventoryContents contents;
	private long updatePeriod;
	private TimeSetting updateTimeSetting;

	public RyseInventory(InventoryProvider provider, int size, String title) {
		this.provider = provider;
		this.size = size;
		this.title = title;
	}

	/** Shows new contents filled by the provider; a menu the player had open is replaced without its close. */
	public void open(Player player) {
		contents = new InventoryContents(this);
		player.setOpenInventory(this);
		provider.init(player, contents);
	}

	public void click(Player player, int slot) {
		IntelligentItem item = contents.items().get(slot);
		if (item != null) {
			item.clickHandler().accept(new InventoryClickEvent(player, slot));
		}
	}

	public void close(Player player) {
		provider.close(player, this);
	}

	/** Kept only: this replacement shows each change at once. */
	public void updatePeriod(long period, TimeSetting timeSetting) {
		this.updatePeriod = period;
		this.updateTimeSetting = timeSetting;
	}

	public int getSize() {
		return size;
	}

	public String getTitle() {
		return title;
	}

	public InventoryContents getContents() {
		return contents;
	}
}
