/*
 * Builds a 45-slot chest menu and handles its clicks and closes. menu(p) creates the inventory
 * with a title from the config, plays a chest-open sound, and, for each recognised server version,
 * lays a glass-pane border with a back item at slot 40. It then adds one item per online player
 * from SkullList.inGui. The static open list is shared state: onClick cancels clicks by players in
 * it and onClose removes them. onBack finds the menu by rebuilding the title with the same
 * expression menu uses, so the two must stay identical; a click on slot 40 closes it with an anvil
 * sound.
 */
package mc.chroneenuuid.hu.menu;

import java.util.ArrayList;
import java.util.List;

import mc.chroneenuuid.hu.Main;
import mc.chroneenuuid.hu.events.ColorUtils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Menu implements Listener {
	/**
	 * Players whose clicks are cancelled by onClick. This class only reads and removes entries
	 * (onClose); nothing here adds to it. It is a static mutable list shared by all instances.
	 */
	public static List<Player> open = new ArrayList<>();

	/**
	 * Returns the filled inventory but does not open it for p or add p to open; the caller does
	 * both. Building it also plays the open sound to p right away.
	 */
	public static Inventory menu(Player p) {

		// p is the holder and 45 slots make five rows of nine. The config text goes through
		// translateColorCodes and then any '&' still present becomes '§'. For example, if "&aX"
		// were left as is, the title would end as "§c● §aX". onBack compares against this exact
		// string.
		Inventory inv = Bukkit.createInventory(p, 45, "§c● " + ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Menü-neve")).replace('&', '§'));


		Location loc = p.getLocation();

		// The version is the package segment of the server class. For example,
		// "org.bukkit.craftbukkit.v1_8_R3.CraftServer" split on "." gives "v1_8_R3" at index 3.
		String serverVersion = Bukkit.getServer().getClass().getName().split("\\.")[3];
		// Sounds are looked up by name with Sound.valueOf, so the code compiles against any API. A
		// name the running server lacks throws IllegalArgumentException. Only 1.8 uses CHEST_OPEN;
		// every other version string takes the BLOCK_CHEST_OPEN branch.
		if (serverVersion.startsWith("v1_8")) {
			p.playSound(loc, Sound.valueOf("CHEST_OPEN"), 1.0F, 1.0F);
		} else {
			p.playSound(loc, Sound.valueOf("BLOCK_CHEST_OPEN"), 1.0F, 1.0F);
		}

		// Check server version
		// v1.8
		if (serverVersion.startsWith("v1_8")) {
			// On 1.8 through 1.12 the back item's material is named EYE_OF_ENDER; from 1.13 it is
			// ENDER_EYE.
			ItemStack back_item = new ItemStack(Material.valueOf("EYE_OF_ENDER"));
			ItemMeta back_meta = back_item.getItemMeta();
			back_meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Vissza-ikon-név")));
			List<String> back_lore = new ArrayList<>();
			back_lore.clear();
			// The lore is set to an empty list, so the back item shows only its configured name.
			back_meta.setLore(back_lore);
			back_item.setItemMeta(back_meta);
			// Slot 40 is row 4, column 4 (4 * 9 + 4), the middle of the bottom row. onBack reacts
			// to clicks on this slot.
			inv.setItem(40, back_item);

			// The constructor gives data value 15, but setDurability on the next line replaces it,
			// so the panes carry 7.
			ItemStack i = new ItemStack(Material.valueOf("STAINED_GLASS_PANE"), 1, (short) 15);
			i.setDurability((short) 7);
			ItemMeta m = i.getItemMeta();
			// "§r" is the reset formatting code, which makes the pane's name look blank when
			// hovered.
			m.setDisplayName("§r");

			i.setItemMeta(m);
			// The single stack i fills the whole top row, slots 0 to 8.
			inv.setItem(0, i);

			inv.setItem(1, i);
			inv.setItem(2, i);
			inv.setItem(3, i);

			inv.setItem(4, i);

			inv.setItem(5, i);
			inv.setItem(6, i);
			inv.setItem(7, i);
			inv.setItem(8, i);

			// The bottom row, slots 36 to 44, gets panes everywhere except 40, which holds the
			// back item. That makes 17 border panes in all.
			inv.setItem(44, i);
			inv.setItem(43, i);
			inv.setItem(42, i);

			inv.setItem(41, i);

			inv.setItem(39, i);
			inv.setItem(38, i);
			inv.setItem(37, i);
			inv.setItem(36, i);

		}

		// v1.9
		if (serverVersion.startsWith("v1_9")) {
			// This block sets up the same layout as the 1.8 block. The 1.9 through 1.12 branches
			// are identical to it.
			ItemStack back_item = new ItemStack(Material.valueOf("EYE_OF_ENDER"));
			ItemMeta back_meta = back_item.getItemMeta();
			back_meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Vissza-ikon-név")));
			List<String> back_lore = new ArrayList<>();
			back_lore.clear();
			back_meta.setLore(back_lore);
			back_item.setItemMeta(back_meta);
			inv.setItem(40, back_item);

			ItemStack i = new ItemStack(Material.valueOf("STAINED_GLASS_PANE"), 1, (short) 15);
			i.setDurability((short) 7);
			ItemMeta m = i.getItemMeta();
			m.setDisplayName("§r");

			i.setItemMeta(m);
			inv.setItem(0, i);

			inv.setItem(1, i);
			inv.setItem(2, i);
			inv.setItem(3, i);

			inv.setItem(4, i);

			inv.setItem(5, i);
			inv.setItem(6, i);
			inv.setItem(7, i);
			inv.setItem(8, i);

			inv.setItem(44, i);
			inv.setItem(43, i);
			inv.setItem(42, i);

			inv.setItem(41, i);

			inv.setItem(39, i);
			inv.setItem(38, i);
			inv.setItem(37, i);
			inv.setItem(36, i);

		}

		// v1.10
		if (serverVersion.startsWith("v1_10")) {
			ItemStack back_item = new ItemStack(Material.valueOf("EYE_OF_ENDER"));
			ItemMeta back_meta = back_item.getItemMeta();
			back_meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Vissza-ikon-név")));
			List<String> back_lore = new ArrayList<>();
			back_lore.clear();
			back_meta.setLore(back_lore);
			back_item.setItemMeta(back_meta);
			inv.setItem(40, back_item);

			ItemStack i = new ItemStack(Material.valueOf("STAINED_GLASS_PANE"), 1, (short) 15);
			i.setDurability((short) 7);
			ItemMeta m = i.getItemMeta();
			m.setDisplayName("§r");

			i.setItemMeta(m);
			inv.setItem(0, i);

			inv.setItem(1, i);
			inv.setItem(2, i);
			inv.setItem(3, i);

			inv.setItem(4, i);

			inv.setItem(5, i);
			inv.setItem(6, i);
			inv.setItem(7, i);
			inv.setItem(8, i);

			inv.setItem(44, i);
			inv.setItem(43, i);
			inv.setItem(42, i);

			inv.setItem(41, i);

			inv.setItem(39, i);
			inv.setItem(38, i);
			inv.setItem(37, i);
			inv.setItem(36, i);

		}

		// v1.11
		if (serverVersion.startsWith("v1_11")) {
			ItemStack back_item = new ItemStack(Material.valueOf("EYE_OF_ENDER"));
			ItemMeta back_meta = back_item.getItemMeta();
			back_meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Vissza-ikon-név")));
			List<String> back_lore = new ArrayList<>();
			back_lore.clear();
			back_meta.setLore(back_lore);
			back_item.setItemMeta(back_meta);
			inv.setItem(40, back_item);

			ItemStack i = new ItemStack(Material.valueOf("STAINED_GLASS_PANE"), 1, (short) 15);
			i.setDurability((short) 7);
			ItemMeta m = i.getItemMeta();
			m.setDisplayName("§r");

			i.setItemMeta(m);
			inv.setItem(0, i);

			inv.setItem(1, i);
			inv.setItem(2, i);
			inv.setItem(3, i);

			inv.setItem(4, i);

			inv.setItem(5, i);
			inv.setItem(6, i);
			inv.setItem(7, i);
			inv.setItem(8, i);

			inv.setItem(44, i);
			inv.setItem(43, i);
			inv.setItem(42, i);

			inv.setItem(41, i);

			inv.setItem(39, i);
			inv.setItem(38, i);
			inv.setItem(37, i);
			inv.setItem(36, i);

		}

		// v1.12
		if (serverVersion.startsWith("v1_12")) {
			ItemStack back_item = new ItemStack(Material.valueOf("EYE_OF_ENDER"));
			ItemMeta back_meta = back_item.getItemMeta();
			back_meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Vissza-ikon-név")));
			List<String> back_lore = new ArrayList<>();
			back_lore.clear();
			back_meta.setLore(back_lore);
			back_item.setItemMeta(back_meta);
			inv.setItem(40, back_item);

			ItemStack i = new ItemStack(Material.valueOf("STAINED_GLASS_PANE"), 1, (short) 15);
			i.setDurability((short) 7);
			ItemMeta m = i.getItemMeta();
			m.setDisplayName("§r");

			i.setItemMeta(m);
			inv.setItem(0, i);

			inv.setItem(1, i);
			inv.setItem(2, i);
			inv.setItem(3, i);

			inv.setItem(4, i);

			inv.setItem(5, i);
			inv.setItem(6, i);
			inv.setItem(7, i);
			inv.setItem(8, i);

			inv.setItem(44, i);
			inv.setItem(43, i);
			inv.setItem(42, i);

			inv.setItem(41, i);

			inv.setItem(39, i);
			inv.setItem(38, i);
			inv.setItem(37, i);
			inv.setItem(36, i);

		}

		// v1.13
		if (serverVersion.startsWith("v1_13")) {
			// From 1.13 on, the blocks differ only in material names: ENDER_EYE for the back item
			// and LEGACY_STAINED_GLASS_PANE for the border, which still takes the data value from
			// setDurability.
			ItemStack back_item = new ItemStack(Material.valueOf("ENDER_EYE"));
			ItemMeta back_meta = back_item.getItemMeta();
			back_meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Vissza-ikon-név")));
			List<String> back_lore = new ArrayList<>();
			back_lore.clear();
			back_meta.setLore(back_lore);
			back_item.setItemMeta(back_meta);
			inv.setItem(40, back_item);

			// The LEGACY_ material is what keeps the numeric data value 7 meaningful on these
			// versions.
			ItemStack i = new ItemStack(Material.valueOf("LEGACY_STAINED_GLASS_PANE"), 1, (short) 15);
			i.setDurability((short) 7);
			ItemMeta m = i.getItemMeta();
			m.setDisplayName("§r");

			i.setItemMeta(m);
			inv.setItem(0, i);

			inv.setItem(1, i);
			inv.setItem(2, i);
			inv.setItem(3, i);

			inv.setItem(4, i);

			inv.setItem(5, i);
			inv.setItem(6, i);
			inv.setItem(7, i);
			inv.setItem(8, i);

			inv.setItem(44, i);
			inv.setItem(43, i);
			inv.setItem(42, i);

			inv.setItem(41, i);

			inv.setItem(39, i);
			inv.setItem(38, i);
			inv.setItem(37, i);
			inv.setItem(36, i);

		}

		// v1.14
		if (serverVersion.startsWith("v1_14")) {
			ItemStack back_item = new ItemStack(Material.valueOf("ENDER_EYE"));
			ItemMeta back_meta = back_item.getItemMeta();
			back_meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Vissza-ikon-név")));
			List<String> back_lore = new ArrayList<>();
			back_lore.clear();
			back_meta.setLore(back_lore);
			back_item.setItemMeta(back_meta);
			inv.setItem(40, back_item);

			ItemStack i = new ItemStack(Material.valueOf("LEGACY_STAINED_GLASS_PANE"), 1, (short) 15);
			i.setDurability((short) 7);
			ItemMeta m = i.getItemMeta();
			m.setDisplayName("§r");

			i.setItemMeta(m);
			inv.setItem(0, i);

			inv.setItem(1, i);
			inv.setItem(2, i);
			inv.setItem(3, i);

			inv.setItem(4, i);

			inv.setItem(5, i);
			inv.setItem(6, i);
			inv.setItem(7, i);
			inv.setItem(8, i);

			inv.setItem(44, i);
			inv.setItem(43, i);
			inv.setItem(42, i);

			inv.setItem(41, i);

			inv.setItem(39, i);
			inv.setItem(38, i);
			inv.setItem(37, i);
			inv.setItem(36, i);

		}

		// v1.15
		if (serverVersion.startsWith("v1_15")) {
			ItemStack back_item = new ItemStack(Material.valueOf("ENDER_EYE"));
			ItemMeta back_meta = back_item.getItemMeta();
			back_meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Vissza-ikon-név")));
			List<String> back_lore = new ArrayList<>();
			back_lore.clear();
			back_meta.setLore(back_lore);
			back_item.setItemMeta(back_meta);
			inv.setItem(40, back_item);

			ItemStack i = new ItemStack(Material.valueOf("LEGACY_STAINED_GLASS_PANE"), 1, (short) 15);
			i.setDurability((short) 7);
			ItemMeta m = i.getItemMeta();
			m.setDisplayName("§r");

			i.setItemMeta(m);
			inv.setItem(0, i);

			inv.setItem(1, i);
			inv.setItem(2, i);
			inv.setItem(3, i);

			inv.setItem(4, i);

			inv.setItem(5, i);
			inv.setItem(6, i);
			inv.setItem(7, i);
			inv.setItem(8, i);

			inv.setItem(44, i);
			inv.setItem(43, i);
			inv.setItem(42, i);

			inv.setItem(41, i);

			inv.setItem(39, i);
			inv.setItem(38, i);
			inv.setItem(37, i);
			inv.setItem(36, i);

		}


		// v1.16
		if (serverVersion.startsWith("v1_16")) {
			ItemStack back_item = new ItemStack(Material.valueOf("ENDER_EYE"));
			ItemMeta back_meta = back_item.getItemMeta();
			back_meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Vissza-ikon-név")));
			List<String> back_lore = new ArrayList<>();
			back_lore.clear();
			back_meta.setLore(back_lore);
			back_item.setItemMeta(back_meta);
			inv.setItem(40, back_item);

			ItemStack i = new ItemStack(Material.valueOf("LEGACY_STAINED_GLASS_PANE"), 1, (short) 15);
			i.setDurability((short) 7);
			ItemMeta m = i.getItemMeta();
			m.setDisplayName("§r");

			i.setItemMeta(m);
			inv.setItem(0, i);

			inv.setItem(1, i);
			inv.setItem(2, i);
			inv.setItem(3, i);

			inv.setItem(4, i);

			inv.setItem(5, i);
			inv.setItem(6, i);
			inv.setItem(7, i);
			inv.setItem(8, i);

			inv.setItem(44, i);
			inv.setItem(43, i);
			inv.setItem(42, i);

			inv.setItem(41, i);

			inv.setItem(39, i);
			inv.setItem(38, i);
			inv.setItem(37, i);
			inv.setItem(36, i);

		}

		// v1.17
		if (serverVersion.startsWith("v1_17")) {
			ItemStack back_item = new ItemStack(Material.valueOf("ENDER_EYE"));
			ItemMeta back_meta = back_item.getItemMeta();
			back_meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Vissza-ikon-név")));
			List<String> back_lore = new ArrayList<>();
			back_lore.clear();
			back_meta.setLore(back_lore);
			back_item.setItemMeta(back_meta);
			inv.setItem(40, back_item);

			ItemStack i = new ItemStack(Material.valueOf("LEGACY_STAINED_GLASS_PANE"), 1, (short) 15);
			i.setDurability((short) 7);
			ItemMeta m = i.getItemMeta();
			m.setDisplayName("§r");

			i.setItemMeta(m);
			inv.setItem(0, i);

			inv.setItem(1, i);
			inv.setItem(2, i);
			inv.setItem(3, i);

			inv.setItem(4, i);

			inv.setItem(5, i);
			inv.setItem(6, i);
			inv.setItem(7, i);
			inv.setItem(8, i);

			inv.setItem(44, i);
			inv.setItem(43, i);
			inv.setItem(42, i);

			inv.setItem(41, i);

			inv.setItem(39, i);
			inv.setItem(38, i);
			inv.setItem(37, i);
			inv.setItem(36, i);

		}

		// v1.18
		if (serverVersion.startsWith("v1_18")) {
			ItemStack back_item = new ItemStack(Material.valueOf("ENDER_EYE"));
			ItemMeta back_meta = back_item.getItemMeta();
			back_meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Vissza-ikon-név")));
			List<String> back_lore = new ArrayList<>();
			back_lore.clear();
			back_meta.setLore(back_lore);
			back_item.setItemMeta(back_meta);
			inv.setItem(40, back_item);

			ItemStack i = new ItemStack(Material.valueOf("LEGACY_STAINED_GLASS_PANE"), 1, (short) 15);
			i.setDurability((short) 7);
			ItemMeta m = i.getItemMeta();
			m.setDisplayName("§r");

			i.setItemMeta(m);
			inv.setItem(0, i);

			inv.setItem(1, i);
			inv.setItem(2, i);
			inv.setItem(3, i);

			inv.setItem(4, i);

			inv.setItem(5, i);
			inv.setItem(6, i);
			inv.setItem(7, i);
			inv.setItem(8, i);

			inv.setItem(44, i);
			inv.setItem(43, i);
			inv.setItem(42, i);

			inv.setItem(41, i);

			inv.setItem(39, i);
			inv.setItem(38, i);
			inv.setItem(37, i);
			inv.setItem(36, i);

		}

		// v1.19
		if (serverVersion.startsWith("v1_19")) {
			ItemStack back_item = new ItemStack(Material.valueOf("ENDER_EYE"));
			ItemMeta back_meta = back_item.getItemMeta();
			back_meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Vissza-ikon-név")));
			List<String> back_lore = new ArrayList<>();
			back_lore.clear();
			back_meta.setLore(back_lore);
			back_item.setItemMeta(back_meta);
			inv.setItem(40, back_item);

			ItemStack i = new ItemStack(Material.valueOf("LEGACY_STAINED_GLASS_PANE"), 1, (short) 15);
			i.setDurability((short) 7);
			ItemMeta m = i.getItemMeta();
			m.setDisplayName("§r");

			i.setItemMeta(m);
			inv.setItem(0, i);

			inv.setItem(1, i);
			inv.setItem(2, i);
			inv.setItem(3, i);

			inv.setItem(4, i);

			inv.setItem(5, i);
			inv.setItem(6, i);
			inv.setItem(7, i);
			inv.setItem(8, i);

			inv.setItem(44, i);
			inv.setItem(43, i);
			inv.setItem(42, i);

			inv.setItem(41, i);

			inv.setItem(39, i);
			inv.setItem(38, i);
			inv.setItem(37, i);
			inv.setItem(36, i);

		}






		// addItem puts each stack into the first empty slot. With the border in place, the
		// players' items fill slots 9 to 35 in row order. On a version string that matches none of
		// the branches above, there is no border or back item, so they start at slot 0. The map
		// addItem returns, holding items that did not fit, is not used.
		for (Player pl : Bukkit.getOnlinePlayers()) {
			inv.addItem(SkullList.inGui(pl));
		}

		// Each call builds a new inventory, so the player items reflect who is online at that
		// moment.
		return inv;
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// getWhoClicked is cast straight to Player.
		Player p = (Player) e.getWhoClicked();

		// Membership in open, not the inventory's title, decides whether the click is cancelled. A
		// listed player is blocked in any inventory until onClose removes them.
		if (open.contains(p)) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onClose(InventoryCloseEvent e) {
		Player p = (Player) e.getPlayer();
		// List.remove drops only the first matching entry.
		if (open.contains(p)) {
			open.remove(p);
		}

	}

	/**
	 * This is the second handler for InventoryClickEvent in this class. It recognises the menu by
	 * its title, not by the open list.
	 */
	@EventHandler
	public void onBack(InventoryClickEvent e) {

		// contains is used rather than equals, so a view whose title merely includes the menu
		// title also matches.
		if (!e.getView().getTitle().contains("§c● " + ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Menü-neve")).replace('&', '§'))) return;

		// An empty slot has no item and no meta. Such clicks return before the cancel below, so
		// this handler leaves them uncancelled.
		if (e.getCurrentItem() == null) {
			return;
		}
		if (e.getCurrentItem().getItemMeta() == null) {
			return;
		}

		Player player = (Player) e.getWhoClicked();

		// Cancelling comes before the PLAYER check, so clicks on items in the player's own
		// inventory are also blocked while the menu is open.
		e.setCancelled(true);

		// After this check, getSlot refers to the menu's own slots. Slot 40 can only be the back
		// item, not a player inventory slot with the same index.
		if (e.getClickedInventory().getType() == InventoryType.PLAYER) {
			return;
		}
		// ---------------------- Back button ----------------------
		if (e.getSlot() == 40) {
			// closeInventory fires InventoryCloseEvent, which lets onClose remove the player from
			// open.
			player.closeInventory();
			Location loc = player.getLocation();

			// The version is parsed the same way as in menu. Only 1.8 uses ANVIL_BREAK; all other
			// version strings use BLOCK_ANVIL_BREAK, and a missing name throws from valueOf.
			String serverVersion = Bukkit.getServer().getClass().getName().split("\\.")[3];
			if (serverVersion.startsWith("v1_8")) {
				player.playSound(loc, Sound.valueOf("ANVIL_BREAK"), 1.0F, 1.0F);
			} else {
				player.playSound(loc, Sound.valueOf("BLOCK_ANVIL_BREAK"), 1.0F, 1.0F);
			}

		}



	}

}
