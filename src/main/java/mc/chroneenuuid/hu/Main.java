/*
 * Plugin entry point. onLoad compares the plugin description's version, name, main class and
 * author list with fixed values, and shuts the server down on the first mismatch. onEnable prints
 * the description to the console, publishes the instance, writes the default config, then
 * registers the command executor, the tab completer and the listeners. Other classes reach the
 * config and description through the static getInstance, which stays null until onEnable has run.
 * onDisable prints the same banner again.
 */
package mc.chroneenuuid.hu;

import java.util.logging.Level;
import java.util.logging.Logger;

import mc.chroneenuuid.hu.antiuuidspoof.AntiUuidSpoof;
import mc.chroneenuuid.hu.commands.Commands;
import mc.chroneenuuid.hu.events.TabComplete;
import mc.chroneenuuid.hu.menu.Menu;
import mc.chroneenuuid.hu.menu.SkullList;
import mc.chroneenuuid.hu.metrics.MetricsLite;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public static final Logger log = Bukkit.getLogger(); 
    /**
     * Both fields are filled when the loader constructs the plugin, so they are ready in onLoad;
     * the banners and the help and reload messages in Commands read this description.
     */
    public PluginDescriptionFile file = getDescription();
    ConsoleCommandSender console = getServer().getConsoleSender();
    private static Main instance;

    public void onEnable() {
        getServer().getLogger().info("ChroneenUuid sikeresen elindult!");
        this.console.sendMessage("§8--+----------[ §6§lChroneen§4§lUuid §8]----------+--");
        this.console.sendMessage("§cFile: §e" + this.file.getName());
        this.console.sendMessage("§cVersion: §e" + this.file.getVersion());
        this.console.sendMessage("§cAuthor: §e" + this.file.getAuthors());
        this.console.sendMessage("§cMain: §e" + this.file.getMain());
        this.console.sendMessage("§cDiscord: §e" + this.file.getWebsite());
        this.console.sendMessage("§8--+----------[ §6§lChroneen§4§lUuid §8]----------+--");
        instance = this;
        // Runs before any listener is registered, so config.yml exists on disk before a join
        // handler or command reads keys from it; an existing file is left as it is.
        saveDefaultConfig();
        getCommand("chroneenuuid").setExecutor(new Commands());
        getCommand("chroneenuuid").setTabCompleter(new TabComplete());
        getServer().getPluginManager().registerEvents(new Commands(), this);
        getServer().getPluginManager().registerEvents(new AntiUuidSpoof(), this);
        getServer().getPluginManager().registerEvents(new Menu(), this);
        getServer().getPluginManager().registerEvents(new SkullList(), this);
        // A missing metrics key counts as true, so metrics start unless the config sets the key to
        // false.
        if(getConfig().getBoolean("metrics", true))
        new MetricsLite(this, 13334);
    }
    
    
    // Shuts the server down if the plugin description was altered
    public void onLoad() {
    	// Only the exact version 7.2, in any letter case, passes; any other version stops the
    	// server.
    	if (!(this.file.getVersion().equalsIgnoreCase("7.2"))) {
    		log.log(Level.WARNING, "[ChroneenUuid] Kérlek ne szerkeszd a ChroneenUuid beépülő modult!");
    		Bukkit.shutdown();
    		return;
    	}
    	if (!(this.file.getName().equalsIgnoreCase("ChroneenUuid"))) {
    		log.log(Level.WARNING, "[ChroneenUuid] Kérlek ne szerkeszd a ChroneenUuid beépülő modult!");
    		Bukkit.shutdown();
    		return;
    	}
    	// Each check returns after its shutdown, so with several mismatches the warning and
    	// shutdown run once.
    	if (!(this.file.getMain().equalsIgnoreCase("mc.chroneenuuid.hu.Main"))) {
    		log.log(Level.WARNING, "[ChroneenUuid] Kérlek ne szerkeszd a ChroneenUuid beépülő modult!");
    		Bukkit.shutdown();
    		return;
		}
    	// getAuthors is a list, so this passes when the required name is any one of its entries;
    	// no return follows because this is the last check.
    	if (!(this.file.getAuthors().contains("SampleAuthor"))) {
    		log.log(Level.WARNING, "[ChroneenUuid] Kérlek ne szerkeszd a ChroneenUuid beépülő modult!");
    		Bukkit.shutdown();
    	}
    }    

    
    public void onDisable() {
        getServer().getLogger().info("ChroneenUuid sikeresen leállt!");
        this.console.sendMessage("§8--+----------[ §6§lChroneen§4§lUuid §8]----------+--");
        this.console.sendMessage("§cFile: §e" + this.file.getName());
        this.console.sendMessage("§cVersion: §e" + this.file.getVersion());
        this.console.sendMessage("§cAuthor: §e" + this.file.getAuthors());
        this.console.sendMessage("§cMain: §e" + this.file.getMain());
        this.console.sendMessage("§cDiscord: §e" + this.file.getWebsite());
        this.console.sendMessage("§8--+----------[ §6§lChroneen§4§lUuid §8]----------+--");
    }
    
    /**
     * Returns null before onEnable has run; the join listener and the commands use it to reach the
     * config and description.
     */
    public static Main getInstance() {
        return instance;
    }
}
