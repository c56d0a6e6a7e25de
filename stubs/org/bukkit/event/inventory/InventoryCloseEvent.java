// Stand-in for the Paper API's InventoryCloseEvent, for its reasons.
package org.bukkit.event.inventory;

public class InventoryCloseEvent {
	public enum Reason {
		PLAYER, PLUGIN
	}
}
