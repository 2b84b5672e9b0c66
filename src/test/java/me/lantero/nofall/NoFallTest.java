/*
 * JUnit tests that run the plugin inside the stub Server. Before each test a fresh server loads
 * the plugin, two players join, and only steve gets nofall.use, so any extra permission lasts for
 * one test only. run sends a command line and returns the last message the sender got. fall fires
 * a fall of 10 and returns the health lost, so 0 means the plugin cancelled it and 10 means it did
 * not.
 */
package me.lantero.nofall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NoFallTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private Player steve;
	private Player alex;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
		server.load();
		steve = server.join("Steve");
		alex = server.join("Alex");
		steve.permissions.add("nofall.use");
	}

	// The player's last answer
	private String run(Player player, String line) {
		server.dispatch(player, line);
		// Throws if the player got no message at all, since index -1 is out of range.
		return player.messages.get(player.messages.size() - 1);
	}

	// Health lost in a fall of 10
	private double fall(Player player) throws Exception {
		double health = player.getHealth();
		server.fall(player, 10);
		return health - player.getHealth();
	}

	@Test
	public void help() {
		// The mixed case still works because the stub Player matches permissions ignoring case.
		steve.permissions.add("NoFall.help");
		for (String line : new String[] {"nofall", "nofall help", "nofall ?"}) {
			assertTrue(run(steve, line).contains("/nofall damage <damage>"));
			assertEquals("/nofall <help|add|remove|check|damage|reload>", run(alex, line));
		}
	}

	@Test
	public void add() throws Exception {
		assertTrue(run(steve, "nofall add Steve").contains("now has"));
		assertEquals(0, fall(steve), 0);
		assertEquals(10, fall(alex), 0);
		assertTrue(run(steve, "nofall add Notch").contains("not online"));
		assertTrue(run(steve, "nofall add Steve").contains("already"));
		assertTrue(run(steve, "nofall add").contains("Usage"));
		// A second Server on the same folder loads the plugin again from disk, so this checks that
		// the add was saved across a restart.
		server = new Server(folder.getRoot());
		server.load();
		assertEquals(0, fall(server.join("Steve")), 0);
		assertEquals(10, fall(server.join("Alex")), 0);
	}

	@Test
	public void remove() throws Exception {
		assertTrue(run(steve, "nofall remove Steve").contains("to remove"));
		run(steve, "nofall add Steve");
		assertTrue(run(steve, "nofall remove Steve").contains("no longer"));
		assertEquals(10, fall(steve), 0);
	}

	@Test
	public void check() {
		steve.permissions.add("nofall.check");
		assertTrue(run(steve, "nofall check Steve").contains("does not"));
		run(steve, "nofall add Steve");
		assertTrue(run(steve, "nofall check Steve").contains("Steve has"));
	}

	@Test
	public void damage() throws Exception {
		steve.permissions.add("nofall.damage");
		run(steve, "nofall add Steve");
		assertTrue(run(steve, "nofall damage 3").contains("cost 3"));
		// A rejected value must leave the cost at 3, as the fall below shows.
		assertTrue(run(steve, "nofall damage -1").contains("lower than 0"));
		assertTrue(run(steve, "nofall damage 2.5").contains("whole number"));
		assertEquals(3, fall(steve), 0);
	}

	@Test
	public void reload() throws Exception {
		steve.permissions.add("nofall.reload");
		File messages = new File(folder.getRoot(), "NoFall/messages.yml");
		// The messages file is written before the reload command, so the reply must match the new
		// reload-configs text exactly.
		Files.write(messages.toPath(), "prefix: false\nreload-configs: Reloaded\n".getBytes());
		assertEquals("Reloaded", run(steve, "nofall reload"));
	}
}
