// Small working replacement for the RyseInventory library's InventoryContents: the items an open menu shows.
package io.github.rysefoxx.pagination;

import io.github.rysefoxx.content.IntelligentItem;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class InventoryContents {
	private final SortedMap<Integer, IntelligentItem> items = new TreeMap<>();
	private final Pagination pagination;

	public InventoryContents(RyseInventory inventory) {
		this.pagination = new Pagination(inventory);
	}

	public Pagination pagination() {
		return pagination;
	}

	public void updateOrSet(int slot, IntelligentItem item) {
		items.put(slot, item);
	}

	public void updateOrSet(List<Integer> slots, IntelligentItem item) {
		slots.forEach(slot -> updateOrSet(slot, item));
	}

	public SortedMap<Integer, IntelligentItem> items() {
		return items;
	}
}
