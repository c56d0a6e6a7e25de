// Stand-in for the Paper API's JavaPlugin and its loader: reads plugin.yml, gives the plug-in its
// data folder and enables it.
package org.bukkit.plugin.java;

import dev.dejvokep.boostedyaml.YamlDocument;

import java.io.File;
import java.io.InputStream;

public abstract class JavaPlugin {
	private String name;
	private File dataFolder;

	/** Creates the class that plugin.yml names as main, with pluginsFolder/name as its data folder, and enables it. */
	public static JavaPlugin load(File pluginsFolder) throws Exception {
		YamlDocument description = YamlDocument.create(JavaPlugin.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.name = description.getString("name");
		plugin.dataFolder = new File(pluginsFolder, plugin.name);
		// Made at load; Bukkit leaves this to the plug-in.
		plugin.dataFolder.mkdirs();
		plugin.onEnable();
		return plugin;
	}

	public String getName() {
		return name;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
