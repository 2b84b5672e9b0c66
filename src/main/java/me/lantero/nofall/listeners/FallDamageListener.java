/*
 * Replaces vanilla fall damage for tagged players: when the player's UUID key in the main config
 * is true, the fall event is cancelled, END_ROD particles appear at their location, and the
 * custom-damage amount is dealt instead if above zero. Untagged players and other damage causes
 * pass through unchanged.
 */
package me.lantero.nofall.listeners;

import me.lantero.nofall.Main;

import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class FallDamageListener implements Listener {

	private Main plugin;

	public FallDamageListener(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onFall(EntityDamageEvent e) {
		if (e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			if (e.getCause() == EntityDamageEvent.DamageCause.FALL) {
				// Tagged players are stored in the config under their UUID
				boolean hasNoFall = plugin.getConfig().getBoolean(p.getUniqueId() + "");
				if (hasNoFall) {
					p.getLocation().getWorld().spawnParticle(Particle.END_ROD, p.getLocation(), 25, 0.1, 0.6, 0.1, 0.07);
					
					int damage = plugin.getConfig().getInt("custom-damage");
					// A value of 0, or a missing key that reads as 0, leaves the fall fully
					// cancelled.
					if (damage > 0) {
						p.damage(damage);
					}
					// Cancelling drops the original fall damage whatever its size, so the height
					// fallen no longer matters.
					e.setCancelled(true);
				}
			}
		}
	}
}
