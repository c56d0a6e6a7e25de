// Small working replacement for the maker's PlaceholderReplacer: fills {key} in a text.
package wtf.casper.amethyst.paper.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlaceholderReplacer {
	private final Map<String, String> values = new LinkedHashMap<>();

	public PlaceholderReplacer add(String key, String value) {
		values.put(key, value);
		return this;
	}

	public String parse(String text) {
		for (Map.Entry<String, String> entry : values.entrySet()) {
			text = text.replace("{" + entry.getKey() + "}", entry.getValue());
		}
		return text;
	}
}
