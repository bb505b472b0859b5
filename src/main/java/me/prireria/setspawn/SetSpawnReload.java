/*
 * Handles /setspawnreload by asking the plugin manager for the plugin registered as SetSpawn and
 * reloading its config from disk. It then confirms with ReloadConfigMessage, with CommandPrefix in
 * front when CommandPrefixEnabled is true. A player needs a permission or operator status, while a
 * sender that is not a player runs the same reload with no permission check.
 */
package me.prireria.setspawn;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawnReload implements CommandExecutor{
		public MainClass plugin;
		MainClass instance;
		public SetSpawnReload(MainClass instance) {
		this.instance=instance;
	  }
		MainClass config = MainClass.getPlugin(MainClass.class);
		@Override
		public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
			if (cmd.getName().equalsIgnoreCase("setspawnreload")){
				if (sender instanceof Player) {
					Player p = (Player) sender;
				if (p.hasPermission("setspawn.setspawnreload") || p.hasPermission("setspawn.*") || p.isOp()){
					// The plugin is looked up by its registered name rather than through instance
					// or config. The reply is built after the reload, so the prefix flag and
					// message text are read from config as it stands at that point.
					Bukkit.getServer().getPluginManager().getPlugin("SetSpawn").reloadConfig();
					if (config.getConfig().getBoolean("CommandPrefixEnabled")){
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("CommandPrefix") + config.getConfig().getString("ReloadConfigMessage")));					
					} else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("ReloadConfigMessage")));
					}
				} else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("NoAccessMessage")));
				}
				} else {
					Bukkit.getServer().getPluginManager().getPlugin("SetSpawn").reloadConfig();
					if (config.getConfig().getBoolean("CommandPrefixEnabled")){
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("CommandPrefix") + config.getConfig().getString("ReloadConfigMessage")));					
					} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("ReloadConfigMessage")));
					}
				}
			}
			return true;
			
		}
}
