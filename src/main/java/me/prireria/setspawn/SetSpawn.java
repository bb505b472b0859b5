/*
 * Handles /setspawn by writing the player's block position, world name, yaw and pitch into the
 * Spawn section of the config, then replying with the coordinates. Only players with a permission
 * or operator status can run it; other players get NoAccessMessage and a sender that is not a
 * player gets a fixed red reply. Spawn later reads these values and adds half a block on X and Z.
 */
package me.prireria.setspawn;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class SetSpawn  implements CommandExecutor {
		public MainClass plugin;
		MainClass instance;
		public SetSpawn(MainClass instance) {
		this.instance=instance;
	  }
		MainClass config = MainClass.getPlugin(MainClass.class);
		@Override
		public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
			if (cmd.getName().equalsIgnoreCase("setspawn")){
				if (sender instanceof Player) {
				Player p = (Player) sender;
				if (p.hasPermission("setspawn.setspawn") || p.hasPermission("setspawn.*") || p.isOp()){
					// These strings fill the %x%, %y% and %z% placeholders in SetSpawnMessage.
					// Block coordinates are whole numbers, so a player standing at X -12.7 is
					// reported and stored as -13.
					String x = Integer.toString(p.getLocation().getBlock()
					        .getX());
					    String y = Integer.toString(p.getLocation().getBlock()
					        .getY());
					    String z = Integer.toString(p.getLocation().getBlock()
					        .getZ());
					    String w = p.getWorld().getName();
					    double X = p.getLocation().getBlockX();
					    double Y = p.getLocation().getBlockY();
					    double Z = p.getLocation().getBlockZ();
					    float Yaw = p.getLocation().getYaw();
					    float Pitch = p.getLocation().getPitch();
					    // If all three stored axes are 0, /spawn treats the spawn as not set.
					    ConfigurationSection cs = config.getConfig().getConfigurationSection("Spawn");
					    // Each key is set and then the whole config is saved, so the file is
					    // written six times. Position is snapped to the block, while yaw and pitch
					    // keep the player's exact facing.
					    cs.set("World", w);
					    config.saveConfig();
					    cs.set("X", X);
					    config.saveConfig();
					    cs.set("Y", Y);
					    config.saveConfig();
					    cs.set("Z", Z);
					    config.saveConfig();
					    cs.set("Yaw", Yaw);
					    config.saveConfig();
					    cs.set("Pitch", Pitch);
					    config.saveConfig();
					    if (config.getConfig().getBoolean("CommandPrefixEnabled")){
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("CommandPrefix") + config.getConfig().getString("SetSpawnMessage").replace("%x%", x).replace("%y%", y).replace("%z%", z)));					
						} else {
					    p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("SetSpawnMessage").replace("%x%", x).replace("%y%", y).replace("%z%", z)));
						}
				} else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("NoAccessMessage")));
				}
				} else {
				sender.sendMessage(ChatColor.RED + "Only a player can set the spawn.  Or you can set it in the config.yml file!");
				}
			}
			return true;
		}
}
