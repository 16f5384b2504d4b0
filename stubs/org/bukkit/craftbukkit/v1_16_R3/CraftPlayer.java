// Stand-in for a player on the Spigot server: what it is sent, the sounds played to it and the
// inventories it opens are printed on the server's output.
package org.bukkit.craftbukkit.v1_16_R3;

import java.util.Objects;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

final class CraftPlayer implements Player {
    private final CraftServer server;
    private final String name;
    private final UUID uuid;
    private final Location location = new Location();
    private CraftInventory open;

    CraftPlayer(CraftServer server, String name, UUID uuid) {
        this.server = server;
        this.name = name;
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public String getDisplayName() {
        return name;
    }

    /**
     * Prints each line on the server's output, after the player's name, instead of sending it to a
     * client.
     */
    public void sendMessage(String message) {
        for (String line : message.split("\n")) {
            server.out.println("[" + name + "] " + line);
        }
    }

    public boolean hasPermission(String permission) {
        return server.hasPermission(name, permission);
    }

    public void kickPlayer(String message) {
        quit("kicked: " + message);
    }

    /** Closes the open inventory, then leaves the server. */
    void quit(String how) {
        closeInventory();
        server.remove(this);
        server.out.println(name + " " + how);
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Location, volume and pitch are ignored here; only the sound's name is printed.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.out.println("[" + name + "] sound " + sound);
    }

    public InventoryView openInventory(Inventory inventory) {
        open = (CraftInventory) inventory;
        server.out.println("[" + name + "] opens \"" + open.title + "\"");
        for (int slot = 0; slot < open.items.length; slot++) {
            if (open.items[slot] != null) {
                server.out.println("  slot " + slot + ": " + open.items[slot]);
            }
        }
        return open.view;
    }

    public void closeInventory() {
        if (open != null) {
            open = null;
            server.out.println("[" + name + "] closes the inventory");
            server.callEvent(new InventoryCloseEvent(this));
        }
    }

    /** Clicks a slot of the open inventory. */
    void click(int slot) {
        CraftInventory inventory = Objects.requireNonNull(open, name + " has no inventory open");
        InventoryClickEvent event = server.callEvent(new InventoryClickEvent(this, inventory.view, inventory, slot, inventory.items[slot]));
        server.out.println("[" + name + "] click on slot " + slot + (event.isCancelled() ? " cancelled" : " allowed"));
    }
}
