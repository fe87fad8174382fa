// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.Entity;

public class World {
	/**
	 * Bukkit's World has no such public list; its entities are read through getEntities.
	 */
	public final List<Entity> entities = new ArrayList<>();
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
