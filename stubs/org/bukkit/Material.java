// Stand-in for the Bukkit API (no registry serves it here): only what the plugin, bStats and the stand-in server call.
package org.bukkit;

public enum Material {
    /**
     * Pre-1.13 and LEGACY_ names side by side, which no Bukkit release has.
     */
    SKULL_ITEM, LEGACY_SKULL_ITEM, EYE_OF_ENDER, ENDER_EYE, STAINED_GLASS_PANE, LEGACY_STAINED_GLASS_PANE
}
