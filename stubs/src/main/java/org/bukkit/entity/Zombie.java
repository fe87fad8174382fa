// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.World;

public class Zombie extends LivingEntity {
	public Zombie(World world, double... at) {
		super(EntityType.ZOMBIE, world, at);
	}
}
