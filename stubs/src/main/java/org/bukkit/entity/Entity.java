// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.World;

public class Entity {
	private final EntityType type;
	private final World world;
	private final double[] at;

	public Entity(EntityType type, World world, double... at) {
		this.type = type;
		this.world = world;
		this.at = at;
		world.entities.add(this);
	}

	public EntityType getType() {
		return type;
	}

	public World getWorld() {
		return world;
	}

	// The other entities of its world within x, y and z on each axis.
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Entity e : world.entities) {
			if (e != this && Math.abs(e.at[0] - at[0]) <= x && Math.abs(e.at[1] - at[1]) <= y
					&& Math.abs(e.at[2] - at[2]) <= z) {
				near.add(e);
			}
		}
		return near;
	}
}
