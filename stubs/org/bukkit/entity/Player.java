// Stand-in for the Paper API's Player: prints what it is sent and hears, and holds the menu it has open.
package org.bukkit.entity;

import io.github.rysefoxx.pagination.RyseInventory;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.SoundCategory;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class Player implements CommandSender {
	private final String name;
	private final UUID uniqueId = UUID.randomUUID();
	private final Set<String> permissions;
	private RyseInventory openInventory;

	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = Set.of(permissions);
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public Location getLocation() {
		return new Location(0, 64, 0);
	}

	@Override public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public void playSound(Location location, String sound, SoundCategory category, float volume, float pitch) {
		// Prints only; location and category are ignored, unlike Paper, which plays the sound
		// there.
		System.out.println("[" + name + "] hears " + sound + " (volume " + volume + ", pitch " + pitch + ")");
	}

	public RyseInventory getOpenInventory() {
		return openInventory;
	}

	public void setOpenInventory(RyseInventory inventory) {
		this.openInventory = inventory;
	}

	public void click(int slot) {
		if (openInventory != null) {
			openInventory.click(this, slot);
		}
	}

	/** Closes the open menu, which runs that menu's close. */
	public void closeInventory(InventoryCloseEvent.Reason reason) {
		// The reason is ignored, unlike Paper, which passes it to the InventoryCloseEvent it
		// fires.
		RyseInventory closed = openInventory;
		openInventory = null;
		if (closed != null) {
			closed.close(this);
		}
	}
}
