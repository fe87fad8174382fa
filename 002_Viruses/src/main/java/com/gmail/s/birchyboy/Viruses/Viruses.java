/*
 * Gives each online player a virus state, kept in a map filled on join and cleared on quit. A
 * repeating task walks that map. Near a pig a player can get swine flu, and otherwise a healthy
 * player can catch a cold. Any sick player may cough or sneeze, passing their virus to visible
 * players close by. All rolls share one WELL512 generator.
 */
package com.gmail.s.birchyboy.Viruses;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Viruses extends JavaPlugin implements Listener {
    private HashMap<Player, VirusType> playerViruses;
    private WELL512 generator;

    public void onEnable(){
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        playerViruses = new HashMap<Player, VirusType>();
        generator = new WELL512();
        // Runs on the main server thread with no delay and then every 100 ticks, so each roll
        // below happens once per pass for every tracked player.
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
                for(Map.Entry<Player, VirusType> entry: playerViruses.entrySet()){
                    if(isNearPig(entry.getKey())){
                        // A one-in-10000 chance per pass that sets swine flu whatever the current
                        // state, replacing a cold too.
                        if(generator.nextInt(10000)==0){
                            sickMsg(entry.getKey());
                            entry.setValue(VirusType.SWINEFLU);
                        }
                    } else {
                        // Only healthy players catch a cold here, so an existing virus is not
                        // replaced in this branch.
                        if(generator.nextInt(10000)==0 && entry.getValue().equals(VirusType.HEALTHY)){
                            sickMsg(entry.getKey());
                            entry.setValue(VirusType.COLD);
                        }
                    }
                    if(!entry.getValue().equals(VirusType.HEALTHY)){
                        if(generator.nextInt(50)==0){
                            entry.getKey().sendRawMessage(ChatColor.RED+"You cough");
                            transmitVirus(entry.getKey(), 100, entry.getValue());
                        } else if(generator.nextInt(50)==0){
                            entry.getKey().sendRawMessage(ChatColor.RED+"You sneeze");
                            transmitVirus(entry.getKey(), 50, entry.getValue());
                        }
                    }
                }
            }
        }, 0L, 100L);
    }

    // True if any pig is within 3 blocks of the player
    private boolean isNearPig(Player player){
        for(Entity entity: player.getNearbyEntities(3, 3, 3)){
            if(entity.getType() == EntityType.PIG){
                return true;
            }
        }
        return false;
    }

    @EventHandler
    public void playerJoin(PlayerJoinEvent event){
        playerViruses.put(event.getPlayer(), VirusType.HEALTHY);
    }

    @EventHandler
    public void playerLeave(PlayerQuitEvent event){
        playerViruses.remove(event.getPlayer());
    }

    /**
     * Each nearby player the infected one can see is infected with chance 1/probability, so
     * probability must be positive; a hit overwrites whatever state the target held.
     */
    public void transmitVirus(Player infected, int probability, VirusType virus){
        for(Entity player: infected.getNearbyEntities(3, 3, 2)){
            if(player instanceof Player && infected.canSee((Player)player)){
                if(generator.nextInt(probability)==0){
                    playerViruses.put((Player)player, virus);
                }
            }
        }
    }

    public void sickMsg(Player player){
        player.sendRawMessage(ChatColor.RED+"You are feeling sick!");
    }


}
