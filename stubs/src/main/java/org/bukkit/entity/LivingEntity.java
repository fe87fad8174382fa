// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
	public LivingEntity(EntityType type, World world, double... at) {
		super(type, world, at);
	}

	// Only a player shows what it gets.
	public boolean addPotionEffect(PotionEffect effect) {
		return true;
	}
}
