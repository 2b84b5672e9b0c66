/*
 * Plugin entry point: on enable it logs a prefixed notice to the console, binds the nofall command
 * to a Commands executor and registers the fall-damage listener. Both get this instance so they
 * can reach the main config and the messages file.
 */
package me.lantero.nofall;

import me.lantero.nofall.commands.Commands;
import me.lantero.nofall.listeners.FallDamageListener;
import me.lantero.nofall.utils.CustomConfig;
import me.lantero.nofall.utils.Text;
import me.lantero.nofall.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private ConsoleCommandSender sender = getServer().getConsoleSender();
	/**
	 * Created with the plugin itself, so the command handler and listener share one messages
	 * holder through getCustomConfig.
	 */
	private CustomConfig config = new CustomConfig(this);
	
	@Override
	public void onEnable(){
		sender.sendMessage(Utils.chat(Text.getPrefix(true) + "&aEnbaled!"));
		getCommand("nofall").setExecutor(new Commands(this));
		Bukkit.getPluginManager().registerEvents(new FallDamageListener(this), this);
	}
	
	@Override
	public void onDisable(){
		sender.sendMessage(Utils.chat(Text.getPrefix(true) + "&4Disabled!"));
	}
	
	public CustomConfig getCustomConfig() {
		return this.config;
	}
}
