// Small working replacement for the maker's plug-in base, written from how this plug-in calls it:
// config.yml in the data folder as a BoostedYAML document, with the jar's config.yml as defaults.
package wtf.casper.amethyst.paper;

import dev.dejvokep.boostedyaml.YamlDocument;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class AmethystPlugin extends JavaPlugin {
	private YamlDocument yamlConfig;

	public YamlDocument getYamlConfig() {
		if (yamlConfig == null) {
			try {
				yamlConfig = YamlDocument.create(new File(getDataFolder(), "config.yml"), getResource("config.yml"));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return yamlConfig;
	}

	/** Writes the jar's config.yml into the data folder unless one is there. */
	public void saveDefaultConfig() {
		File file = new File(getDataFolder(), "config.yml");
		if (file.exists()) {
			return;
		}
		try (InputStream defaults = getResource("config.yml")) {
			Files.copy(defaults, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			getYamlConfig().save();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Re-reads config.yml into the same document that getYamlConfig returns. */
	public void reloadConfig() {
		try {
			getYamlConfig().reload();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
