/*
 * Drives the Sickness plug-in through the Server console and compares what it prints. Each test
 * writes a config.yml with a World setting, loads the compiled plug-in from target/classes and has
 * alice join the nether. The run helper captures standard output while commands execute, so the
 * potion effects that Player prints become strings to compare. JUnit makes a new instance for each
 * test, so each test gets a fresh Server.
 */
package com.gmail.s.birchyboy.Sickness;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.Server;
import org.junit.Test;

public class SicknessTest {
	private static final String FISH = "SLOW 2400 2\nPOISON 2400 0\n";
	private final Server server = new Server();

	// Loads Sickness from target/classes with this World setting; alice joins the nether.
	private void start(String world) throws Exception {
		Files.createDirectories(Paths.get("target/Sickness"));
		// The file must exist before load, because the config is read only once. The server names
		// the data folder after the plug-in and puts it beside target/classes, so this path is
		// where the plug-in looks.
		Files.write(Paths.get("target/Sickness/config.yml"), ("World: '" + world + "'").getBytes());
		server.load(new File("target/classes"));
		server.run("join alice nether 0 64 0");
	}

	// What the console prints for these lines, less "alice gets ".
	private String run(String... lines) {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Output is redirected only while the commands run. Restoring it below matters, or JUnit's
		// own output would be swallowed too.
		System.setOut(new PrintStream(buffer));
		Arrays.stream(lines).forEach(server::run);
		System.setOut(out);
		return buffer.toString().replace("alice gets ", "");
	}

	@Test
	public void rawFoodGivesItsEffects() throws Exception {
		start("");
		assertEquals(FISH, run("eat alice RAW_FISH"));
		assertEquals("SLOW 2400 2\nPOISON 2400 2\nSLOW_DIGGING 2400 0\nHUNGER 2400 1\nHARM 4 0\n",
				run("eat alice ROTTEN_FLESH"));
		assertEquals("HUNGER 1200 0\nHARM 3 0\nSLOW 2400 1\nPOISON 2400 1\n", run("eat alice RAW_BEEF"));
		// Bread has no effects, so nothing is printed.
		assertEquals("", run("eat alice BREAD"));
	}

	@Test
	public void worldSettingLimitsFoodToThatWorld() throws Exception {
		start("nether");
		// Bob is in "world" and not in the nether, so only alice's meal prints, and FISH appears
		// once.
		assertEquals(FISH, run("join bob world 0 64 0", "eat bob RAW_FISH", "eat alice RAW_FISH"));
	}

	@Test
	public void aboutThirtyOnePercentOfZombieHitsInfect() throws Exception {
		start("");
		Map<String, Integer> outcomes = new HashMap<>();
		for (int i = 0; i < 4000; i++) {
			outcomes.merge(run("hit alice ZOMBIE"), 1, Integer::sum);
		}
		int both = outcomes.get("SLOW 300 0\nPOISON 300 0\n");
		// Out of 4000 hits, 2620 to 2900 print nothing, which is 65.5% to 72.5%. So roughly 27.5%
		// to 34.5% of hits infect, and 10 to 70 of them give both effects.
		assertTrue(outcomes.get("") > 2620 && outcomes.get("") < 2900 && both > 10 && both < 70);
		// There are three outcomes: nothing, both effects, and one other output that is not
		// checked by value.
		assertEquals(3, outcomes.size());
		assertEquals("", run("hit alice PIG"));
	}
}
