/*
 * Tests the Viruses plug-in and its WELL512 generator. The first test loads the plug-in and places
 * six players one block apart in world w, plus carol, who quits at once. It then runs twenty
 * million ticks and sorts each captured console line by whether its player had already been told
 * he was sick. The second test checks that, for several seeds, WELL512 draws stay in range and are
 * not all the same.
 */
package com.gmail.s.birchyboy.Viruses;

import static org.junit.Assert.*;

import java.io.*;
import java.util.*;

import org.bukkit.Server;
import org.junit.Test;

public class VirusesTest {
    @Test
    public void sickPlayersCoughSneezeAndInfectNeighbours() throws Exception {
        Server server = new Server();
        server.load(new File("target/classes"));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(buffer));
        for (int x = 0; x < 6; x++) {
            server.run("join p" + x + " w " + x + " 64 0");
        }
        server.run("join carol w 0 64 1");
        // Quitting removes carol from her world's entity list, so no message may ever reach her.
        server.run("quit carol");
        server.run("tick 20000000");
        System.setOut(out);
        // Whether a player coughed or sneezed after, or before, he was told he felt sick.
        Set<String> told = new HashSet<>();
        boolean after = false, before = false;
        for (String line : buffer.toString().split("\n")) {
            // Messages have the form "to NAME: text", so the name runs from index 3 up to the
            // colon.
            String player = line.substring(3, line.indexOf(':'));
            assertNotEquals("carol", player);
            if (line.endsWith("sick!")) {
                told.add(player);
            } else if (told.contains(player)) {
                after = true;
            } else {
                before = true;
            }
        }
        // At least one player must be told he is sick. Also, some cough or sneeze must follow that
        // message and some must come before it; a player who is never told counts as before.
        assertTrue(!told.isEmpty() && after && before);
    }

    @Test
    public void well512DrawsVaryAndStayInRange() {
        for (int seed : new int[] {0, -1, 32767, 12345}) {
            WELL512 generator = new WELL512(seed);
            Set<Integer> draws = new HashSet<>();
            for (int i = 0; i < 100; i++) {
                double d = generator.nextDouble();
                int n = generator.nextInt(16);
                // The double must fall in [0, 1) and the int in [0, 16).
                assertTrue(d >= 0 && d < 1 && n >= 0 && n < 16);
                draws.add(n);
            }
            // For each seed, 100 draws must give more than one distinct int.
            assertTrue(draws.size() > 1);
        }
    }
}
