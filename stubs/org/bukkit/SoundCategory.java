// Stand-in for the Paper API's SoundCategory.
package org.bukkit;

public enum SoundCategory {
	RECORDS
}
