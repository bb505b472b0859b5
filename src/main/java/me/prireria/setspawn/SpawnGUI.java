/*
 * Handles /spawngui by turning away senders that are not players, then players without the
 * spawngui or wildcard permission or operator status, and otherwise handing the player to the
 * plugin's SpawnGUI method.
 */
package me.prireria.setspawn;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnGUI implements CommandExecutor {
	public MainClass plugin;
	MainClass instance;
	public SpawnGUI(MainClass instance) {
	this.instance=instance;
  }
	MainClass config = MainClass.getPlugin(MainClass.class);
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("spawngui")){
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "You cannot open the spawn gui as @CONSOLE.");
				return true;
			}
				Player p = (Player) sender;
			if (!(p.hasPermission("setspawn.spawngui") || p.hasPermission("setspawn.*") || p.isOp())){
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("NoAccessMessage")));
				return true;
			}
			// The menu's contents and behaviour come from that method; this class only guards
			// access to it.
			instance.SpawnGUI(p);
		}
		return true;
	}
}
