// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.potion.PotionEffect;

public class Player extends LivingEntity {
	private final String name;

	public Player(String name, World world, double... at) {
		super(EntityType.PLAYER, world, at);
		this.name = name;
	}

	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		// Bukkit's Player prints nothing here; this one logs each effect to standard output.
		System.out.println(name + " gets " + effect);
		return super.addPotionEffect(effect);
	}

	public void sendRawMessage(String message) {
		System.out.println("to " + name + ": " + message);
	}

	// Nothing hides a player.
	public boolean canSee(Player player) {
		return true;
	}
}
