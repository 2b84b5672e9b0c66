/*
 * Converts '&' color codes into Minecraft formatting before text is sent.
 */
package me.lantero.nofall.utils;

import org.bukkit.ChatColor;

public class Utils {

	public static String chat(String s){
		return ChatColor.translateAlternateColorCodes('&', s);
	}
}
