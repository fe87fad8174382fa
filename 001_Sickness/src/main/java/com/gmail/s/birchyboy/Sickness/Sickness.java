package com.gmail.s.birchyboy.Sickness;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public final class Sickness extends JavaPlugin implements Listener {
	@Override
	public void onEnable() {
		// Load the configuration and register the sickness listener.
		saveDefaultConfig();
		// The plugin registers itself, so both handlers in this class receive events.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}

	@EventHandler
	public void onPlayerConsume(PlayerItemConsumeEvent event) {
		ItemStack item = event.getItem();
		Player player = event.getPlayer();

		// An empty "World" setting applies the sickness in every world; otherwise it applies only
		// in the world with that exact name.
		if (getConfig().get("World").equals("")||
		getConfig().getString("World").equals(player.getWorld().getName())) {
			// Durations are in ticks at 20 per second, so 1200 * 2 = 2400 ticks is two minutes.
			// Amplifiers count from zero, so 2 means level III.
			if (item.getType() ==  Material.RAW_FISH) {
				// Give the player effects when they eat raw fish.
				player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,
						(1200 * 2), 2));
				player.addPotionEffect(new PotionEffect(PotionEffectType.POISON,
						(1200 * 2), 0));
			} else if (item.getType() == Material.ROTTEN_FLESH) {
				// Give the player major effects when they eat rotten flesh.
				player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,
						(1200 * 2), 2));
				player.addPotionEffect(new PotionEffect(PotionEffectType.POISON,
						(1200 * 2), 2));
				player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING,
						(1200 * 2), 0));
				player.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER,
						(1200 * 2), 1));
				// Give them instant damage.
				player.addPotionEffect(new PotionEffect(PotionEffectType.HARM, 4, 0));
			} else if (item.getType() == Material.RAW_BEEF ||
					item.getType() == Material.RAW_CHICKEN ||
					item.getType() == Material.PORK) {
				// Give the player minor effects when they eat raw meat.
				player.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, (1200), 0));
				// Give them instant damage.
				player.addPotionEffect(new PotionEffect(PotionEffectType.HARM, 3, 0));
				player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,
						(1200 * 2), 1));
				player.addPotionEffect(new PotionEffect(PotionEffectType.POISON,
						(1200 * 2), 1));
			}
		}
	}

	@EventHandler
	public void onPlayerDamage(EntityDamageByEntityEvent event) {
		// If the damager is a zombie, there is a chance that the damaged entity
		// will become infected with 'The Sickness'.
		if (event.getDamager() instanceof Zombie) {
			LivingEntity entity = (LivingEntity) event.getEntity();
		    Random chance = new Random();
		    // The roll is 1 to 100. A roll of 100 (1%) gives slowness and poison for 300 ticks, or
		    // 15 seconds. Rolls of 70 to 99 (30%) give poison only, and anything below 70 does
		    // nothing. That means 31% of zombie hits infect.
		    int roll = chance.nextInt(100) + 1;
		    if (roll == 100) {
				entity.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 300, 0));
				entity.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 300, 0));
		    } else if (roll <= 99 && roll >= 70) {
		    	entity.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 300, 0));
		    }
		}
	}
}
