// Small working replacement for the RyseInventory library's TimeSetting.
package io.github.rysefoxx.enums;

public enum TimeSetting {
	MILLISECONDS
}
