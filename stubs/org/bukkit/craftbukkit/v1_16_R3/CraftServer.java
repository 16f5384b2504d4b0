// Stand-in for the Spigot server (the host program, which no registry serves here): it loads the
// plugin jars in ./plugins and runs the plugins' jobs from lines typed on standard input. The
// package carries the version tag that the plugin reads from this class's name.
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.jar.JarFile;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class CraftServer implements Server, PluginManager {
    final PrintStream out;
    private final File root;
    private final Logger logger = Logger.getLogger("Minecraft");
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Object[]> handlers = new ArrayList<>();
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final Map<String, Set<String>> permissions = new HashMap<>();
    private final Map<String, String> bans = new HashMap<>();
    private boolean running = true;
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        public void sendMessage(String message) {
            out.println(message);
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };

    /** A server in the folder root, printing to out; it becomes the server that Bukkit hands out. */
    public CraftServer(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        for (Handler handler : logger.getHandlers()) {
            logger.removeHandler(handler);
        }
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                out.println("[" + record.getLevel() + "] " + record.getMessage());
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(out);
                }
            }

            public void flush() {
            }

            public void close() {
            }
        });
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws IOException {
        CraftServer server = new CraftServer(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (server.running && (line = in.readLine()) != null) {
            server.command(line);
        }
        server.shutdown();
    }

    /** Turns bStats off where it has no config yet, then loads every plugin jar and enables them. */
    public void start() throws IOException {
        // Bukkit writes no bStats config; here one holding bStats's opt-out setting, enabled:
        // false, is made before any plugin loads.
        File bStats = new File(root, "plugins/bStats/config.yml");
        if (!bStats.exists()) {
            bStats.getParentFile().mkdirs();
            Files.write(bStats.toPath(), "enabled: false\n".getBytes(StandardCharsets.UTF_8));
        }
        File[] jars = new File(root, "plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        Arrays.sort(jars);
        for (File jar : jars) {
            try (JarFile file = new JarFile(jar); InputStream yml = file.getInputStream(file.getEntry("plugin.yml"))) {
                PluginDescriptionFile description = new PluginDescriptionFile(yml);
                ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
                JavaPlugin plugin = JavaPlugin.load(description, new File(jar.getParentFile(), description.getName()), loader);
                plugin.onLoad();
                plugins.add(plugin);
            } catch (IOException | ReflectiveOperationException | RuntimeException e) {
                logger.log(Level.SEVERE, "Could not load " + jar, e);
            }
        }
        for (JavaPlugin plugin : plugins) {
            if (running) {
                logger.info("Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
                plugin.setEnabled(true);
            }
        }
        logger.info(running ? "Done; type join, perm, as, tab, click, close, quit, stop or a console command" : "Stopped");
    }

    public boolean isRunning() {
        return running;
    }

    /** Runs one console line. */
    public void command(String line) {
        String[] words = line.split(" ", 3);
        try {
            switch (words[0]) {
                case "join":
                    join(words[1], UUID.fromString(words[2]));
                    break;
                case "perm":
                    permissions.computeIfAbsent(words[1].toLowerCase(), name -> new HashSet<>()).add(words[2]);
                    break;
                case "as":
                    dispatchCommand(player(words[1]), words[2]);
                    break;
                case "tab":
                    String[] typed = words[2].split(" ", -1);
                    PluginCommand command = getCommand(typed[0]);
                    out.println("Completions: " + (command == null ? null : command.tabComplete(player(words[1]), typed[0], Arrays.copyOfRange(typed, 1, typed.length))));
                    break;
                case "click":
                    player(words[1]).click(Integer.parseInt(words[2]));
                    break;
                case "close":
                    player(words[1]).closeInventory();
                    break;
                case "quit":
                    player(words[1]).quit("left the game");
                    break;
                case "stop":
                    shutdown();
                    break;
                default:
                    if (!line.isEmpty()) {
                        dispatchCommand(console, line);
                    }
            }
        } catch (RuntimeException e) {
            logger.log(Level.SEVERE, "Could not run: " + line, e);
        }
    }

    private CraftPlayer player(String name) {
        return Objects.requireNonNull(players.get(name.toLowerCase()), name + " is not online");
    }

    private void join(String name, UUID uuid) {
        String ban = bans.get(name.toLowerCase());
        if (ban != null) {
            out.println(name + " may not join, banned: " + ban);
            return;
        }
        CraftPlayer player = new CraftPlayer(this, name, uuid);
        players.put(name.toLowerCase(), player);
        out.println(name + " joined the game");
        callEvent(new PlayerJoinEvent(player));
    }

    void remove(CraftPlayer player) {
        players.remove(player.getName().toLowerCase());
    }

    boolean hasPermission(String player, String permission) {
        Set<String> given = permissions.getOrDefault(player.toLowerCase(), Collections.<String>emptySet());
        return given.contains(permission) || given.contains("*");
    }

    private PluginCommand getCommand(String label) {
        // Only plugin.yml command names are matched, by the first enabled plugin that declares
        // one, whereas Bukkit's command map also resolves aliases and built-in server commands.
        for (JavaPlugin plugin : plugins) {
            if (plugin.isEnabled() && plugin.getCommand(label) != null) {
                return plugin.getCommand(label);
            }
        }
        return null;
    }

    /** Calls each registered handler that takes this kind of event. */
    <T extends Event> T callEvent(T event) {
        // Handlers run in registration order with no priorities, unlike Bukkit, which orders them
        // by EventHandler priority.
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (InvocationTargetException e) {
                    logger.log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + method, e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found here, whereas Bukkit also registers a listener's own
        // non-public handler methods.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    public Logger getLogger() {
        return logger;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase());
    }

    /** Disables the enabled plugins, and stops reading lines. */
    public void shutdown() {
        running = false;
        // Registered handlers stay in place after a plugin is disabled, unlike Bukkit, which
        // unregisters a plugin's listeners when it disables it.
        for (JavaPlugin plugin : plugins) {
            plugin.setEnabled(false);
        }
    }

    /** A plugin's command through its executor; else kick or ban, each with the rest of the line as its reason. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ");
        PluginCommand command = getCommand(args[0]);
        if (command != null) {
            return command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
        }
        // Apart from plugin commands, only kick and ban exist here; every other server command is
        // answered as unknown.
        if (!Arrays.asList("kick", "ban").contains(args[0]) || args.length < 2 || !sender.hasPermission("minecraft.command." + args[0])) {
            sender.sendMessage("Unknown command: " + commandLine);
            return false;
        }
        String reason = String.join(" ", Arrays.copyOfRange(args, 2, args.length));
        if (args[0].equals("ban")) {
            bans.put(args[1].toLowerCase(), reason);
            out.println("Banned " + args[1] + ": " + reason);
        }
        CraftPlayer player = players.get(args[1].toLowerCase());
        if (player != null) {
            player.kickPlayer(reason);
        } else if (args[0].equals("kick")) {
            sender.sendMessage("No player was found: " + args[1]);
        }
        return true;
    }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is ignored here, unlike Bukkit, where the inventory's holder is the given
        // owner.
        return new CraftInventory(size, title);
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(players.values());
    }
}
