// Stand-in for a chest inventory on the Spigot server.
package org.bukkit.craftbukkit.v1_16_R3;

import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

final class CraftInventory implements Inventory {
    final ItemStack[] items;
    final String title;
    final InventoryView view = new InventoryView() {
        public String getTitle() {
            return title;
        }
    };

    CraftInventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    /** Puts each item into the first empty slot; those that find none are returned by their index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        // Only empty slots are filled; CraftBukkit first tops up similar stacks.
        for (int i = 0; i < add.length; i++) {
            int slot = 0;
            while (slot < items.length && items[slot] != null) {
                slot++;
            }
            if (slot < items.length) {
                items[slot] = add[i];
            } else {
                leftover.put(i, add[i]);
            }
        }
        return leftover;
    }

    public InventoryType getType() {
        return InventoryType.CHEST;
    }
}
