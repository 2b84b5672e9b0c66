/*
 * Builds the colored chat prefix: one overload follows the messages file's prefix flag, the other
 * a boolean from the caller.
 */
package me.lantero.nofall.utils;

import me.lantero.nofall.Main;

public class Text {

	public static String getPrefix(Main plugin) {
		if (plugin.getCustomConfig().getMessages().getBoolean("prefix")) {
			return Utils.chat("&8[&6No-Fall&8] ");
		}
		return "";
	}

	public static String getPrefix(boolean auto) {
		if (auto) {
			return Utils.chat("&8[&6No-Fall&8] ");
		}
		return "";
	}
}
