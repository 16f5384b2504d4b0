package mc.chroneenuuid.hu.events;

import org.bukkit.ChatColor;

/**
 * Turns the '&' colour codes of the config's messages into the '§' codes that the client shows.
 */
public class ColorUtils {

    /**
     * An '&' not followed by a colour or format code is left as it is.
     */
    public static String translateColorCodes(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
