/*
 * Bootstraps a Bukkit plugin and builds its chest-style menus. On enable it writes default config
 * values to disk, registers itself and an Events listener, and binds six commands to separate
 * executor objects, each handed this plugin instance. Each of the five menu methods creates a
 * fresh inventory, fills it with items whose name and lore are set through ItemMeta, and opens it
 * for the given player. Two of them read live config values so their icons reflect current
 * settings. The lists declared at the top are package-private state on the plugin instance,
 * reachable by the same-package handlers it constructs.
 */
package me.prireria.setspawn;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandExecutor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as the plugin entry point and as a Listener, which onEnable registers for events alongside
 * the separate Events listener.
 */
public class MainClass
        extends JavaPlugin implements Listener, CommandExecutor {
    /**
     * EditingS1 through EditingS7 hold Player references; ArrayList allows duplicates and
     * remove(Object) drops only the first match, so a player added twice stays listed after one
     * removal.
     */
    ArrayList<Player> EditingS1 = new ArrayList<Player>();
    ArrayList<Player> EditingS2 = new ArrayList<Player>();
    ArrayList<Player> EditingS3 = new ArrayList<Player>();
    ArrayList<Player> EditingS4 = new ArrayList<Player>();
    ArrayList<Player> EditingS5 = new ArrayList<Player>();
    ArrayList<Player> EditingS6 = new ArrayList<Player>();
    ArrayList<Player> EditingS7 = new ArrayList<Player>();
    /**
     * SpawnSpy stores Strings rather than Player objects, so lookups must use the same string form
     * the adding code chose, not a Player.
     */
    ArrayList<String> SpawnSpy = new ArrayList<String>();
    /**
     * SpawnTeleporting and wait are plain unsynchronized ArrayLists like the rest, so they should
     * only be touched from the server's main thread.
     */
    ArrayList<Player> SpawnTeleporting = new ArrayList<Player>();
    ArrayList<Player> wait = new ArrayList<Player>();

    /**
     * Runs once when the server enables the plugin; every step below needs the plugin's config and
     * command map, which exist only from this point.
     */
    public void onEnable() {
        // copyDefaults(true) merges keys from the bundled default config into the loaded one, and
        // saveConfig right after writes them to disk; saving first would write the file before the
        // missing keys were added.
        getConfig().options().copyDefaults(true);
        saveConfig();
        // Registers this plugin object itself as a listener; the Events instance is registered
        // separately by registerEvents, so both receive events.
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "SetSpawn Enabled!");
        registerCommands();
        registerEvents();
    }

    public void registerEvents() {
        PluginManager pm = Bukkit.getServer().getPluginManager();
        // Each call builds a new Events listener holding this plugin, so calling the method twice
        // registers two handlers and each event runs twice.
        pm.registerEvents(new Events(this), this);
    }

    public void registerCommands() {
        // getCommand returns null when the name is not declared in plugin.yml, so every name here
        // must exist there or setExecutor throws a NullPointerException. Each executor gets this
        // instance to reach the config and the shared lists.
        getCommand("setspawn").setExecutor(new SetSpawn(this));
        getCommand("spawn").setExecutor(new Spawn(this));
        getCommand("removespawn").setExecutor(new RemoveSpawn(this));
        getCommand("setspawnreload").setExecutor(new SetSpawnReload(this));
        getCommand("spawngui").setExecutor(new SpawnGUI(this));
        getCommand("spawnspy").setExecutor(new SpawnSpy(this));
    }

    public void onDisable() {
        // Only logs to the console; the in-memory lists are not saved and are lost when the plugin
        // stops.
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "SetSpawn Disabled!");
    }

    /**
     * Builds the top-level menu with four category buttons; each call makes a new inventory, so
     * nothing is shared between players viewing it.
     */
    public void SpawnGUI(Player p) {
        // A null holder means the inventory belongs to no block or entity, and size 9 gives one
        // row. The title is stored with its & codes already translated into color codes.
        Inventory inv = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', "&9&lMain Config GUI"));

        // Each of the four buttons follows the same steps: create the stack, take its meta, build
        // a lore list, then write the meta back.
        ItemStack BooleanItem = new ItemStack(Material.BRICK);
        ItemMeta BooleanMeta = BooleanItem.getItemMeta();
        ArrayList<String> BooleanLore = new ArrayList<String>();

        ItemStack StringItem = new ItemStack(Material.BOOKSHELF);
        ItemMeta StringMeta = StringItem.getItemMeta();
        ArrayList<String> StringLore = new ArrayList<String>();

        ItemStack Util = new ItemStack(Material.ARMOR_STAND);
        ItemMeta UtilMeta = Util.getItemMeta();
        ArrayList<String> UtilLore = new ArrayList<String>();

        ItemStack Misc = new ItemStack(Material.BREWING_STAND_ITEM);
        ItemMeta MiscMeta = Misc.getItemMeta();
        ArrayList<String> MiscLore = new ArrayList<String>();

        BooleanMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&2&lTrue&r/&c&lFalse"));
        StringMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&b&lMessages"));
        UtilMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&c&lCommands"));
        MiscMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&9&lConfig Misc Editor"));

        // Each category button gets a single lore line describing what clicking it opens.
        BooleanLore.add(ChatColor.translateAlternateColorCodes('&', "&5Click to edit the &2True&r/&cFalse &5Values"));
        StringLore.add(ChatColor.translateAlternateColorCodes('&', "&eClick to edit the &bMessages"));
        UtilLore.add(ChatColor.translateAlternateColorCodes('&', "&aClick to get a list of all the &ccommands&a in this GUI"));
        MiscLore.add(ChatColor.translateAlternateColorCodes('&', "&dClick to change the Misc things in the config"));

        BooleanMeta.setLore(BooleanLore);
        StringMeta.setLore(StringLore);
        UtilMeta.setLore(UtilLore);
        MiscMeta.setLore(MiscLore);

        // getItemMeta hands back a copy, so the name and lore take effect only once setItemMeta
        // writes it back; without this the plain item would show.
        BooleanItem.setItemMeta(BooleanMeta);
        StringItem.setItemMeta(StringMeta);
        Util.setItemMeta(UtilMeta);
        Misc.setItemMeta(MiscMeta);

        // Odd slots 1, 3, 5 and 7 leave one empty slot between neighbouring buttons in the
        // nine-slot row.
        inv.setItem(1, BooleanItem);
        inv.setItem(3, StringItem);
        inv.setItem(5, Util);
        inv.setItem(7, Misc);

        // Opening this inventory replaces whatever inventory the player currently has open.
        p.openInventory(inv);
    }

    /**
     * Builds a one-row utilities menu of five buttons, one per command name shown, each with a
     * single lore line.
     */
    public void UtilSpawnGUI(Player p) {
        Inventory inv = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', "&9&lUtilities"));

        // The third constructor argument is the item's data value, so all five buttons share one
        // material and differ by variant, name and lore.
        ItemStack U1SetSpawn = new ItemStack(Material.WOOL, 1, (short) 10);
        ItemStack U2Spawn = new ItemStack(Material.WOOL, 1, (short) 11);
        ItemStack U3RemoveSpawn = new ItemStack(Material.WOOL, 1, (short) 14);
        ItemStack U4SetSpawnReload = new ItemStack(Material.WOOL, 1, (short) 5);
        ItemStack U5SpawnSpy = new ItemStack(Material.WOOL, 1, (short) 4);


        ItemMeta U1 = U1SetSpawn.getItemMeta();
        ItemMeta U2 = U2Spawn.getItemMeta();
        ItemMeta U3 = U3RemoveSpawn.getItemMeta();
        ItemMeta U4 = U4SetSpawnReload.getItemMeta();
        ItemMeta U5 = U5SpawnSpy.getItemMeta();

        ArrayList<String> U1Lore = new ArrayList<String>();
        ArrayList<String> U2Lore = new ArrayList<String>();
        ArrayList<String> U3Lore = new ArrayList<String>();
        ArrayList<String> U4Lore = new ArrayList<String>();
        ArrayList<String> U5Lore = new ArrayList<String>();

        U1.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&b&lSetSpawn"));
        U2.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&b&lSpawn"));
        U3.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&b&lRemoveSpawn"));
        U4.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&b&lSetSpawnReload"));
        U5.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&b&lSpawnSpy"));

        U1Lore.add(ChatColor.translateAlternateColorCodes('&', "&2Click to set the spawn at your current location"));
        U2Lore.add(ChatColor.translateAlternateColorCodes('&', "&2Click to teleport to spawn"));
        U3Lore.add(ChatColor.translateAlternateColorCodes('&', "&2Click to remove spawn"));
        U4Lore.add(ChatColor.translateAlternateColorCodes('&', "&2Click to reload SetSpawn's config"));
        U5Lore.add(ChatColor.translateAlternateColorCodes('&', "&2Click to toggle SpawnSpy for yourself"));

        U1.setLore(U1Lore);
        U2.setLore(U2Lore);
        U3.setLore(U3Lore);
        U4.setLore(U4Lore);
        U5.setLore(U5Lore);

        U1SetSpawn.setItemMeta(U1);
        U2Spawn.setItemMeta(U2);
        U3RemoveSpawn.setItemMeta(U3);
        U4SetSpawnReload.setItemMeta(U4);
        U5SpawnSpy.setItemMeta(U5);

        // Slots 2 to 6 group the five buttons in the middle of the row, leaving slots 0, 1, 7 and
        // 8 empty.
        inv.setItem(2, U1SetSpawn);
        inv.setItem(3, U2Spawn);
        inv.setItem(4, U3RemoveSpawn);
        inv.setItem(5, U4SetSpawnReload);
        inv.setItem(6, U5SpawnSpy);

        p.openInventory(inv);
    }

    /**
     * Shows five boolean settings, each as a fixed label with a toggle icon under it whose variant
     * and name come from the config at the moment the menu opens; the open menu does not refresh
     * if the config changes later.
     */
    public void BooleanSpawnGUI(Player p) {
        // 36 slots make four rows of nine: labels go in the second row and toggles in the third,
        // each toggle exactly nine slots below its label.
        Inventory inv = Bukkit.createInventory(null, 36, ChatColor.translateAlternateColorCodes('&', "&9&lConfig Boolean Editor"));

        // Upper-row label items all share one material and differ only by name and lore.
        ItemStack B1SpawnOnJoin = new ItemStack(Material.WORKBENCH);
        ItemStack B2SpawnOnDie = new ItemStack(Material.WORKBENCH);
        ItemStack B3CommandPrefix = new ItemStack(Material.WORKBENCH);
        ItemStack B4SpawnExempt = new ItemStack(Material.WORKBENCH);
        ItemStack B5AdminBypassCooldown = new ItemStack(Material.WORKBENCH);

        ItemMeta B1 = B1SpawnOnJoin.getItemMeta();
        ItemMeta B2 = B2SpawnOnDie.getItemMeta();
        ItemMeta B3 = B3CommandPrefix.getItemMeta();
        ItemMeta B4 = B4SpawnExempt.getItemMeta();
        ItemMeta B5 = B5AdminBypassCooldown.getItemMeta();

        ArrayList<String> B1Lore = new ArrayList<String>();
        ArrayList<String> B2Lore = new ArrayList<String>();
        ArrayList<String> B3Lore = new ArrayList<String>();
        ArrayList<String> B4Lore = new ArrayList<String>();
        ArrayList<String> B5Lore = new ArrayList<String>();

        B1.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&2&lSpawn On Join"));
        B2.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&5&lSpawn On Death"));
        B3.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&c&lCommand Prefix"));
        B4.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&b&lExempt From Spawn On Join Message"));
        B5.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&4&lAdmin Bypass Cooldown"));

        B1Lore.add(ChatColor.translateAlternateColorCodes('&', "&bClick the button below to toggle SpawnOnJoin in the config"));
        B2Lore.add(ChatColor.translateAlternateColorCodes('&', "&bClick the button below to toggle SpawnOnDeath in the config"));
        B3Lore.add(ChatColor.translateAlternateColorCodes('&', "&bClick the button below to toggle CommandPrefix in the config"));
        B4Lore.add(ChatColor.translateAlternateColorCodes('&', "&bClick the button below to toggle SpawnOnJoinExemptMessage in the config"));
        B5Lore.add(ChatColor.translateAlternateColorCodes('&', "&bClick the button below to toggle AdminBypassCooldown in the config"));

        B1.setLore(B1Lore);
        B2.setLore(B2Lore);
        B3.setLore(B3Lore);
        B4.setLore(B4Lore);
        B5.setLore(B5Lore);

        B1SpawnOnJoin.setItemMeta(B1);
        B2SpawnOnDie.setItemMeta(B2);
        B3CommandPrefix.setItemMeta(B3);
        B4SpawnExempt.setItemMeta(B4);
        B5AdminBypassCooldown.setItemMeta(B5);

        //true/false
        ItemStack B11SpawnOnJoin = new ItemStack(351,1, (short) 10);
        // Each toggle starts with data value 10 and is replaced by one with data value 8 when its
        // key reads false. getBoolean returns false for a missing key, so an absent SpawnOnJoin
        // shows the false variant.
        if(getConfig().getBoolean("SpawnOnJoin") == false) {
            B11SpawnOnJoin = new ItemStack(351,1, (short) 8);
        }
        ItemStack B22SpawnOnDie = new ItemStack(351,1, (short) 10);
        // The key read here is SpawnOnDie; the wording in the lore text has no effect on which key
        // decides the icon.
        if(getConfig().getBoolean("SpawnOnDie") == false) {
            B22SpawnOnDie = new ItemStack(351,1, (short) 8);
        }
        ItemStack B33CommandPrefix = new ItemStack(351,1, (short) 10);
        // The Command Prefix toggle reads CommandPrefixEnabled, and the next one reads
        // SpawnOnJoinExemptMessageEnabled, each in the same way as above.
        if(getConfig().getBoolean("CommandPrefixEnabled") == false) {
            B33CommandPrefix = new ItemStack(351,1, (short) 8);
        }
        ItemStack B44SpawnExempt = new ItemStack(351,1, (short) 10);
        if(getConfig().getBoolean("SpawnOnJoinExemptMessageEnabled") == false) {
            B44SpawnExempt = new ItemStack(351,1, (short) 8);
        }
        ItemStack B55AdminBypassCooldown = new ItemStack(351,1, (short) 10);
        if(getConfig().getBoolean("AdminBypassCooldown") == false) {
            B55AdminBypassCooldown = new ItemStack(351,1, (short) 8);
        }

        ItemMeta B11 = B1SpawnOnJoin.getItemMeta();
        ItemMeta B22 = B2SpawnOnDie.getItemMeta();
        ItemMeta B33 = B3CommandPrefix.getItemMeta();
        ItemMeta B44 = B4SpawnExempt.getItemMeta();
        ItemMeta B55 = B5AdminBypassCooldown.getItemMeta();

        // Lore lists for the lower-row toggles, built like the label lore above but with more
        // lines.
        ArrayList<String> B11Lore = new ArrayList<String>();
        ArrayList<String> B22Lore = new ArrayList<String>();
        ArrayList<String> B33Lore = new ArrayList<String>();
        ArrayList<String> B44Lore = new ArrayList<String>();
        ArrayList<String> B55Lore = new ArrayList<String>();

        // The name mirrors the same boolean: True when the key is set, False otherwise, so a
        // missing key also shows False, matching the icon variant chosen above.
        if(getConfig().getBoolean("SpawnOnJoin") == true) {
            B11.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&a&lTrue"));
        } else {
            B11.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&c&lFalse"));
        }
        if(getConfig().getBoolean("SpawnOnDie") == true) {
            B22.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&a&lTrue"));
        } else {
            B22.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&c&lFalse"));
        }
        if(getConfig().getBoolean("CommandPrefixEnabled") == true) {
            B33.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&a&lTrue"));
        } else {
            B33.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&c&lFalse"));
        }
        if(getConfig().getBoolean("SpawnOnJoinExemptMessageEnabled") == true) {
            B44.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&a&lTrue"));
        } else {
            B44.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&c&lFalse"));
        }
        if(getConfig().getBoolean("AdminBypassCooldown") == true) {
            B55.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&a&lTrue"));
        } else {
            B55.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&c&lFalse"));
        }

        // Each toggle's lore ends up as four lines: a one-line description, a blank line, then a
        // warning split over two lines.
        B11Lore.add(ChatColor.translateAlternateColorCodes('&', "&bClick to toggle SpawnOnJoin in the config"));
        B22Lore.add(ChatColor.translateAlternateColorCodes('&', "&bClick to toggle SpawnOnDeath in the config"));
        B33Lore.add(ChatColor.translateAlternateColorCodes('&', "&bClick to toggle CommandPrefix in the config"));
        B44Lore.add(ChatColor.translateAlternateColorCodes('&', "&bClick to toggle ExemptFromForceSpawnMessage in the config"));
        B55Lore.add(ChatColor.translateAlternateColorCodes('&', "&bClick to toggle AdminBypassCooldown in the config"));

        B11Lore.add("");
        B22Lore.add("");
        B33Lore.add("");
        B44Lore.add("");
        B55Lore.add("");

        B11Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lWARNING: All Changes you make will be"));
        B11Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lsent to players with a certain permission"));
        B22Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lWARNING: All Changes you make will be"));
        B22Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lsent to players with a certain permission"));
        B33Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lWARNING: All Changes you make will be"));
        B33Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lsent to players with a certain permission"));
        B44Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lWARNING: All Changes you make will be"));
        B44Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lsent to players with a certain permission"));
        B55Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lWARNING: All Changes you make will be"));
        B55Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lsent to players with a certain permission"));

        B11.setLore(B11Lore);
        B22.setLore(B22Lore);
        B33.setLore(B33Lore);
        B44.setLore(B44Lore);
        B55.setLore(B55Lore);

        // Applies the edited metas to the lower-row toggle stacks; as with the labels, name and
        // lore only show after this write-back.
        B11SpawnOnJoin.setItemMeta(B11);
        B22SpawnOnDie.setItemMeta(B22);
        B33CommandPrefix.setItemMeta(B33);
        B44SpawnExempt.setItemMeta(B44);
        B55AdminBypassCooldown.setItemMeta(B55);

        // Labels fill slots 11 to 15, the middle five columns of the second row.
        inv.setItem(11, B1SpawnOnJoin);
        inv.setItem(12, B2SpawnOnDie);
        inv.setItem(13, B3CommandPrefix);
        inv.setItem(14, B4SpawnExempt);
        inv.setItem(15, B5AdminBypassCooldown);

        // Toggles fill slots 20 to 24; 20 is 11 plus 9, so each toggle sits directly under its
        // label.
        inv.setItem(20, B11SpawnOnJoin);
        inv.setItem(21, B22SpawnOnDie);
        inv.setItem(22, B33CommandPrefix);
        inv.setItem(23, B44SpawnExempt);
        inv.setItem(24, B55AdminBypassCooldown);

        p.openInventory(inv);
    }
    /**
     * Lists seven editable message settings; unlike the boolean menu it reads no config values, so
     * the items look the same whatever the messages are.
     */
    public void StringSpawnGUI(Player p) {
        // Three rows; the seven message items fill slots 10 to 16, the whole middle row except its
        // first and last slots.
        Inventory inv = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', "&9&lConfig String Editor"));

        // Every message item uses the same material with data value 0, so only name and lore tell
        // them apart. Each item is fully built and placed before the next one starts.
        ItemStack S1SpawnMessage = new ItemStack(Material.STAINED_CLAY, 1, (short) 0);
        ItemMeta S1 = S1SpawnMessage.getItemMeta();
        S1.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&2Spawn Message"));
        ArrayList<String> S1Lore = new ArrayList<String>();
        // Lore follows a fixed shape: description, blank line, then the two-line warning.
        S1Lore.add(ChatColor.translateAlternateColorCodes('&', "&1Click to edit the Message for when you do /spawn!"));
        S1Lore.add("");
        S1Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lWARNING: All Changes you make will be"));
        S1Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lsent to players with a certain permission"));
        S1.setLore(S1Lore);
        S1SpawnMessage.setItemMeta(S1);
        inv.setItem(10, S1SpawnMessage);

        ItemStack S2SetSpawnMessage = new ItemStack(Material.STAINED_CLAY, 1, (short) 0);
        ItemMeta S2 = S2SetSpawnMessage.getItemMeta();
        S2.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&2Set Spawn Message"));
        ArrayList<String> S2Lore = new ArrayList<String>();
        S2Lore.add(ChatColor.translateAlternateColorCodes('&', "&1Click to edit the Message for when a player does /setspawn!"));
        S2Lore.add("");
        S2Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lWARNING: All Changes you make will be"));
        S2Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lsent to players with a certain permission"));
        S2.setLore(S2Lore);
        S2SetSpawnMessage.setItemMeta(S2);
        inv.setItem(11, S2SetSpawnMessage);
        
        ItemStack S3CommandPrefix = new ItemStack(Material.STAINED_CLAY, 1, (short) 0);
        ItemMeta S3 = S3CommandPrefix.getItemMeta();
        S3.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&2Command Prefix"));
        ArrayList<String> S3Lore = new ArrayList<String>();
        // This description is split over two lore lines, so this item has five lore lines instead
        // of four.
        S3Lore.add(ChatColor.translateAlternateColorCodes('&', "&1Click to edit the Message that will "));
        S3Lore.add(ChatColor.translateAlternateColorCodes('&', "&1appear before messages sent by this plugin unless disabled!"));
        S3Lore.add("");
        S3Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lWARNING: All Changes you make will be"));
        S3Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lsent to players with a certain permission"));
        S3.setLore(S3Lore);
        S3CommandPrefix.setItemMeta(S3);
        inv.setItem(12, S3CommandPrefix);
        
        ItemStack S4SpawnSpy = new ItemStack(Material.STAINED_CLAY, 1, (short) 0);
        ItemMeta S4 = S4SpawnSpy.getItemMeta();
        S4.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&2Spawn Spy"));
        ArrayList<String> S4Lore = new ArrayList<String>();
        S4Lore.add(ChatColor.translateAlternateColorCodes('&', "&1Click to edit the Message for when a player has /spawnspy enabled!"));
        S4Lore.add("");
        S4Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lWARNING: All Changes you make will be"));
        S4Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lsent to players with a certain permission"));
        S4.setLore(S4Lore);
        S4SpawnSpy.setItemMeta(S4);
        inv.setItem(13, S4SpawnSpy);

        ItemStack S5NoAccessMessage = new ItemStack(Material.STAINED_CLAY, 1, (short) 0);
        ItemMeta S5 = S5NoAccessMessage.getItemMeta();
        S5.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&2No Access Message"));
        ArrayList<String> S5Lore = new ArrayList<String>();
        S5Lore.add(ChatColor.translateAlternateColorCodes('&', "&1Click to edit the Message for when a player"));
        S5Lore.add(ChatColor.translateAlternateColorCodes('&'," &1does a command they do not have access to!"));
        S5Lore.add("");
        S5Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lWARNING: All Changes you make will be"));
        S5Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lsent to players with a certain permission"));
        S5.setLore(S5Lore);
        S5NoAccessMessage.setItemMeta(S5);
        inv.setItem(14, S5NoAccessMessage);

        ItemStack S6ReloadConfigMessage = new ItemStack(Material.STAINED_CLAY, 1, (short) 0);
        ItemMeta S6 = S6ReloadConfigMessage.getItemMeta();
        S6.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&2Config Reload Message"));
        ArrayList<String> S6Lore = new ArrayList<String>();
        S6Lore.add(ChatColor.translateAlternateColorCodes('&', "&1Click to edit the Message for when a player does /setspawnreload!"));
        S6Lore.add("");
        S6Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lWARNING: All Changes you make will be"));
        S6Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lsent to players with a certain permission"));
        S6.setLore(S6Lore);
        S6ReloadConfigMessage.setItemMeta(S6);
        inv.setItem(15, S6ReloadConfigMessage);

        ItemStack S7PlayerExemptOnJoinMessege = new ItemStack(Material.STAINED_CLAY, 1, (short) 0);
        ItemMeta S7 = S7PlayerExemptOnJoinMessege.getItemMeta();
        S7.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&2Player Exempt From SpawnOnJoin Message"));
        ArrayList<String> S7Lore = new ArrayList<String>();
        // Three description lines here give this item six lore lines, the most in this menu.
        S7Lore.add(ChatColor.translateAlternateColorCodes('&', "&1Click to edit the Message for when a player joins whos"));
        S7Lore.add(ChatColor.translateAlternateColorCodes('&',"&1Exempt to SpawnOnJoin when SpawnOnJoin and "));
        S7Lore.add(ChatColor.translateAlternateColorCodes('&',"&1ExemptToSpawnOnJoin Message is enabled"));
        S7Lore.add("");
        S7Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lWARNING: All Changes you make will be"));
        S7Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lsent to players with a certain permission"));
        S7.setLore(S7Lore);
        S7PlayerExemptOnJoinMessege.setItemMeta(S7);
        inv.setItem(16, S7PlayerExemptOnJoinMessege);

        p.openInventory(inv);
    }
    /**
     * Shows the spawn cooldown as the size of a single wool stack in the centre of a one-row menu.
     */
    public void MiscSpawnGUI(Player p) {
        // getConfigurationSection returns null when the config has no Spawn section, so this menu
        // requires it; otherwise the getInt call below throws a NullPointerException. getInt
        // returns 0 for a missing Cooldown key.
        ConfigurationSection cs = getConfig().getConfigurationSection("Spawn");
        Inventory inv = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', "&9&lConfig Misc Editor"));

        // The stack's amount shows the cooldown value: Cooldown 5 builds a stack of five with data
        // value 1. A value of 0 or below is replaced next by one item with data value 4, because a
        // stack needs at least one item to show.
        ItemStack M1Cooldown = new ItemStack(Material.WOOL, cs.getInt("Cooldown"), (short) 1);
        if(cs.getInt("Cooldown") <= 0) {
            M1Cooldown = new ItemStack(Material.WOOL, 1, (short) 4);
        }

        ItemMeta M1 = M1Cooldown.getItemMeta();
        ArrayList<String> M1Lore = new ArrayList<String>();
        M1.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&e&lCooldown"));
        // The lore describes left and right clicks changing the cooldown by one second; this
        // method only draws the menu, and the stack size is how the current value appears.
        M1Lore.add(ChatColor.translateAlternateColorCodes('&', "&1Left Click to add one second to the cooldown"));
        M1Lore.add(ChatColor.translateAlternateColorCodes('&', "&3Right Click to remove one second from the cooldown"));
        // Unlike the message menu, no blank line separates the description from the warning, so
        // the lore is four lines.
        M1Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lWARNING: All Changes you make will be"));
        M1Lore.add(ChatColor.translateAlternateColorCodes('&', "&c&lsent to players with a certain permission"));
        M1.setLore(M1Lore);
        M1Cooldown.setItemMeta(M1);
        // Slot 4 is the centre of the nine-slot row.
        inv.setItem(4, M1Cooldown);

        p.openInventory(inv);
    }
}
