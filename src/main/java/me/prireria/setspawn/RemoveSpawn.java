/*
 * Handles /removespawn by resetting the Spawn section of the config to its unset values and saving
 * it. The reset only happens while at least one of X, Y and Z is non-zero, so a spawn that already
 * reads as unset gets no change and no reply. A player needs a permission or operator status,
 * while a sender that is not a player reaches the reset with no permission check.
 */
package me.prireria.setspawn;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class RemoveSpawn implements CommandExecutor{
		public MainClass plugin;
		MainClass instance;
		public RemoveSpawn(MainClass instance) {
		this.instance=instance;
	  }
		MainClass config = MainClass.getPlugin(MainClass.class);
		@Override
		public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
			if (cmd.getName().equalsIgnoreCase("removespawn")){
				ConfigurationSection cs = config.getConfig().getConfigurationSection("Spawn");
				if (!(cs.getDouble("X") == 0 && cs.getDouble("Y") == 0 && cs.getDouble("Z") == 0)) {
				if (sender instanceof Player) {
					Player p = (Player) sender;
				// The empty branch lets a permitted player fall through to the reset below, and
				// everyone else gets NoAccessMessage and stops.
				if (p.hasPermission("setspawn.removespawn") || p.hasPermission("setspawn.*") || p.isOp()){
				} else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("NoAccessMessage")));
				return true;
				}
				}
				// World becomes the text null and every axis 0.0, which Spawn reads as not set
				// because X, Y and Z are all zero.
				cs.set("World", "null");
				cs.set("X", 0.0);
				cs.set("Y", 0.0);
				cs.set("Z", 0.0);
				cs.set("Yaw", 0.0);
				cs.set("Pitch", 0.0);
				config.saveConfig();
				if (config.getConfig().getBoolean("CommandPrefixEnabled")){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("CommandPrefix") + config.getConfig().getString("SpawnRemovedMessage")));					
				} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("SpawnRemovedMessage")));
				}
				}
			}
			return true;
		}
	
}
