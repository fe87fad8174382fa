// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	RAW_FISH, ROTTEN_FLESH, RAW_BEEF, RAW_CHICKEN, PORK, BREAD
}
