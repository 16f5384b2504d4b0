// Stand-in for the Bukkit API (no registry serves it here): only what the plugin, bStats and the stand-in server call.
package org.bukkit;

public enum Sound {
    /**
     * Pre-1.9 and newer names together, which no Bukkit release has.
     */
    CHEST_OPEN, BLOCK_CHEST_OPEN, ANVIL_BREAK, BLOCK_ANVIL_BREAK
}
