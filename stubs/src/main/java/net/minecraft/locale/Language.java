// Stand-in for Minecraft's Language: the en_us table.
package net.minecraft.locale;

import java.util.Map;

public class Language {
	private static Language instance = new Language(Map.of());
	private final Map<String, String> table;

	public Language(Map<String, String> table) { this.table = table; }
	public static Language getInstance() { return instance; }
	public static void inject(Language language) { instance = language; }
	/**
	 * Without an entry, container.inventory gives Inventory; Minecraft would give the fallback.
	 */
	public String getOrDefault(String key, String fallback) { return table.getOrDefault(key, key.equals("container.inventory") ? "Inventory" : fallback); }
}
