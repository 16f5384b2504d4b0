// Stand-in for the Bukkit API (no registry serves it here): only what the plugin, bStats and the stand-in server call.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface Player extends HumanEntity, CommandSender {
    String getName();

    UUID getUniqueId();

    String getDisplayName();

    void kickPlayer(String message);

    Location getLocation();

    void playSound(Location location, Sound sound, float volume, float pitch);

    InventoryView openInventory(Inventory inventory);

    void closeInventory();
}
