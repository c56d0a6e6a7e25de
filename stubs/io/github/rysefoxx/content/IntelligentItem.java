// Small working replacement for the RyseInventory library's IntelligentItem: an item and what a click on it does.
package io.github.rysefoxx.content;

import java.util.function.Consumer;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public record IntelligentItem(ItemStack itemStack, Consumer<InventoryClickEvent> clickHandler) {
	/** Shown only; clicks on it do nothing. */
	public static IntelligentItem empty(ItemStack itemStack) {
		return new IntelligentItem(itemStack, event -> {
		});
	}

	public static IntelligentItem of(ItemStack itemStack, Consumer<InventoryClickEvent> clickHandler) {
		return new IntelligentItem(itemStack, clickHandler);
	}
}
