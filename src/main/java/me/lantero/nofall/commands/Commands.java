/*
 * Handles /nofall subcommands, chosen by the first argument without regard to case: help, reload,
 * add, remove, check and damage. A tagged player is stored in the main config as a boolean under
 * their UUID string, the same key the fall listener reads, and each tag change or damage change is
 * saved at once. Replies take their text from the messages file, with the optional prefix added
 * and '&' color codes translated.
 */
package me.lantero.nofall.commands;

import java.util.UUID;

import me.lantero.nofall.Main;
import me.lantero.nofall.utils.Text;
import me.lantero.nofall.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

	private Main plugin;

	public Commands(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		FileConfiguration c = plugin.getConfig();
		FileConfiguration m = plugin.getCustomConfig().getMessages();

		// Help shows for no argument, 'help' or '?', but only with NoFall.help; if that permission
		// is missing and there are no arguments, the next branch returns false so Bukkit prints
		// the command's usage.
		if ((args.length == 0 || args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("?"))
				&& sender.hasPermission("NoFall.help")) {

			sender.sendMessage(Utils.chat("&6---------&bNoFall&6---------"));
			sender.sendMessage(Utils.chat("&b/nofall add <player> - &3Disables fall damage"));
			sender.sendMessage(Utils.chat("&b/nofall remove <player> - &3Enables fall damage"));
			sender.sendMessage(Utils.chat("&b/nofall check <player> - &3Checks if the player has the No-Fall tag"));
			sender.sendMessage(Utils.chat("&b/nofall reload - &3Reloads the config"));
			sender.sendMessage(Utils.chat("&b/nofall damage <damage> - &3Sets the damage to players with the No-Fall tag"));
			return true;
		} else if (args.length == 0) {
			return false;
		} else if (args[0].equalsIgnoreCase("reload") && sender.hasPermission("NoFall.reload")) {
			plugin.reloadConfig();
			plugin.getCustomConfig().reloadMessages();
			sender.sendMessage(Utils.chat(Text.getPrefix(plugin) + m.getString("reload-configs")));
			return true;
			
		} else if (args[0].equalsIgnoreCase("remove") && sender.hasPermission("nofall.use")) {

			// A missing player name gets a usage hint and returns true, so Bukkit's default usage
			// text is not shown as well.
			if (args.length < 2) {
				sender.sendMessage(Utils.chat(Text.getPrefix(plugin) + "&cUsage: /nofall remove <player>"));
				return true;
			}

			// getPlayerExact finds only an online player whose full name matches, so offline
			// players cannot be tagged, untagged or checked.
			Player target = plugin.getServer().getPlayerExact(args[1]);
			if (target == null) {
				sender.sendMessage(Utils.chat(Text.getPrefix(plugin) + m.getString("unkown-player")));
				return true;
			}

			UUID uuid = target.getUniqueId();
			// A UUID that was never stored reads as false, so such a player gets the remove-fail
			// message just like one set to false.
			if (!c.getBoolean(uuid + "")) {
				sender.sendMessage(Utils.chat(Text.getPrefix(plugin)
						+ m.getString("remove-player-fail").replaceAll("%player%", target.getDisplayName())));
			} else {
				// The key is set to false rather than removed, so it stays in the saved config.
				c.set(uuid + "", false);
				plugin.saveConfig();
				sender.sendMessage(Utils.chat(Text.getPrefix(plugin)
						+ m.getString("remove-player-success").replaceAll("%player%", target.getDisplayName())));
			}

			return true;
		} else if (args[0].equalsIgnoreCase("damage")) {
			// Without nofall.damage this branch sends nothing and still returns true, so no usage
			// text appears either.
			if (sender.hasPermission("nofall.damage")) {

				if (args.length < 2) {
					sender.sendMessage(Utils.chat(Text.getPrefix(plugin) + "&cUsage: /nofall damage <amount>"));
					return true;
				}

				try {
					// For example '3' stores 3, '-1' is refused by the check below, and '2.5' or
					// 'abc' throws NumberFormatException and gets the valid-number message.
					int damage = Integer.parseInt(args[1]);

					if (damage >= 0) {
						// The listener reads custom-damage on each tagged fall; 0 means tagged
						// players take no damage at all.
						plugin.getConfig().set("custom-damage", damage);
						plugin.saveConfig();
						sender.sendMessage(Utils.chat(Text.getPrefix(plugin)
								+ m.getString("damage-change").replaceAll("%damage%", damage + "")));
					} else {
						sender.sendMessage(Utils.chat(Text.getPrefix(plugin) + m.getString("damage-lower-zero")));
						return true;
					}
				} catch (NumberFormatException e) {
					sender.sendMessage(Utils.chat(Text.getPrefix(plugin) + m.getString("damage-valid-number")));
					return true;
				}

			}
			return true;
		} else if (args[0].equalsIgnoreCase("add") && sender.hasPermission("nofall.use")) {
			if (args.length < 2) {
				sender.sendMessage(Utils.chat(Text.getPrefix(plugin) + "&cUsage: /nofall add <player>"));
				return true;
			}

			Player target = plugin.getServer().getPlayerExact(args[1]);
			if (target == null) {
				sender.sendMessage(Utils.chat(Text.getPrefix(plugin) + m.getString("unkown-player")));
				return true;
			}

			UUID uuid = target.getUniqueId();
			// Mirror of remove: a stored true means the player is already tagged, so nothing is
			// written.
			if (c.getBoolean(uuid + "")) {
				sender.sendMessage(Utils.chat(Text.getPrefix(plugin)
						+ m.getString("add-player-fail").replaceAll("%player%", target.getDisplayName())));
			} else {
				c.set(uuid + "", true);
				plugin.saveConfig();
				sender.sendMessage(Utils.chat(Text.getPrefix(plugin)
						+ m.getString("add-player-success").replaceAll("%player%", target.getDisplayName())));
			}

			return true;
		} else if (args[0].equalsIgnoreCase("check")) {
			if (sender.hasPermission("nofall.check")) {
				if (args.length < 2) {
					sender.sendMessage(Utils.chat(Text.getPrefix(plugin) + "&cUsage: /nofall check <player>"));
					return true;
				}

				Player target = plugin.getServer().getPlayerExact(args[1]);
				if (target == null) {
					sender.sendMessage(Utils.chat(Text.getPrefix(plugin) + m.getString("unkown-player")));
					return true;
				}

				UUID uuid = target.getUniqueId();
				// The two checks cover both boolean results, so once a player is found one of them
				// always replies and returns true.
				if (!c.getBoolean(uuid + "")) {
					sender.sendMessage(Utils.chat(Text.getPrefix(plugin)
							+ m.getString("check-player-without").replaceAll("%player%", target.getDisplayName())));
					return true;
				}

				if (c.getBoolean(uuid + "")) {
					sender.sendMessage(Utils.chat(Text.getPrefix(plugin)
							+ m.getString("check-player-with").replaceAll("%player%", target.getDisplayName())));
					return true;
				}
			}
		}
		// Reached for unknown subcommands, for reload, add, remove or check without their
		// permission, and for 'help' or '?' without NoFall.help; false makes Bukkit show the
		// usage.
		return false;
	}
}
