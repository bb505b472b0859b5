// Stand-in for a Minecraft server that loads Bukkit plug-ins, made to run SetSpawn: not the real thing.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads a plug-in jar (or classes folder) as a server does and runs the lines typed at its
 * console, on one thread that also runs the server's 20 ticks a second.
 */
public final class Host {
    private static final String LINES = "Lines: join NAME [op] | NAME perm PERMISSION | NAME /COMMAND [ARGS] | /COMMAND [ARGS]"
            + " | NAME say TEXT | NAME move X Y Z | NAME die | NAME click SLOT [left|right] | NAME close | NAME look"
            + " | wait SECONDS | stop";
    private static final long TICK_NANOS = TimeUnit.MILLISECONDS.toNanos(50);
    private static final String END = new String("end of input");
    private final Server server;
    private final File root;
    private final long millisPerTick;

    /** A server whose folder is root; a wait line sleeps millisPerTick on each tick (0 in tests). */
    public Host(File root, PrintStream out, long millisPerTick) {
        this.server = new Server(out);
        this.root = root;
        this.millisPerTick = millisPerTick;
        Bukkit.setServer(server);
    }

    /** Reads plugin.yml, makes the main class, gives it plugins/NAME/ and enables it. */
    public JavaPlugin load(File jarOrFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jarOrFolder.toURI().toURL()}, Host.class.getClassLoader());
        URL descriptionFile = loader.findResource("plugin.yml");
        if (descriptionFile == null) {
            throw new IllegalArgumentException("No plugin.yml in " + jarOrFolder);
        }
        Map<?, ?> description;
        try (InputStream in = descriptionFile.openStream()) {
            description = new Yaml().load(in);
        }
        String name = String.valueOf(description.get("name"));
        Map<?, ?> commands = (Map<?, ?>) description.get("commands");
        List<String> commandNames = new ArrayList<String>();
        // Only each command's name is read; aliases, permission and usage given under it in
        // plugin.yml are ignored here, while Bukkit registers and applies them.
        for (Object command : commands == null ? Collections.emptySet() : commands.keySet()) {
            commandNames.add(String.valueOf(command));
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(root, "plugins" + File.separator + name), loader.findResource("config.yml"), commandNames);
        server.getPluginManager().addPlugin(plugin);
        // Goes straight to onEnable; Bukkit calls onLoad before it, a method this JavaPlugin does
        // not have.
        plugin.onEnable();
        return plugin;
    }

    public void tick() {
        server.getScheduler().tick();
    }

    /** Runs one console line; false for stop. */
    public boolean line(String line) throws InterruptedException {
        String[] words = line.trim().split("\\s+");
        if (words[0].isEmpty()) {
            return true;
        } else if (words[0].equals("stop")) {
            return false;
        } else if (words[0].equals("wait") && words.length == 2) {
            for (long ticks = Math.round(Double.parseDouble(words[1]) * 20); ticks > 0; ticks--) {
                Thread.sleep(millisPerTick);
                tick();
            }
        } else if (words[0].equals("join") && words.length >= 2) {
            Player player = server.addPlayer(words[1], words.length > 2 && words[2].equals("op"));
            server.log(player.getName() + " joined at " + player.getLocation());
            server.getPluginManager().callEvent(new PlayerJoinEvent(player));
        } else if (words[0].startsWith("/")) {
            server.dispatchCommand(server.getConsoleSender(), line.trim().substring(1));
        } else if (words.length < 2) {
            server.log(LINES);
        } else if (server.getPlayer(words[0]) == null) {
            server.log("No player named " + words[0] + " is online.");
        } else {
            playerLine(server.getPlayer(words[0]), words, line.trim().substring(words[0].length()).trim());
        }
        return true;
    }

    /** A line that a player acts out; rest is the line after the name. */
    private void playerLine(Player player, String[] words, String rest) {
        String verb = words[1];
        if (verb.startsWith("/")) {
            player.performCommand(rest.substring(1));
        } else if (verb.equals("perm") && words.length == 3) {
            player.grant(words[2]);
        } else if (verb.equals("say") && words.length > 2) {
            String message = rest.substring(3).trim();
            AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, message);
            // The chat event runs here on the tick thread, while Bukkit fires it for a typed chat
            // line on a thread of its own.
            server.getPluginManager().callEvent(chat);
            if (!chat.isCancelled()) {
                for (Player listener : server.getOnlinePlayers()) {
                    listener.sendMessage("<" + player.getName() + "> " + message);
                }
            }
        } else if (verb.equals("move") && words.length == 5) {
            Location from = player.getLocation();
            Location to = new Location(from.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]), from.getYaw(), from.getPitch());
            server.getPluginManager().callEvent(new PlayerMoveEvent(player, from, to));
            // The player always ends at to: this move event cannot be cancelled or changed, unlike
            // Bukkit's, where cancelling keeps the player at from.
            player.setLocation(to, "moved to");
        } else if (verb.equals("die") && words.length == 2) {
            // Dying fires no death event here, only the respawn one, starting at the world spawn.
            PlayerRespawnEvent respawn = new PlayerRespawnEvent(player, player.getWorld().getSpawnLocation());
            server.getPluginManager().callEvent(respawn);
            player.setLocation(respawn.getRespawnLocation(), "died and respawned at");
        } else if (verb.equals("click") && (words.length == 3 || words.length == 4)) {
            if (player.getOpenInventory() == null) {
                server.log(player.getName() + " has no inventory open.");
            } else {
                ClickType click = words.length == 4 && words[3].equals("right") ? ClickType.RIGHT : ClickType.LEFT;
                server.getPluginManager().callEvent(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2]), click));
            }
        } else if (verb.equals("close") && words.length == 2) {
            player.closeInventory();
        } else if (verb.equals("look") && words.length == 2) {
            server.log(player.getName() + (player.getOpenInventory() == null ? " has no inventory open." : " has open " + player.getOpenInventory().describe()));
        } else {
            server.log(LINES);
        }
    }

    /** Disables the plug-ins. */
    public void stop() {
        // Disables in load order, while Bukkit disables plug-ins in reverse order.
        for (Plugin plugin : server.getPluginManager().getPlugins()) {
            ((JavaPlugin) plugin).onDisable();
        }
    }

    /** java -jar bukkit-standin.jar PLUGIN.jar: the server's folder is the current one. */
    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: java -jar bukkit-standin.jar PLUGIN.jar");
            System.exit(2);
        }
        Host host = new Host(new File("."), System.out, 50);
        host.load(new File(args[0]));
        host.server.log("Ready. " + LINES);
        final BlockingQueue<String> typed = new LinkedBlockingQueue<String>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    typed.add(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            typed.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        long nextTick = System.nanoTime() + TICK_NANOS;
        while (true) {
            String line = typed.poll(Math.max(0, nextTick - System.nanoTime()), TimeUnit.NANOSECONDS);
            try {
                if (line == null) {
                    host.tick();
                    nextTick += TICK_NANOS;
                    continue;
                }
                if (line == END || !host.line(line)) {
                    break;
                }
            } catch (RuntimeException e) {
                host.server.log("Error: " + e + (e.getCause() == null ? "" : " caused by " + e.getCause()));
            }
            nextTick = System.nanoTime() + TICK_NANOS;
        }
        host.stop();
    }
}
