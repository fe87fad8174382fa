// Stand-in for a server that loads Bukkit plug-ins, with a console that plays the players' part.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import java.util.function.*;

import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.*;
import org.bukkit.event.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final List<Consumer<Object>> handlers = new ArrayList<>();
	private final List<LongConsumer> tasks = new ArrayList<>();
	private long ticks;
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();

	public Server() {
		// Each new Server replaces the shared instance here, whereas Bukkit's setServer refuses to
		// redefine the server once it is set.
		Bukkit.server = this;
	}

	// Loads the plug-ins named, then runs console commands.
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (String path : args) {
			server.load(new File(path));
		}
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.run(in.nextLine());
		}
	}

	// It is its own plug-in manager and scheduler.
	public Server getPluginManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(event -> {
					if (method.getParameterTypes()[0].isInstance(event)) {
						try {
							method.invoke(listener, event);
						} catch (ReflectiveOperationException e) {
							e.printStackTrace();
						}
					}
				});
			}
		}
	}

	public void callEvent(Object event) {
		handlers.forEach(handler -> handler.accept(event));
	}

	// Runs the task after delay ticks, then every period ticks.
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		long start = ticks + delay;
		tasks.add(tick -> {
			if (tick >= start && (tick - start) % period == 0) {
				task.run();
			}
		});
		// Bukkit returns a task id, or -1 when scheduling fails. This returns the number of tasks
		// registered so far, which is never -1.
		return tasks.size();
	}

	// Loads a plug-in jar or class folder; its data folder is named after it, beside it.
	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Server.class.getClassLoader());
		Map<String, String> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).newInstance();
		plugin.dataFolder = new File(file.getAbsoluteFile().getParentFile(), description.get("name"));
		plugin.onEnable();
	}

	public void run(String line) {
		String[] word = line.trim().split("\\s+");
		try {
			switch (word[0]) {
			case "join":
				players.put(word[1], new Player(word[1], world(word[2]), at(word)));
				callEvent(new PlayerJoinEvent(player(word[1])));
				break;
			case "quit":
				callEvent(new PlayerQuitEvent(player(word[1])));
				player(word[1]).getWorld().entities.remove(players.remove(word[1]));
				break;
			case "spawn":
				mob(word[1], world(word[2]), at(word));
				break;
			case "eat":
				callEvent(new PlayerItemConsumeEvent(player(word[1]), new ItemStack(Material.valueOf(word[2]))));
				break;
			case "hit":
				callEvent(new EntityDamageByEntityEvent(mob(word[2], new World("")), player(word[1])));
				break;
			case "tick":
				for (long n = Long.parseLong(word[1]); n > 0; n--, ticks++) {
					tasks.forEach(task -> task.accept(ticks));
				}
				break;
			default:
				throw new IllegalArgumentException("unknown command " + word[0]);
			}
		} catch (RuntimeException e) {
			System.out.println("error: " + e.getMessage());
		}
	}

	private World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	private static double[] at(String[] word) {
		return Arrays.stream(word, 3, 6).mapToDouble(Double::parseDouble).toArray();
	}

	private static LivingEntity mob(String type, World world, double... at) {
		EntityType t = EntityType.valueOf(type);
		return t == EntityType.ZOMBIE ? new Zombie(world, at) : new LivingEntity(t, world, at);
	}

	private Player player(String name) {
		return Objects.requireNonNull(players.get(name), "unknown player " + name);
	}
}
