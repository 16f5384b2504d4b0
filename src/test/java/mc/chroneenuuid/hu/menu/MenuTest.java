/*
 * Opens the menu as a player holding every permission. It checks the title, feedback message and
 * sound, the border and back item, one head per online player, and that clicks are cancelled while
 * the back item closes the menu.
 */
package mc.chroneenuuid.hu.menu;

import static mc.chroneenuuid.hu.StandIn.ALEX;
import static mc.chroneenuuid.hu.StandIn.STEVE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import mc.chroneenuuid.hu.StandIn;

class MenuTest {
    @TempDir
    Path root;

    private StandIn openMenu() throws IOException {
        StandIn standIn = new StandIn(root);
        standIn.run("join Steve " + STEVE, "join Alex " + ALEX, "perm Steve *");
        return standIn;
    }

    @Test
    void opensWithTheBorderTheBackItemAndAHeadForEachPlayer() throws IOException {
        String opened = openMenu().run("as Steve chroneenuuid menu");
        assertTrue(opened.contains("[Steve] §aMegnyílt a védelem beállítási menü.\n[Steve] sound BLOCK_CHEST_OPEN\n[Steve] opens \"§c● §8Védelem beállításai\"\n"));
        for (int slot = 0; slot < 45; slot++) {
            // Of the 45 slots, the first and last rows hold border panes, except slot 40 in the
            // last row, which holds the back item.
            if (slot < 9 || slot >= 36 && slot != 40) {
                assertTrue(opened.contains("  slot " + slot + ": LEGACY_STAINED_GLASS_PANE x1 durability 7 name \"§r\""), "slot " + slot);
            }
        }
        assertTrue(opened.contains("  slot 40: ENDER_EYE x1 durability 0 name \"§cVissza\""));
        // Heads fill from slot 9 in join order, each with the player's UUID in its lore and the
        // player as owner.
        assertTrue(opened.contains("  slot 9: LEGACY_SKULL_ITEM x1 durability 3 name \"§eSteve\" lore [§7UUID: §f" + STEVE + "] owner Steve\n"));
        assertTrue(opened.contains("  slot 10: LEGACY_SKULL_ITEM x1 durability 3 name \"§eAlex\" lore [§7UUID: §f" + ALEX + "] owner Alex\n"));
        assertFalse(opened.contains("slot 11:"));
    }

    @Test
    void clicksAreCancelledAndTheBackItemClosesTheMenu() throws IOException {
        StandIn standIn = openMenu();
        standIn.run("as Steve chroneenuuid menu");
        assertEquals("[Steve] click on slot 9 cancelled\n", standIn.run("click Steve 9"));
        assertTrue(Menu.open.contains(Bukkit.getServer().getPlayerExact("Steve")));
        // Clicking the back item closes the inventory and plays its sound during the click
        // handling, so these lines print before the stub reports the click; the close also takes
        // Steve off Menu.open.
        assertEquals("[Steve] closes the inventory\n[Steve] sound BLOCK_ANVIL_BREAK\n[Steve] click on slot 40 cancelled\n", standIn.run("click Steve 40"));
        assertFalse(Menu.open.contains(Bukkit.getServer().getPlayerExact("Steve")));
    }
}
