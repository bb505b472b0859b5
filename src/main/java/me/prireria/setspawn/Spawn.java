/*
 * Handles /spawn by reading the stored spawn from the Spawn config section and teleporting the
 * player there, either at once or after Cooldown seconds. A player is refused while held in the
 * plugin's wait set or its SpawnTeleporting set. A delayed teleport adds the player to
 * SpawnTeleporting and its task removes them, so each player has at most one pending teleport from
 * here. After every teleport except the admin bypass one, each online name in SpawnSpy gets
 * SpawnSpyMessage with %player% filled in.
 */
package me.prireria.setspawn;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class Spawn implements CommandExecutor {
		public MainClass plugin;
		MainClass instance;
		public Spawn(MainClass instance) {
		this.instance=instance;
	  }
		MainClass config = MainClass.getPlugin(MainClass.class);
		@Override
		public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
			if (cmd.getName().equalsIgnoreCase("spawn")){
				if (sender instanceof Player) {
				final Player p = (Player) sender;
				if (p.hasPermission("setspawn.spawn") || p.hasPermission("setspawn.*") || p.isOp()){
					// Nothing in this class adds players to wait; it is only checked here, before
					// any other test.
					if (instance.wait.contains(p)){
						p.sendMessage(ChatColor.DARK_RED + "You must wait to teleport!");
						return true;
					}
					if (instance.SpawnTeleporting.contains(p)){
						p.sendMessage(ChatColor.DARK_RED + "You are already teleporting!");
						return true;
					}
					ConfigurationSection cs = config.getConfig().getConfigurationSection("Spawn");
					// The spawn counts as set unless X, Y and Z are all zero, and the world must be
					// loaded. Otherwise the player only gets SpawnNotSetMessage.
					if ((!(cs.getDouble("X") == 0) || !(cs.getDouble("Y") == 0) || !(cs.getDouble("Z") == 0)) && !(Bukkit.getServer().getWorld(cs.getString("World")) == null)){
						String W = cs.getString("World");
						double X = cs.getDouble("X");
						double Y = cs.getDouble("Y");
						double Z = cs.getDouble("Z");
						float Yaw = (float) cs.getDouble("Yaw");
						float Pitch = (float) cs.getDouble("Pitch");
						// SetSpawn stores block corners, so adding 0.5 on X and Z puts the player
						// in the middle of the block: a stored X of -13 becomes -12.5.
						final Location tp = new Location(Bukkit.getServer().getWorld(W), X, Y, Z, Yaw, Pitch);
						tp.add(.5, 0, .5);
						// Cooldown is read from inside the Spawn section, while the bypass flag
						// and list are top-level keys. This branch is taken when Cooldown is 0 or
						// the player's name is on AdminBypassCooldownList, whatever
						// AdminBypassCooldown says.
						if ((cs.getLong("Cooldown") == 0) || (config.getConfig().getStringList("AdminBypassCooldownList").contains(p.getName()))){
							// The bypass only skips the delay when AdminBypassCooldown is also
							// true, and this path sends no SpawnSpy notices.
							if (config.getConfig().getBoolean("AdminBypassCooldown") && config.getConfig().getStringList("AdminBypassCooldownList").contains(p.getName())){
								p.teleport(tp);
								p.sendMessage(ChatColor.GREEN + "You have bypassed the Cooldown because you are on the AdminBypassCooldown list and AdminBypassCooldown is enabled!");
								} else if (cs.getLong("Cooldown") == 0){
								p.teleport(tp);
								for (String playername: instance.SpawnSpy){
									// SpawnSpy stores player names, so each one is resolved to an
									// online player here. A spy who is offline is skipped.
									Player player = Bukkit.getServer().getPlayer(playername);
									if (player == null){
										continue;
									}
									if (config.getConfig().getBoolean("CommandPrefixEnabled")){
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("CommandPrefix") + config.getConfig().getString("SpawnSpyMessage").replace("%player%", p.getName())));
									} else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("SpawnSpyMessage").replace("%player%", p.getName())));
									}
								}
							} else {
								// Reached by a listed player when AdminBypassCooldown is false and
								// Cooldown is not 0, so the normal delay applies. Unlike the outer
								// delayed path, SpawnMessage is sent below at once rather than
								// when the task runs.
								p.sendMessage(ChatColor.GOLD + "Teleporting in... " + ChatColor.RED + cs.getLong("Cooldown") + ChatColor.GOLD + " seconds!");
								instance.SpawnTeleporting.add(p);
								// The delay is in server ticks, Cooldown times 20, so a Cooldown
								// of 3 waits 60 ticks, which is three seconds at the normal 20
								// ticks per second. The task only teleports if the player is still
								// in SpawnTeleporting when it runs, so removing them from that set
								// first makes it do nothing.
								Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(instance, new Runnable(){
									public void run(){
										if (instance.SpawnTeleporting.contains(p)){
										p.teleport(tp);
										instance.SpawnTeleporting.remove(p);
										for (String playername: instance.SpawnSpy){
											Player player = Bukkit.getServer().getPlayer(playername);
											if (player == null){
												continue;
											}
											if (config.getConfig().getBoolean("CommandPrefixEnabled")){
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("CommandPrefix") + config.getConfig().getString("SpawnSpyMessage").replace("%player%", p.getName())));
											} else {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("SpawnSpyMessage").replace("%player%", p.getName())));
											}
										}
										}
									}
								}, cs.getInt("Cooldown") * 20);
							}
							
							// Sent for all three branches above as soon as they are set up, which
							// can be before a delayed teleport happens.
							if (config.getConfig().getBoolean("CommandPrefixEnabled")){
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("CommandPrefix") + config.getConfig().getString("SpawnMessage")));
							} else {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("SpawnMessage")));
							}
							return true;
						}	else {
							// Cooldown is not 0 and the player is not on the bypass list.
							p.sendMessage(ChatColor.GOLD + "Teleporting in... " + ChatColor.RED + cs.getLong("Cooldown") + ChatColor.GOLD + " seconds!");
							instance.SpawnTeleporting.add(p);
							Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(instance, new Runnable(){
								public void run(){
									if (instance.SpawnTeleporting.contains(p)){
										// On this path SpawnMessage goes out inside the task, just
										// before the teleport.
										if (config.getConfig().getBoolean("CommandPrefixEnabled")){
											p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("CommandPrefix") + config.getConfig().getString("SpawnMessage")));
										} else {
										p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("SpawnMessage")));
										}
										p.teleport(tp);
										instance.SpawnTeleporting.remove(p);
										for (String playername: instance.SpawnSpy){
											Player player = Bukkit.getServer().getPlayer(playername);
											if (player == null){
												continue;
											}
											if (config.getConfig().getBoolean("CommandPrefixEnabled")){
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("CommandPrefix") + config.getConfig().getString("SpawnSpyMessage").replace("%player%", p.getName())));
											} else {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("SpawnSpyMessage").replace("%player%", p.getName())));
											}
										}
										}
								}
							}, cs.getInt("Cooldown") * 20);
						}
						
						} else {
							if (config.getConfig().getBoolean("CommandPrefixEnabled")){
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("CommandPrefix") + config.getConfig().getString("SpawnNotSetMessage")));
							} else {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("SpawnNotSetMessage")));
							}
						}
				} else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getConfig().getString("NoAccessMessage")));
				}
				} else {
				// Only players can be teleported, so any other sender gets this fixed reply.
				sender.sendMessage(ChatColor.RED + "You cannot do /spawn as @CONSOLE.");
				}
			}
			return true;
		}
}
