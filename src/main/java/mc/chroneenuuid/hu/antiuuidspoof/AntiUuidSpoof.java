/*
 * Join listener that binds each player name to one UUID in the plugin config and removes joiners
 * who break that binding. Names made of anything other than letters, digits and underscore are
 * kicked at once. A known name must arrive with its stored UUID. An unknown name with a known UUID
 * must equal the name stored for that UUID. Otherwise the pair is new, and both directions are
 * written and saved. On a mismatch, a console ban is dispatched when Chroneen.Ban.Bekapcsolva is
 * true, and then a console kick.
 */
package mc.chroneenuuid.hu.antiuuidspoof;

import mc.chroneenuuid.hu.Main;
import mc.chroneenuuid.hu.events.ColorUtils;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class AntiUuidSpoof implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
    	// The pattern needs one or more characters, so an empty name also reaches the kick branch;
    	// it allows no '.', so each name is a single config key rather than a nested path.
    	if (e.getPlayer().getName().matches("[a-zA-Z0-9_]+")) {
    		System.out.println("Alfanumerikus");
    		// Játékos maps a name to a UUID string and Azonosító maps a UUID string to a name;
    		// both sections must exist in the config, since they are used directly.
    		ConfigurationSection Játékos = Main.getInstance().getConfig().getConfigurationSection("Adatbázis.Játékos");
    		ConfigurationSection Azonosító = Main.getInstance().getConfig().getConfigurationSection("Adatbázis.Azonosító");
    		ConfigurationSection Chroneen = Main.getInstance().getConfig().getConfigurationSection("Chroneen");
    		String Csatlakozás = e.getPlayer().getUniqueId().toString();
    		Player p = e.getPlayer();
    		// Known name: its stored UUID must match
    		if (Main.getInstance().getConfig().getConfigurationSection("Adatbázis.Játékos").contains(e.getPlayer().getName())) {
    			// The stored value is compared with the joining UUID string; for example, a name
    			// stored with UUID A that joins under UUID B takes the else branch.
    			if (Csatlakozás.equals(Játékos.get(e.getPlayer().getName()))) {
    				if (Chroneen.getBoolean("Csatlakozás-üzenet")) {
    					p.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Csatlakozás-információ.Azonosító-alert")).replace("%azonosító%", Csatlakozás + ""));
    				}
    			}
    			else {
    				// The ban runs first and only when enabled; the kick below runs in either
    				// case.
    				if (Main.getInstance().getConfig().getConfigurationSection("Chroneen.Ban").getBoolean("Bekapcsolva")) {
    	    			// The ban reason is "Chroneen.Ban.Indoklás", with its colour codes translated.
    	    			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "ban " + e.getPlayer().getName() + " " + ColorUtils.translateColorCodes(Main.getInstance().getConfig().getConfigurationSection("Chroneen.Ban").getString("Indoklás")));
            	    }
            	    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "kick " + e.getPlayer().getName() + " " + ColorUtils.translateColorCodes(Chroneen.getString("Kick.Indoklás")));
    			}
    		}
    		else {
    			// Known UUID: its stored name must match
    			if (Main.getInstance().getConfig().getConfigurationSection("Adatbázis.Azonosító").contains(Csatlakozás)) {
    				// Reached only when the name is not stored, so a stored UUID that joins under
    				// any new name fails here and is kicked; for example, UUID A stored as Steve
    				// and joining as Alex.
    				if (e.getPlayer().getName().equals(Azonosító.get(Csatlakozás))) {
    					if (Chroneen.getBoolean("Csatlakozás-üzenet")) {
    						p.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Csatlakozás-információ.Azonosító-alert")).replace("%azonosító%", Csatlakozás + ""));
    					}
    				}
    				else {
    					if (Main.getInstance().getConfig().getConfigurationSection("Chroneen.Ban").getBoolean("Bekapcsolva")) {
        	    			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "ban " + e.getPlayer().getName() + " " + ColorUtils.translateColorCodes(Main.getInstance().getConfig().getConfigurationSection("Chroneen.Ban").getString("Indoklás")));
                	    }
                	    // The kick reason is "Chroneen.Kick.Indoklás", as above.
                	    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "kick " + e.getPlayer().getName() + " " + ColorUtils.translateColorCodes(Chroneen.getString("Kick.Indoklás")));
    				}
    			}
    			// New player: store name -> UUID and UUID -> name
    			else {
    				// Both directions are written before saveConfig, so the pair persists across
    				// restarts and this player's next join takes one of the matching branches.
    				Játékos.set(e.getPlayer().getName(), Csatlakozás);
    				Azonosító.set(Csatlakozás, e.getPlayer().getName());
    				Main.getInstance().saveConfig();
    				if (Chroneen.getBoolean("Csatlakozás-üzenet")) {
    					p.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Csatlakozás-információ.Azonosító-alert")).replace("%azonosító%", Csatlakozás + ""));
    				}
    			}
    		}
    	}
    	else {
    		// Kicked directly rather than through a console command, and no ban is applied on this
    		// path.
    		e.getPlayer().kickPlayer(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Chroneen.Alfanumerikus-becenév")));
    	}
    }
    
}
