/*
 * Handles server events for a spawn plugin's menu-driven configuration and its spawn teleports.
 * Clicks in four titled menus are cancelled and routed by slot: the main menu opens sub-menus, the
 * boolean editor flips and saves config flags, the misc editor steps Spawn.Cooldown, the utilities
 * menu runs commands as the clicker, and the string editor puts the clicker into one of seven
 * EditingS sets on the plugin instance. onTalk then takes that player's next chat message, stores
 * it under the matching config key and empties the set. Closing a sub-menu reopens the main menu
 * one tick later, and the join and respawn handlers place players using the stored Spawn section.
 */
package me.prireria.setspawn;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps no state of its own. The edit and teleport sets live on the MainClass instance, so the
 * handlers here share them with the rest of the plugin.
 */
public class Events implements Listener{
	public MainClass plugin;
	/**
	 * Set by the constructor. Used for the shared player sets, for opening the menus and as the
	 * owning plugin for every scheduled task.
	 */
	MainClass instance;
	
	public Events(MainClass instance) { 
		this.instance = instance;
	}
	
    /**
     * Field initializers run before the constructor body, so this is resolved as soon as the
     * listener is built. Every config read, write and saveConfig call in this class goes through
     * it.
     */
    MainClass config = MainClass.getPlugin(MainClass.class);	
    
    /**
     * Cancels a pending spawn teleport when the player leaves their block column. It then blocks
     * /spawn through the wait set until the cooldown has passed.
     */
    @EventHandler
    public void onPlayerMoveEvent(PlayerMoveEvent e){
    	Player p = e.getPlayer();
    	
    	// Only block X and Z are compared, so turning the head, jumping or falling does not
    	// cancel. Moving from x=10.2 to x=10.8 stays in block 10 and is ignored, while moving from
    	// 10.8 to 11.1 crosses into block 11 and triggers the cancel.
    	if(e.getTo().getBlockX() != e.getFrom().getBlockX() || e.getTo().getBlockZ() != e.getFrom().getBlockZ()){

    		if(instance.SpawnTeleporting.contains(p)){
        		p.sendMessage(ChatColor.RED + "You have moved and therefore your teleportation has been canceled!");
        		instance.SpawnTeleporting.remove(p);

        		// The player stays in wait until the task below removes them. Other code can check
        		// this set to refuse /spawn in the meantime.
        		instance.wait.add(p);
        		
            	final ConfigurationSection cs = config.getConfig().getConfigurationSection("Spawn");
            	
        		p.sendMessage(ChatColor.RED + "You cannot use /spawn for " + ChatColor.GOLD + cs.getInt("Cooldown") + ChatColor.RED + "!");
        		
        		// The delay is in server ticks, at 20 per second, so a Cooldown of 5 gives 100
        		// ticks. Cooldown is read once here, so changing it later does not shorten a wait
        		// that is already running.
        		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(instance, new Runnable(){
					@Override
					public void run() {
	
						instance.wait.remove(p);
						
				 		p.sendMessage(ChatColor.GREEN + "You can now use /spawn");
					}
        		}, cs.getInt("Cooldown") * 20);
        		return;
        	}
    	}
    }
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e){
    	// Assumes every clicker is a Player. The same event runs through each title check below in
    	// turn, and at most one title can match a given inventory.
    	Player p = (Player) e.getWhoClicked();
    	
    	// Menus are recognised only by their title after & codes are turned into color codes. A
    	// title change in MainClass must be matched here, or these clicks stop being cancelled and
    	// handled.
    	if(e.getInventory().getName().equals(ChatColor.translateAlternateColorCodes('&',"&9&lMain Config GUI"))){
    		// Cancelling stops the clicked item from being taken or moved. It also applies to
    		// clicks that hit none of the slots handled below.
    		e.setCancelled(true);

        	// Raw slots count the top menu first, so a click in the player's own inventory below
        	// gets a larger number and matches none of these checks.
        	if(e.getRawSlot() == 1){
        		instance.BooleanSpawnGUI(p);
        	}
        	if(e.getRawSlot() == 3){
        		instance.StringSpawnGUI(p);
        	}
        	if(e.getRawSlot() == 5){
        		instance.UtilSpawnGUI(p);
        	}
        	if(e.getRawSlot() == 7){
        		instance.MiscSpawnGUI(p);
        	}
        }
    	
        // Slots 10 to 16 claim EditingS1 to EditingS7 in that order. onTalk writes those sets to
        // SpawnMessage, SetSpawnMessage, CommandPrefix, SpawnSpyMessage, NoAccessMessage,
        // ReloadConfigMessage and SpawnOnJoinExemptMessage.
        if(e.getInventory().getName().equals(ChatColor.translateAlternateColorCodes('&',"&9&lConfig String Editor"))){
        	e.setCancelled(true);

        	if(e.getRawSlot() == 10){

        		// A slot can be edited by only one player at a time. The first click claims it,
        		// and later clicks get the "being edited" reply. A player who already holds
        		// another slot is refused. The claim is released only by that player's next chat
        		// message in onTalk.
        		if(instance.EditingS1.isEmpty()){
        		
        			// Checks every set, including the one for this slot, so a player who holds any
        			// claim cannot take a second one. This keeps each chat message tied to a
        			// single key in onTalk.
        			if(instance.EditingS1.contains(p) || instance.EditingS2.contains(p) || instance.EditingS3.contains(p) || instance.EditingS3.contains(p) || instance.EditingS4.contains(p) || instance.EditingS5.contains(p) || instance.EditingS6.contains(p) || instance.EditingS7.contains(p)){
        				p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4You cannot edit more than one Message at once."));
        			} else{
	        			instance.EditingS1.add(p);
	        			p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aThe next message you type will be what the /spawn message will be!"));
	        			p.sendMessage(ChatColor.GOLD + "You can type " + ChatColor.RED + "cancel" + ChatColor.GOLD + " to cancel!");
	        			// Closing straight away frees the chat box for the reply. The close fires
	        			// onIventoryClose, which schedules the main menu to reopen one tick later.
	        			p.closeInventory();
	        				
	        			// A second close is queued with the same one-tick delay as the reopen in
	        			// onIventoryClose. Closing the main menu does not reopen anything, because
	        			// its title is not in onIventoryClose's list.
	        			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(instance, new Runnable(){
							@Override
							public void run() {
								
								p.closeInventory();
							}
	        				
	        			}, 1L);
        			}
        		}else{
        			p.sendMessage(ChatColor.RED + "This slot is currently being edited!");
        		}
        	}
        	if(e.getRawSlot() == 11){
        		if(instance.EditingS2.isEmpty()){
        			if(instance.EditingS1.contains(p) || instance.EditingS2.contains(p) || instance.EditingS3.contains(p) || instance.EditingS3.contains(p) || instance.EditingS4.contains(p) || instance.EditingS5.contains(p) || instance.EditingS6.contains(p) || instance.EditingS7.contains(p)){
        				p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4You cannot edit more than one Message at once."));
        			} else {
	        			instance.EditingS2.add(p);
	        			p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aThe next message you type will be what the /setspawn message will be!"));
	        			p.sendMessage(ChatColor.GOLD + "You can type " + ChatColor.RED + "cancel" + ChatColor.GOLD + " to cancel!");
	        			p.closeInventory();
	        				
	        			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(instance, new Runnable(){
							@Override
							public void run() {
							
								p.closeInventory();
							}
	        				
	        			}, 1L);
        			}
        		}else{
        			p.sendMessage(ChatColor.RED + "This slot is currently being edited!");
        		}
        	}
        	if(e.getRawSlot() == 12){
        		if(instance.EditingS3.isEmpty()){
        			if(instance.EditingS1.contains(p) || instance.EditingS2.contains(p) || instance.EditingS3.contains(p) || instance.EditingS3.contains(p) || instance.EditingS4.contains(p) || instance.EditingS5.contains(p) || instance.EditingS6.contains(p) || instance.EditingS7.contains(p)){
        				p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4You cannot edit more than one Message at once."));
        			} else {
	        			instance.EditingS3.add(p);
	        			p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aThe next message you type will be the prefix before each message(optional)!"));
	        			p.sendMessage(ChatColor.GOLD + "You can type " + ChatColor.RED + "cancel" + ChatColor.GOLD + " to cancel!");
	        			p.closeInventory();
	        				
	        			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(instance, new Runnable(){
							@Override
							public void run() {
								
								p.closeInventory();
							}
	        				
	        			}, 1L);
        			}
        		}else{
        			p.sendMessage(ChatColor.RED + "This slot is currently being edited!");
        		}
        	}
        	if(e.getRawSlot() == 13){
        		if(instance.EditingS4.isEmpty()){
        			if(instance.EditingS1.contains(p) || instance.EditingS2.contains(p) || instance.EditingS3.contains(p) || instance.EditingS3.contains(p) || instance.EditingS4.contains(p) || instance.EditingS5.contains(p) || instance.EditingS6.contains(p) || instance.EditingS7.contains(p)){
        				p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4You cannot edit more than one Message at once."));
        			} else {
	        			instance.EditingS4.add(p);
	        			p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aThe next message you type will be the message sent to admins when they have /spawnspy enabled and someone does /spawn"));
	        			p.sendMessage(ChatColor.GOLD + "You can type " + ChatColor.RED + "cancel" + ChatColor.GOLD + " to cancel!");
	        			p.closeInventory();
	        				
	        			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(instance, new Runnable(){
							@Override
							public void run() {
								
								p.closeInventory();
							}
	        				
	        			}, 1L);
        			}
        		}else{
        			p.sendMessage(ChatColor.RED + "This slot is currently being edited!");
        		}
        	}
        	if(e.getRawSlot() == 14){
        		if(instance.EditingS5.isEmpty()){
        			if(instance.EditingS1.contains(p) || instance.EditingS2.contains(p) || instance.EditingS3.contains(p) || instance.EditingS3.contains(p) || instance.EditingS4.contains(p) || instance.EditingS5.contains(p) || instance.EditingS6.contains(p) || instance.EditingS7.contains(p)){
        				p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4You cannot edit more than one Message at once."));
        			} else {
	        			instance.EditingS5.add(p);
	        			p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aThe next message you type will be the message sent to player when they execute a command they do not have permission to execute!"));
	        			p.sendMessage(ChatColor.GOLD + "You can type " + ChatColor.RED + "cancel" + ChatColor.GOLD + " to cancel!");
	        			p.closeInventory();
	        				
	        			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(instance, new Runnable(){
							@Override
							public void run() {
								
								p.closeInventory();
							}
	        				
	        			}, 1L);
        			}
        		}else{
        			p.sendMessage(ChatColor.RED + "This slot is currently being edited!");
        		}
        	}
        	if(e.getRawSlot() == 15){
        		if(instance.EditingS6.isEmpty()){
        			if(instance.EditingS1.contains(p) || instance.EditingS2.contains(p) || instance.EditingS3.contains(p) || instance.EditingS3.contains(p) || instance.EditingS4.contains(p) || instance.EditingS5.contains(p) || instance.EditingS6.contains(p) || instance.EditingS7.contains(p)){
        				p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4You cannot edit more than one Message at once."));
        			} else {
	        			instance.EditingS6.add(p);
	        			p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aThe next message you type will be what the /spawn message will be!"));
	        			p.sendMessage(ChatColor.GOLD + "You can type " + ChatColor.RED + "cancel" + ChatColor.GOLD + " to cancel!");
	        			p.closeInventory();
	        				
	        			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(instance, new Runnable(){
							@Override
							public void run() {
								
								p.closeInventory();
							}
	        				
	        			}, 1L);
        			}
        		}else{
        			p.sendMessage(ChatColor.RED + "This slot is currently being edited!");
        		}
        	}
        	if(e.getRawSlot() == 16){
        		if(instance.EditingS7.isEmpty()){
        			if(instance.EditingS1.contains(p) || instance.EditingS2.contains(p) || instance.EditingS3.contains(p) || instance.EditingS3.contains(p) || instance.EditingS4.contains(p) || instance.EditingS5.contains(p) || instance.EditingS6.contains(p) || instance.EditingS7.contains(p)){
        				p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4You cannot edit more than one Message at once."));
        			} else {
	        			instance.EditingS7.add(p);
	        			p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aThe next message you type will be the message sent when a player whos exempt to force-join joins and SpawnOnJoin is enabled!"));
	        			p.sendMessage(ChatColor.GOLD + "You can type " + ChatColor.RED + "cancel" + ChatColor.GOLD + " to cancel!");
	        			p.closeInventory();
	        				
	        			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(instance, new Runnable(){
							@Override
							public void run() {
								
								p.closeInventory();
							}
	        				
	        			}, 1L);
        			}
        		}else{
        			p.sendMessage(ChatColor.RED + "This slot is currently being edited!");
        		}
        	}
        }
    	// Each handled slot reads its flag and writes the opposite value. It then replaces the
    	// slot's icon with one showing the new state and saves the file. If SpawnOnJoin is true, a
    	// click on slot 20 shows the False icon and stores false.
    	if(e.getInventory().getName().equals(ChatColor.translateAlternateColorCodes('&',"&9&lConfig Boolean Editor"))){
        	e.setCancelled(true);
        	
        	if(e.getRawSlot() == 20){
        		if(config.getConfig().getBoolean("SpawnOnJoin")){
        			// On this branch the flag was true, so the new state is False. False icons
        			// here use damage value 8 and True icons use 10, on the same item id across
        			// all six toggles.
        			ItemStack ITEM = new ItemStack(351, 1, (short) 8); 
	    			ItemMeta ItemMeta1 = ITEM.getItemMeta();
	    			ArrayList<String> LORE = new ArrayList<String>();
	    			ItemMeta1.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&c&lFalse"));
	    			LORE.add(ChatColor.AQUA + "Click to toggle SpawnOnJoin in the config");
	    			LORE.add("");
	    			LORE.add(ChatColor.translateAlternateColorCodes('&',"&c&lWARNING: All Changes you make will be"));
	    			LORE.add(ChatColor.translateAlternateColorCodes('&',"&c&lsent to players with a certain permission"));
	    			ItemMeta1.setLore(LORE);
	    			ITEM.setItemMeta(ItemMeta1);
	    			// This writes into the open inventory, so the player sees the new state
	    			// without the menu being rebuilt.
	    			e.getInventory().setItem(20, ITEM);	
        			
        			config.getConfig().set("SpawnOnJoin", false);
        			
        			// Saving right away makes the flag stick on disk. onJoin and onRespawnEvent
        			// read it through the same config object.
        			config.saveConfig();
        		}else{
	    			ItemStack ITEM = new ItemStack(351, 1, (short) 10); 
	    			ItemMeta ItemMeta1 = ITEM.getItemMeta();
	    			ArrayList<String> LORE = new ArrayList<String>();
	    			ItemMeta1.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&a&lTrue"));
	    			LORE.add(ChatColor.AQUA + "Click to toggle SpawnOnJoin in the config");
	    			LORE.add("");
	    			LORE.add(ChatColor.translateAlternateColorCodes('&',"&c&lWARNING: All Changes you make will be"));
	    			LORE.add(ChatColor.translateAlternateColorCodes('&',"&c&lsent to players with a certain permission"));
	    			ItemMeta1.setLore(LORE);
	    			ITEM.setItemMeta(ItemMeta1);
	    			e.getInventory().setItem(20, ITEM);	
	    			
        			config.getConfig().set("SpawnOnJoin", true);
        			
        			config.saveConfig();
        		}
        	}
        	// Same toggle pattern, applied to SpawnOnDie, which onRespawnEvent reads.
        	if(e.getRawSlot() == 21){
        		if(config.getConfig().getBoolean("SpawnOnDie")){
        			ItemStack ITEM = new ItemStack(351, 1, (short) 8); 
	    			ItemMeta ItemMeta1 = ITEM.getItemMeta();
	    			ArrayList<String> LORE = new ArrayList<String>();
	    			ItemMeta1.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&c&lFalse"));
	    			LORE.add(ChatColor.AQUA + "Click to toggle SpawnOnDie in the config");
	    			LORE.add("");
	    			LORE.add(ChatColor.translateAlternateColorCodes('&',"&c&lWARNING: All Changes you make will be"));
	    			LORE.add(ChatColor.translateAlternateColorCodes('&',"&c&lsent to players with a certain permission"));
	    			ItemMeta1.setLore(LORE);
	    			ITEM.setItemMeta(ItemMeta1);
	    			e.getInventory().setItem(21, ITEM);	
	    			
        			config.getConfig().set("SpawnOnDie", false);
        			
        			config.saveConfig();
        		}else{
	    			ItemStack ITEM = new ItemStack(351, 1, (short) 10); 
	    			ItemMeta ItemMeta1 = ITEM.getItemMeta();
	    			ArrayList<String> LORE = new ArrayList<String>();
	    			ItemMeta1.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&a&lTrue"));
	    			LORE.add(ChatColor.AQUA + "Click to toggle SpawnOnDie in the config");
	    			LORE.add("");
	    			LORE.add(ChatColor.translateAlternateColorCodes('&',"&c&lWARNING: All Changes you make will be"));
	    			LORE.add(ChatColor.translateAlternateColorCodes('&',"&c&lsent to players with a certain permission"));
	    			ItemMeta1.setLore(LORE);
	    			ITEM.setItemMeta(ItemMeta1);
	    			e.getInventory().setItem(21, ITEM);	
	    			
        			config.getConfig().set("SpawnOnDie", true);
        			
        			config.saveConfig();
        		}
        	}
        	// Same toggle pattern, applied to CommandPrefixEnabled, which onJoin checks before
        	// putting CommandPrefix in front of the exempt message.
        	if(e.getRawSlot() == 22){
        		if(config.getConfig().getBoolean("CommandPrefixEnabled")){
        			ItemStack ITEM = new ItemStack(351, 1, (short) 8); 
	    			ItemMeta ItemMeta1 = ITEM.getItemMeta();
	    			ArrayList<String> LORE = new ArrayList<String>();
	    			ItemMeta1.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&c&lFalse"));
	    			LORE.add(ChatColor.AQUA + "Click to toggle CommmandPrefix in the config");
	    			LORE.add("");
	    			LORE.add(ChatColor.translateAlternateColorCodes('&',"&c&lWARNING: All Changes you make will be"));
	    			LORE.add(ChatColor.translateAlternateColorCodes('&',"&c&lsent to players with a certain permission"));
	    			ItemMeta1.setLore(LORE);
	    			ITEM.setItemMeta(ItemMeta1);
	    			e.getInventory().setItem(22, ITEM);
	    			
        			config.getConfig().set("CommandPrefixEnabled", false);
        			
        			config.saveConfig();
        		}else{
	    			ItemStack ITEM = new ItemStack(351, 1, (short) 10); 
	    			ItemMeta ItemMeta1 = ITEM.getItemMeta();
	    			ArrayList<String> LORE = new ArrayList<String>();
	    			ItemMeta1.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&a&lTrue"));
	    			LORE.add(ChatColor.AQUA + "Click to toggle CommandPrefix in the config");
	    			LORE.add("");
	    			LORE.add(ChatColor.translateAlternateColorCodes('&',"&c&lWARNING: All Changes you make will be"));
	    			LORE.add(ChatColor.translateAlternateColorCodes('&',"&c&lsent to players with a certain permission"));
	    			ItemMeta1.setLore(LORE);
	    			ITEM.setItemMeta(ItemMeta1);
	    			e.getInventory().setItem(22, ITEM);	
	    			
        			config.getConfig().set("CommandPrefixEnabled", true);
        			
        			config.saveConfig();
        		}
        	}
        	// Same toggle pattern, applied to SpawnOnJoinExemptMessageEnabled, which controls
        	// whether exempt players get a message in onJoin.
        	if(e.getRawSlot() == 23){
        		if(config.getConfig().getBoolean("SpawnOnJoinExemptMessageEnabled")){
        			ItemStack ITEM = new ItemStack(351, 1, (short) 8); 
	    			ItemMeta ItemMeta1 = ITEM.getItemMeta();
	    			ArrayList<String> LORE = new ArrayList<String>();
	    			ItemMeta1.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&c&lFalse"));
	    			LORE.add(ChatColor.AQUA + "Click to toggle SpawnOnJoinExemptMessageEnabled in the config");
	    			LORE.add("");
	    			LORE.add(ChatColor.translateAlternateColorCodes('&',"&c&lWARNING: All Changes you make will be"));
	    			LORE.add(ChatColor.translateAlternateColorCodes('&',"&c&lsent to players with a certain permission"));
	    			ItemMeta1.setLore(LORE);
	    			ITEM.setItemMeta(ItemMeta1);
	    			e.getInventory().setItem(23, ITEM);	
	    			
        			config.getConfig().set("SpawnOnJoinExemptMessageEnabled", false);
        			
        			config.saveConfig();
        		}else{
	    			ItemStack ITEM = new ItemStack(351, 1, (short) 10); 
	    			ItemMeta ItemMeta1 = ITEM.getItemMeta();
	    			ArrayList<String> LORE = new ArrayList<String>();
	    			ItemMeta1.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&a&lTrue"));
	    			LORE.add(ChatColor.AQUA + "Click to toggle SpawnOnJoinExemptMessage in the config");
	    			LORE.add("");
	    			LORE.add(ChatColor.translateAlternateColorCodes('&',"&c&lWARNING: All Changes you make will be"));
	    			LORE.add(ChatColor.translateAlternateColorCodes('&',"&c&lsent to players with a certain permission"));
	    			ItemMeta1.setLore(LORE);
	    			ITEM.setItemMeta(ItemMeta1);
	    			e.getInventory().setItem(23, ITEM);	
	    			
        			config.getConfig().set("SpawnOnJoinExemptMessageEnabled", true);
        			
        			config.saveConfig();
        		}
        	}
        	// Same toggle pattern, applied to AdminBypassCooldown. This class only stores the flag
        	// and does not read it.
        	if(e.getRawSlot() == 24){
        		if(config.getConfig().getBoolean("AdminBypassCooldown")){
        			ItemStack ITEM = new ItemStack(351, 1, (short) 8); 
	    			ItemMeta ItemMeta1 = ITEM.getItemMeta();
	    			ArrayList<String> LORE = new ArrayList<String>();
	    			ItemMeta1.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&c&lFalse"));
	    			LORE.add(ChatColor.AQUA + "Click to toggle AdminBypassCooldown in the config");
	    			LORE.add("");
	    			LORE.add(ChatColor.translateAlternateColorCodes('&',"&c&lWARNING: All Changes you make will be"));
	    			LORE.add(ChatColor.translateAlternateColorCodes('&',"&c&lsent to players with a certain permission"));
	    			ItemMeta1.setLore(LORE);
	    			ITEM.setItemMeta(ItemMeta1);
	    			e.getInventory().setItem(24, ITEM);	
	    			
        			config.getConfig().set("AdminBypassCooldown", false);
        			
        			config.saveConfig();
        		}else{
	    			ItemStack ITEM = new ItemStack(351, 1, (short) 10); 
	    			ItemMeta ItemMeta1 = ITEM.getItemMeta();
	    			ArrayList<String> LORE = new ArrayList<String>();
	    			ItemMeta1.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&a&lTrue"));
	    			LORE.add(ChatColor.AQUA + "Click to toggle AdminBypassCooldown in the config");
	    			LORE.add("");
	    			LORE.add(ChatColor.translateAlternateColorCodes('&',"&c&lWARNING: All Changes you make will be"));
	    			LORE.add(ChatColor.translateAlternateColorCodes('&',"&c&lsent to players with a certain permission"));
	    			ItemMeta1.setLore(LORE);
	    			ITEM.setItemMeta(ItemMeta1);
	    			e.getInventory().setItem(24, ITEM);	
	    			
        			config.getConfig().set("AdminBypassCooldown", true);
        			
        			config.saveConfig();
        		}
        	}
	    	
    	}
    	// Each slot from 2 to 6 runs one plugin command for the clicker. Any other slot only has
    	// its click cancelled.
    	if(e.getInventory().getName().equals(ChatColor.translateAlternateColorCodes('&',"&9&lUtilities"))){
        	e.setCancelled(true);
        	
        	if(e.getRawSlot() == 2){
        		// performCommand runs the command as this player, so their own permissions decide
        		// whether it succeeds.
        		p.performCommand("setspawn");
        	}
        	if(e.getRawSlot() == 3){
        		p.performCommand("spawn");
        	}
        	if(e.getRawSlot() == 4){
        		p.performCommand("removespawn");
        	}
        	if(e.getRawSlot() == 5){
        		p.performCommand("setspawnreload");
        	}
        	if(e.getRawSlot() == 6){
        		p.performCommand("spawnspy");
        	}
    	}
    	// Slot 4 shows Spawn.Cooldown in seconds as the stack size. A right click lowers it by one
    	// and a left click raises it by one, and each change is saved at once.
    	if(e.getInventory().getName().equals(ChatColor.translateAlternateColorCodes('&',"&9&lConfig Misc Editor"))){
    		e.setCancelled(true);
    		// Only plain left and right clicks change the value. Shift, middle and other click
    		// types are cancelled and do nothing.
    		if(e.getClick() == ClickType.RIGHT){
    			if(e.getRawSlot() == 4){
	    			final ConfigurationSection cs = config.getConfig().getConfigurationSection("Spawn");
	    			
	    			int Cooldown = cs.getInt("Cooldown");
	    			
	    			// The value never goes below zero. At 1, a right click stores 0. At 0, a right
	    			// click sends a refusal and nothing is saved.
	    			if(cs.getInt("Cooldown") > 0){
		    			cs.set("Cooldown", Cooldown - 1);
		    			
		        		config.saveConfig();
		        		
		        		// Zero cannot be shown as a stack size, so a one-item stack with data
		        		// value 4 marks zero. Non-zero values use data value 1.
		        		if(cs.getInt("Cooldown") == 0){
		        			ItemStack M1Cooldown = new ItemStack(Material.WOOL, 1, (short) 4);
		        			ItemMeta M1 = M1Cooldown.getItemMeta();
		        			ArrayList<String> M1Lore = new ArrayList<String>();
		        			M1.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&e&lCooldown"));
		        			M1Lore.add(ChatColor.translateAlternateColorCodes('&',"&1Left Click to add one second to the cooldown"));
		        			M1Lore.add(ChatColor.translateAlternateColorCodes('&',"&3Right Click to remove one second from the cooldown"));
		        			M1Lore.add(ChatColor.translateAlternateColorCodes('&',"&c&lWARNING: All Changes you make will be"));
		        			M1Lore.add(ChatColor.translateAlternateColorCodes('&',"&c&lsent to players with a certain permission"));
		        			M1.setLore(M1Lore);
		        			M1Cooldown.setItemMeta(M1);
		        			e.getInventory().setItem(4, M1Cooldown);
		        		}else{
		        			// The stack size equals the new cooldown, so going from 6 to 5 leaves
		        			// a stack of 5.
		        			ItemStack M1Cooldown = new ItemStack(Material.WOOL, cs.getInt("Cooldown"), (short) 1);
		        			ItemMeta M1 = M1Cooldown.getItemMeta();
		        			ArrayList<String> M1Lore = new ArrayList<String>();
		        			M1.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&e&lCooldown"));
		        			M1Lore.add(ChatColor.translateAlternateColorCodes('&',"&1Left Click to add one second to the cooldown"));
		        			M1Lore.add(ChatColor.translateAlternateColorCodes('&',"&3Right Click to remove one second from the cooldown"));
		        			M1Lore.add(ChatColor.translateAlternateColorCodes('&',"&c&lWARNING: All Changes you make will be"));
		        			M1Lore.add(ChatColor.translateAlternateColorCodes('&',"&c&lsent to players with a certain permission"));
		        			M1.setLore(M1Lore);
		        			M1Cooldown.setItemMeta(M1);
		        			e.getInventory().setItem(4, M1Cooldown);
		        		}
	    			} else{
	    				p.sendMessage(ChatColor.RED + "You cannot set the cooldown to less than one!");
	    			}
    			}
    		} else if(e.getClick() == ClickType.LEFT){
    			if(e.getRawSlot() == 4){
	    			final ConfigurationSection cs = config.getConfig().getConfigurationSection("Spawn");
	    			
	    			int Cooldown = cs.getInt("Cooldown");
	    			
	    			// Going from 3 to 4 saves 4 and shows a stack of 4. A left click at 0 moves
	    			// from the zero marker back to the data-value-1 item.
	    			cs.set("Cooldown", Cooldown + 1);
	        		
	        		config.saveConfig();
	        		
	        		ItemStack M1Cooldown = new ItemStack(Material.WOOL, cs.getInt("Cooldown"), (short) 1);
	    			ItemMeta M1 = M1Cooldown.getItemMeta();
	    			ArrayList<String> M1Lore = new ArrayList<String>();
	    			M1.setDisplayName(ChatColor.translateAlternateColorCodes('&',"&e&lCooldown"));
	    			M1Lore.add(ChatColor.translateAlternateColorCodes('&',"&1Left Click to add one second to the cooldown"));
	    			M1Lore.add(ChatColor.translateAlternateColorCodes('&',"&3Right Click to remove one second from the cooldown"));
	    			M1Lore.add(ChatColor.translateAlternateColorCodes('&',"&c&lWARNING: All Changes you make will be"));
	    			M1Lore.add(ChatColor.translateAlternateColorCodes('&',"&c&lsent to players with a certain permission"));
	    			M1.setLore(M1Lore);
	    			M1Cooldown.setItemMeta(M1);
	    			e.getInventory().setItem(4, M1Cooldown);
    			}
    		}
    	}
    }
    /**
     * Closing any of the four sub-menus brings the player back to the main menu. The main menu is
     * not in the list, so closing it really exits.
     */
    @EventHandler
    public void onIventoryClose(InventoryCloseEvent e){
    	final Player p = (Player) e.getPlayer();
    	
    	if(e.getInventory().getName().equals(ChatColor.translateAlternateColorCodes('&',"&9&lUtilities")) || e.getInventory().getName().equals(ChatColor.translateAlternateColorCodes('&',"&9&lConfig Boolean Editor")) || e.getInventory().getName().equals(ChatColor.translateAlternateColorCodes('&',"&9&lConfig Misc Editor")) || e.getInventory().getName().equals(ChatColor.translateAlternateColorCodes('&',"&9&lConfig String Editor"))){
        	// The reopen waits one tick instead of running inside the close event itself.
        	Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(instance, new Runnable(){
				@Override
				public void run() {
					
		        	instance.SpawnGUI(p);
				}
    		}, 1L);
    	}
    }
    /**
     * Runs on the chat thread and checks the sender against each EditingS set in turn. The
     * matching block cancels the chat message so it is not broadcast and uses it as the new value
     * for one config key.
     */
    @EventHandler
    public void onTalk(AsyncPlayerChatEvent e){
    	Player p = e.getPlayer();
    	if(instance.EditingS1.contains(p)){
    		// Cancelling hides the reply from other players, whether it is a new value or the word
    		// cancel.
    		e.setCancelled(true);
    		// The match ignores case, so Cancel and CANCEL also abort. Only the exact word counts,
    		// so a longer message that contains it is stored as the value.
    		if(e.getMessage().equalsIgnoreCase("cancel")){
    			// Clearing the whole set is enough because the click handler lets only one player
    			// hold it. The slot can then be claimed again.
    			instance.EditingS1.clear();
    			
    			p.sendMessage(ChatColor.DARK_PURPLE + "Your next message will not edit the config.");
    			return;
    		}
    		if(!e.getMessage().equalsIgnoreCase("cancel")){
    			instance.EditingS1.clear();
    			// & codes are turned into color codes before storing, so typing &aWelcome stores
    			// Welcome with the green code in front.
    			config.getConfig().set("SpawnMessage", ChatColor.translateAlternateColorCodes('&', e.getMessage()));
        		config.saveConfig();
        		
        		// The reply shows the raw typed text inside the translated template, so the
        		// player's own & codes appear as colors here too.
        		p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aYou have set &bSpawnMessage&a To &r'" + e.getMessage() + "&r'&a."));
    		}	
    	}
    	// The blocks run in order and are independent. The click handler lets a player hold only
    	// one set at a time, so one message edits one key.
    	if(instance.EditingS2.contains(p)){
    		// Same edit pattern for SetSpawnMessage, claimed from slot 11.
    		e.setCancelled(true);
    		if(e.getMessage().equalsIgnoreCase("cancel")){
    			instance.EditingS2.clear();

    			p.sendMessage(ChatColor.DARK_PURPLE + "Your next message will not edit the config.");
    			return;
    		}
    		if(!e.getMessage().equalsIgnoreCase("cancel")){
	    		instance.EditingS2.clear();
	    		config.getConfig().set("SetSpawnMessage", ChatColor.translateAlternateColorCodes('&', e.getMessage()));
	    		config.saveConfig();
	    		
	    		p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aYou have set &bSetSpawnMessage&a To &r'" + e.getMessage() + "&r'&a."));
    		}
    	}
    	// Same edit pattern for CommandPrefix, claimed from slot 12. onJoin puts it in front of
    	// the exempt message when CommandPrefixEnabled is true.
    	if(instance.EditingS3.contains(p)){
    		e.setCancelled(true);
    		if(e.getMessage().equalsIgnoreCase("cancel")){
    			instance.EditingS3.clear();

    			p.sendMessage(ChatColor.DARK_PURPLE + "Your next message will not edit the config.");
    			return;
    		}
    		if(!e.getMessage().equalsIgnoreCase("cancel")){
	    		instance.EditingS3.clear();
	    		config.getConfig().set("CommandPrefix", ChatColor.translateAlternateColorCodes('&', e.getMessage()));
	    		config.saveConfig();
	    		
	    		p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aYou have set &bCommandPrefix&a To &r'" + e.getMessage() + "&r'&a."));
    		}
    	}
    	// Same edit pattern for SpawnSpyMessage, claimed from slot 13.
    	if(instance.EditingS4.contains(p)){
    		e.setCancelled(true);
    		if(e.getMessage().equalsIgnoreCase("cancel")){
    			instance.EditingS4.clear();

    			p.sendMessage(ChatColor.DARK_PURPLE + "Your next message will not edit the config.");
    			return;
    		}
    		if(!e.getMessage().equalsIgnoreCase("cancel")){
	    		instance.EditingS4.clear();
	    		config.getConfig().set("SpawnSpyMessage", ChatColor.translateAlternateColorCodes('&', e.getMessage()));
	    		config.saveConfig();
	    		
	    		p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aYou have set &bSpawnSpyMessage&a To &r'" + e.getMessage() + "&r'&a."));
    		}
    	}
    	// Same edit pattern for NoAccessMessage, claimed from slot 14.
    	if(instance.EditingS5.contains(p)){
    		e.setCancelled(true);
    		if(e.getMessage().equalsIgnoreCase("cancel")){
    			instance.EditingS5.clear();

    			p.sendMessage(ChatColor.DARK_PURPLE + "Your next message will not edit the config.");
    			return;
    		}
    		if(!e.getMessage().equalsIgnoreCase("cancel")){
	    		instance.EditingS5.clear();
	    		config.getConfig().set("NoAccessMessage", ChatColor.translateAlternateColorCodes('&', e.getMessage()));
	    		config.saveConfig();
	    		
	    		p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aYou have set &bNoAccessMessage&a To &r'" + e.getMessage() + "&r'&a."));
    		}
    	}
    	// Same edit pattern for ReloadConfigMessage, claimed from slot 15.
    	if(instance.EditingS6.contains(p)){
    		e.setCancelled(true);
    		if(e.getMessage().equalsIgnoreCase("cancel")){
    			instance.EditingS6.clear();
    			p.sendMessage(ChatColor.DARK_PURPLE + "Your next message will not edit the config.");
    			return;
    		}
    		if(!e.getMessage().equalsIgnoreCase("cancel")){
	    		instance.EditingS6.clear();
	    		config.getConfig().set("ReloadConfigMessage", ChatColor.translateAlternateColorCodes('&', e.getMessage()));
	    		config.saveConfig();
	    		
	    		p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aYou have set &bReloadConfigMessage&a To &r'" + e.getMessage() + "&r'&a."));	
    		}
    	}
    	// Same edit pattern for SpawnOnJoinExemptMessage, claimed from slot 16. onJoin sends it to
    	// exempt players.
    	if(instance.EditingS7.contains(p)){
    		e.setCancelled(true);
    		if(e.getMessage().equalsIgnoreCase("cancel")){
    			instance.EditingS7.clear();
    			p.sendMessage(ChatColor.DARK_PURPLE + "Your next message will not edit the config.");
    			return;
    		}
    		if(!e.getMessage().equalsIgnoreCase("cancel")){
	    		instance.EditingS7.clear();
	    		config.getConfig().set("SpawnOnJoinExemptMessage", ChatColor.translateAlternateColorCodes('&', e.getMessage()));
	    		config.saveConfig();
	    		p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aYou have set &bSpawnOnJoinExemptMessage&a To &r'" + e.getMessage() + "&r'&a."));	
    		}
    	}	
    }	
    /**
     * HIGHEST priority makes this run after handlers with lower priority. Nothing happens unless
     * SpawnOnJoin is true.
     */
    @EventHandler(priority=EventPriority.HIGHEST)
    public void onJoin(PlayerJoinEvent e){
    	Player p = e.getPlayer();

    	
    		if(config.getConfig().getBoolean("SpawnOnJoin")){
				// Exemption compares the player's current name with the
				// PlayersExemptFromForceSpawn list, so a renamed player no longer matches their
				// old entry.
				if(config.getConfig().getStringList("PlayersExemptFromForceSpawn").contains(p.getName())){
					if(config.getConfig().getBoolean("SpawnOnJoinExemptMessageEnabled")){
					// With the prefix on, a prefix of [S] and a message of Welcome are joined with
					// no space as [S]Welcome. & codes are translated after joining, so codes in
					// the prefix carry into the message.
					if(config.getConfig().getBoolean("CommandPrefixEnabled") == true){
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("CommandPrefix") + config.getConfig().getString("SpawnOnJoinExemptMessage")));
						}else{
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("SpawnOnJoinExemptMessage")));
						}
					}
				}else{
	    			// Players who are not exempt are moved to the stored spawn.
	    			final ConfigurationSection cs = config.getConfig().getConfigurationSection("Spawn");		
			    	// X, Y and Z all exactly 0 count as no spawn set, and the player stays where
			    	// they joined.
			    	if(cs.getDouble("X") != 0 || cs.getDouble("Y") != 0 || cs.getDouble("Z") != 0){
		    			String W = cs.getString("World");
		    			double X = cs.getDouble("X");
		    			double Y = cs.getDouble("Y");
		    			double Z = cs.getDouble("Z");
		    			float Yaw = (float) cs.getDouble("Yaw");
		    			float Pitch = (float) cs.getDouble("Pitch");
		    			// The world is looked up by the name stored with the spawn. Yaw and pitch
		    			// come back as doubles and are cast to float for Location.
		    			Location tp = new Location(Bukkit.getServer().getWorld(W), X, Y, Z, Yaw, Pitch);
		    			// Adds half a block on X and Z. A stored spawn at X=100, Z=-20 becomes
		    			// 100.5, -19.5, the middle of that block if the stored values are whole
		    			// numbers.
		    			tp.add(0.5, 0, 0.5);
		    			p.teleport(tp);
				}
			}
		}
    }
    /**
     * HIGH priority makes this run after lower and normal priority handlers, so the location it
     * sets replaces theirs.
     */
    @EventHandler(priority=EventPriority.HIGH)
    public void onRespawnEvent(PlayerRespawnEvent e){
    	Player p = e.getPlayer();
    	
    	if(config.getConfig().getBoolean("SpawnOnDie")){
	    	final ConfigurationSection cs = config.getConfig().getConfigurationSection("Spawn");		
	    	// The same all-zero rule as onJoin applies. If SpawnOnDie is true but no spawn is
	    	// stored, the respawn location is left unchanged.
	    	if(cs.getDouble("X") != 0 || cs.getDouble("Y") != 0 || cs.getDouble("Z") != 0){
	    		
    			String W = cs.getString("World");
    			double X = cs.getDouble("X");
    			double Y = cs.getDouble("Y");
    			double Z = cs.getDouble("Z");
    			float Yaw = (float) cs.getDouble("Yaw");
    			float Pitch = (float) cs.getDouble("Pitch");
    			Location tp = new Location(Bukkit.getServer().getWorld(W), X, Y, Z, Yaw, Pitch);
    			tp.add(0.5, 0, 0.5);
    			
    			// The location gets the same half-block X and Z offset as in onJoin.
    			e.setRespawnLocation(tp);
	    	}
    	}else{
    		// With SpawnOnDie off, the player always respawns at the spawn point of the world they
    		// are in when the event fires. This replaces any location chosen earlier in the event.
    		e.setRespawnLocation(p.getWorld().getSpawnLocation());
    	}
    }
}
