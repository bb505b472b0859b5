/*
 * Handles /spawnspy by toggling the player's name in the plugin's SpawnSpy set. Spawn reads that
 * set to tell each listed player who went to spawn. Players need a permission or operator status,
 * and other senders get a fixed message.
 */
package me.prireria.setspawn;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnSpy implements CommandExecutor{
		public MainClass plugin;
		MainClass instance;
		public SpawnSpy(MainClass instance) {
		this.instance=instance;
	  }
		MainClass config = MainClass.getPlugin(MainClass.class);
		@Override
		public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
			if (cmd.getName().equalsIgnoreCase("spawnspy")){
				if (sender instanceof Player) {
					Player p = (Player) sender;
					if (p.hasPermission("setspawn.spawnspy") || p.hasPermission("setspawn.*") || p.isOp()){
						// Names are stored rather than Player objects. Spawn turns each name back
						// into an online player and skips names that have none.
						if (instance.SpawnSpy.contains(p.getName())){
							instance.SpawnSpy.remove(p.getName());
							p.sendMessage(ChatColor.RED + "SpawnSpy Disabled!");
							return true;
						} else if (!(instance.SpawnSpy.contains(p.getName()))){
							instance.SpawnSpy.add(p.getName());
							p.sendMessage(ChatColor.GREEN + "SpawnSpy Enabled!");
						}
					} else {
						// This reply adds red in front of the configured text, unlike the other
						// commands.
						p.sendMessage(ChatColor.RED + ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("NoAccessMessage")));
						return true;
					}
				} else {
					sender.sendMessage(ChatColor.DARK_RED + "You cannot currently SpawnSpy on console but don't worry, It'll be in the next build!(I don't have time at the time of making this)");
				}
			}
			return true;
		}
		
	}
