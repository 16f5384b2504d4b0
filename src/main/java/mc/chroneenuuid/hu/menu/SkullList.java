/*
 * Builds a player-head icon for a given player, with its name and lore taken from plugin config.
 * The static inGui reads the server's package version, tests the prefixes v1_8 through v1_19 in
 * order, and in the first match builds a one-item stack, fills its SkullMeta and writes the meta
 * back. Branches for v1_13 and later look up the material by the name LEGACY_SKULL_ITEM, earlier
 * ones by SKULL_ITEM, and the branches are otherwise alike. A version matching no prefix gives
 * null.
 */
package mc.chroneenuuid.hu.menu;

import java.util.ArrayList;
import java.util.List;

import mc.chroneenuuid.hu.Main;
import mc.chroneenuuid.hu.events.ColorUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Holds no state; its only member is a static factory, so callers use SkullList.inGui without
 * creating an instance.
 */
public class SkullList implements Listener {

  /**
   * Returns a fresh stack on each call, or null when the version segment matches none of the
   * tested prefixes, so callers placing the icon in an inventory must handle null.
   */
  public static ItemStack inGui(Player player) {
      // server package version segment, e.g. "v1_8_R3"
      String version = Bukkit.getServer().getClass().getName().split("\\.")[3];

      // Prefixes are tested with startsWith, so the build suffix is ignored: "v1_8_R3" and
      // "v1_8_R1" both take this branch, while "v1_19_R1" fails the "v1_10" test and reaches its
      // own branch further down.
      if (version.startsWith("v1_8")) {
          // The material is looked up by its name as a String at run time, so the enum constant is
          // resolved against the running server. If the name is absent there, Enum.valueOf throws
          // IllegalArgumentException.
          final ItemStack item = new ItemStack(Material.valueOf("SKULL_ITEM"),1, (short) 3);
          // The cast assumes the meta of this item is a SkullMeta.
          final SkullMeta meta = (SkullMeta) item.getItemMeta();

          // Lore is built as a list holding exactly one line, the configured description.
          List<String> lores = new ArrayList<>();

          // The steps run in a fixed order. ColorUtils translates the configured template,
          // leftover '&' characters become '§', and %ember% is replaced only after that. A display
          // name such as "A&cB" therefore keeps its "&c" literally, because the '&' swap has
          // already run. The + "" turns the name into a String argument for replace.
          meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%",player.getDisplayName() + ""));
          // The owner is set by the player's account name, not the display name used in the title
          // above.
          meta.setOwner(player.getName());
          // Same order as the title: translate, swap '&' for '§', then substitute %uuid% with the
          // UUID's string form. For example "ID: %uuid%" becomes "ID: " followed by the
          // 36-character dashed UUID.
          lores.add(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%uuid%",player.getUniqueId() + ""));
          meta.setLore(lores);
          // Changes to meta reach the item only through setItemMeta, so this call must come before
          // the return.
          item.setItemMeta(meta);
          return item;
      }

    else
          if (version.startsWith("v1_9")) {
          // The v1_9 branch repeats the v1_8 steps with the same material name and damage value 3.
          final ItemStack item = new ItemStack(Material.valueOf("SKULL_ITEM"), 1, (short) 3);
          final SkullMeta meta = (SkullMeta) item.getItemMeta();

          List<String> lores = new ArrayList<>();

          meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName() + ""));
          meta.setOwner(player.getName());
          lores.add(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%uuid%", player.getUniqueId() + ""));
          meta.setLore(lores);
          item.setItemMeta(meta);
          return item;
      }

    else
      if (version.startsWith("v1_10")) {
          // The v1_10 branch runs the same steps; the prefix is tested in full, so "v1_1" alone
          // would not match here.
          final ItemStack item = new ItemStack(Material.valueOf("SKULL_ITEM"), 1, (short) 3);
          final SkullMeta meta = (SkullMeta) item.getItemMeta();

          List<String> lores = new ArrayList<>();

          meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName() + ""));
          meta.setOwner(player.getName());
          lores.add(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%uuid%", player.getUniqueId() + ""));
          meta.setLore(lores);
          item.setItemMeta(meta);
          return item;
      }

    else
      if (version.startsWith("v1_11")) {
          // The v1_11 branch runs the same steps as v1_8.
          final ItemStack item = new ItemStack(Material.valueOf("SKULL_ITEM"), 1, (short) 3);
          final SkullMeta meta = (SkullMeta) item.getItemMeta();

          List<String> lores = new ArrayList<>();

          meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName() + ""));
          meta.setOwner(player.getName());
          lores.add(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%uuid%", player.getUniqueId() + ""));
          meta.setLore(lores);
          item.setItemMeta(meta);
          return item;
      }

    else
      if (version.startsWith("v1_12")) {
          // The v1_12 branch is the last one that looks up SKULL_ITEM.
          final ItemStack item = new ItemStack(Material.valueOf("SKULL_ITEM"), 1, (short) 3);
          final SkullMeta meta = (SkullMeta) item.getItemMeta();

          List<String> lores = new ArrayList<>();

          meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName() + ""));
          meta.setOwner(player.getName());
          lores.add(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%uuid%", player.getUniqueId() + ""));
          meta.setLore(lores);
          item.setItemMeta(meta);
          return item;
      }

    else
      if (version.startsWith("v1_13")) {
          // From v1_13 on, the lookup switches to the name LEGACY_SKULL_ITEM. The count of 1 and
          // damage value 3 are kept unchanged, and the meta steps below match the earlier
          // branches.
          final ItemStack item = new ItemStack(Material.valueOf("LEGACY_SKULL_ITEM"), 1, (short) 3);
          final SkullMeta meta = (SkullMeta) item.getItemMeta();

          List<String> lores = new ArrayList<>();

          // The title is built in the same order as in the earlier branches, so '&' in the
          // player's display name stays literal here too.
          meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName() + ""));
          meta.setOwner(player.getName());
          lores.add(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%uuid%", player.getUniqueId() + ""));
          meta.setLore(lores);
          item.setItemMeta(meta);
          return item;
      }

    else
      if (version.startsWith("v1_14")) {
          // The v1_14 branch runs the same steps as v1_13.
          final ItemStack item = new ItemStack(Material.valueOf("LEGACY_SKULL_ITEM"), 1, (short) 3);
          final SkullMeta meta = (SkullMeta) item.getItemMeta();

          List<String> lores = new ArrayList<>();

          meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName() + ""));
          meta.setOwner(player.getName());
          lores.add(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%uuid%", player.getUniqueId() + ""));
          meta.setLore(lores);
          item.setItemMeta(meta);
          return item;
      }

    else
      if (version.startsWith("v1_15")) {
          // The v1_15 branch runs the same steps as v1_13.
          final ItemStack item = new ItemStack(Material.valueOf("LEGACY_SKULL_ITEM"), 1, (short) 3);
          final SkullMeta meta = (SkullMeta) item.getItemMeta();

          List<String> lores = new ArrayList<>();

          meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName() + ""));
          meta.setOwner(player.getName());
          lores.add(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%uuid%", player.getUniqueId() + ""));
          meta.setLore(lores);
          item.setItemMeta(meta);
          return item;
      }

    else
      if (version.startsWith("v1_16")) {
          // The v1_16 branch runs the same steps as v1_13.
          final ItemStack item = new ItemStack(Material.valueOf("LEGACY_SKULL_ITEM"), 1, (short) 3);
          final SkullMeta meta = (SkullMeta) item.getItemMeta();

          List<String> lores = new ArrayList<>();

          meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName() + ""));
          meta.setOwner(player.getName());
          lores.add(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%uuid%", player.getUniqueId() + ""));
          meta.setLore(lores);
          item.setItemMeta(meta);
          return item;
      }

    else
      if (version.startsWith("v1_17")) {
          // The v1_17 branch runs the same steps as v1_13.
          final ItemStack item = new ItemStack(Material.valueOf("LEGACY_SKULL_ITEM"), 1, (short) 3);
          final SkullMeta meta = (SkullMeta) item.getItemMeta();

          List<String> lores = new ArrayList<>();

          meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName() + ""));
          meta.setOwner(player.getName());
          lores.add(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%uuid%", player.getUniqueId() + ""));
          meta.setLore(lores);
          item.setItemMeta(meta);
          return item;
      }

    else
      if (version.startsWith("v1_18")) {
          // The v1_18 branch runs the same steps as v1_13.
          final ItemStack item = new ItemStack(Material.valueOf("LEGACY_SKULL_ITEM"), 1, (short) 3);
          final SkullMeta meta = (SkullMeta) item.getItemMeta();

          List<String> lores = new ArrayList<>();

          meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName() + ""));
          meta.setOwner(player.getName());
          lores.add(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%uuid%", player.getUniqueId() + ""));
          meta.setLore(lores);
          item.setItemMeta(meta);
          return item;
      }

    else
      if (version.startsWith("v1_19")) {
          // The v1_19 prefix is the highest one tested. A segment such as "v1_20_R1" or "v1_7_R4"
          // passes over every branch.
          final ItemStack item = new ItemStack(Material.valueOf("LEGACY_SKULL_ITEM"), 1, (short) 3);
          final SkullMeta meta = (SkullMeta) item.getItemMeta();

          List<String> lores = new ArrayList<>();

          meta.setDisplayName(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName() + ""));
          meta.setOwner(player.getName());
          lores.add(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%uuid%", player.getUniqueId() + ""));
          meta.setLore(lores);
          item.setItemMeta(meta);
          return item;
      }
// Reached only when no prefix matched. No item is built and no config value is read on this path.
return null;
  }
}
