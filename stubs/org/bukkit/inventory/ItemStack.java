// Stand-in for the Bukkit API (no registry serves it here): only what the plugin, bStats and the stand-in server call.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private short durability;
    private Meta meta = new Meta();

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    /** A copy: changes reach the item only through setItemMeta. */
    public ItemMeta getItemMeta() {
        return meta.copy();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = ((Meta) itemMeta).copy();
        return true;
    }

    @Override
    public String toString() {
        return type + " x" + amount + " durability " + durability + meta;
    }

    /** The meta of every item; the owner is shown only once set. */
    private static final class Meta implements SkullMeta {
        private String displayName;
        private List<String> lore;
        private String owner;

        public void setDisplayName(String name) {
            displayName = name;
        }

        public void setLore(List<String> lore) {
            this.lore = lore == null ? null : new ArrayList<>(lore);
        }

        public boolean setOwner(String owner) {
            this.owner = owner;
            return true;
        }

        Meta copy() {
            Meta copy = new Meta();
            copy.displayName = displayName;
            copy.setLore(lore);
            copy.owner = owner;
            return copy;
        }

        @Override
        public String toString() {
            return " name \"" + displayName + "\" lore " + lore + (owner == null ? "" : " owner " + owner);
        }
    }
}
