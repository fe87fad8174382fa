// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.World;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
	private final List<PotionEffect> effects = new ArrayList<>();

	public LivingEntity(EntityType type, World world, double... at) {
		super(type, world, at);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		return effects.add(effect);
	}
}
