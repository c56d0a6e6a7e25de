// Stand-in for the Paper API's InventoryClickEvent: who clicked which slot.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;

public record InventoryClickEvent(Player whoClicked, int slot) {
}
