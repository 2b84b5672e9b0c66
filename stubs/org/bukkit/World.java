// Stand-in for the Bukkit API.
package org.bukkit;

public class World {

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
			double offsetZ, double extra) {
		// Only prints; the location, offsets and extra value are ignored.
		System.out.println("Spawned " + count + " " + particle);
	}
}
