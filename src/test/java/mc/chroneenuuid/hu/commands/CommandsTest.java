/*
 * Drives the command as the console and as a player. It checks the permission checks, each
 * subcommand's output and usage messages, a reload that picks up an edited message, and tab
 * completion over online players.
 */
package mc.chroneenuuid.hu.commands;

import static mc.chroneenuuid.hu.StandIn.ALEX;
import static mc.chroneenuuid.hu.StandIn.STEVE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import mc.chroneenuuid.hu.StandIn;

class CommandsTest {
    /**
     * Sent when the player has chroneenuuid.use but lacks the subcommand's own permission.
     */
    private static final String NO_ACCESS = "[Steve] §cNincs hozzáférésed ehhez a parancshoz!\n";

    @TempDir
    Path root;

    @Test
    void aPlayerGetsTheHelpAndAnotherPlayersUuid() throws IOException {
        StandIn standIn = new StandIn(root);
        standIn.run("join Steve " + STEVE, "join Alex " + ALEX, "perm Steve chroneenuuid.use", "perm Steve chroneenuuid.help", "perm Steve chroneenuuid.alts");
        String answered = standIn.run("as Steve chroneenuuid help", "as Steve chroneenuuid alts Alex");
        assertTrue(answered.startsWith("[Steve] §6ChroneenUuid §e7.2 §6parancsai:\n"));
        assertTrue(answered.endsWith("[Steve] §eAlex §7azonosítója: §e" + ALEX + "\n"));
    }

    @Test
    void permissionsTheConsoleAndWrongArguments() throws IOException {
        StandIn standIn = new StandIn(root);
        standIn.run("join Steve " + STEVE);
        // Without chroneenuuid.use, even help is answered as if the command did not exist.
        assertEquals("[Steve] §cEz a parancs nem létezik számodra!\n", standIn.run("as Steve chroneenuuid help"));
        standIn.run("perm Steve chroneenuuid.use");
        for (String subcommand : new String[] {"help", "alts Steve", "reload", "menu"}) {
            assertEquals(NO_ACCESS, standIn.run("as Steve chroneenuuid " + subcommand), subcommand);
        }
        // The console is refused even for help, which a permitted player may run.
        assertEquals("§cEzt a parancsot csak játékos használhatja!\n", standIn.run("chroneenuuid help"));

        // From here on Steve passes every permission check, so only argument errors remain.
        standIn.run("perm Steve *");
        String usage = "[Steve] §cHasználat: §e/chroneenuuid <alts|reload|help|menu>\n";
        // Only the bare command adds the plugin.yml usage line, so only there does the executor
        // return false; extra arguments to help get just the plugin's own usage message.
        assertEquals(usage + "[Steve] /chroneenuuid <alts|reload|help|menu>\n", standIn.run("as Steve chroneenuuid"));
        assertEquals(usage, standIn.run("as Steve chroneenuuid help x"));
        assertEquals("[Steve] §cHasználat: §e/chroneenuuid reload\n", standIn.run("as Steve chroneenuuid reload x"));
        assertEquals("[Steve] §cHasználat: §e/chroneenuuid alts <játékos>\n", standIn.run("as Steve chroneenuuid alts"));
        assertEquals("[Steve] §cA(z) §eNobody §cnevű játékos nem található!\n", standIn.run("as Steve chroneenuuid alts Nobody"));
        assertEquals("[Steve] §cHasználat: §e/chroneenuuid menu\n", standIn.run("as Steve chroneenuuid menu x"));
        assertEquals("[Steve] §cIsmeretlen alparancs! Használd: §e/chroneenuuid help\n", standIn.run("as Steve chroneenuuid foo"));

        // The reload message is read from config.yml, so the edit shows only after the reload that
        // editConfig runs.
        standIn.editConfig("&abeállításai újratöltve!", "&abeállításai frissítve!");
        assertEquals("[Steve] §aA ChroneenUuid §e7.2 §abeállításai frissítve!\n", standIn.run("as Steve chroneenuuid reload"));
    }

    @Test
    void completesSubcommandsAndOnlinePlayers() throws IOException {
        StandIn standIn = new StandIn(root);
        standIn.run("join Steve " + STEVE, "join Alex " + ALEX, "join Sam 33333333-3333-3333-3333-333333333333");
        // "re" completes to reload alone; the trailing space in the next line makes an empty first
        // argument, which matches all four.
        assertEquals("Completions: [reload]\n", standIn.run("tab Steve chroneenuuid re"));
        assertEquals("Completions: [alts, reload, help, menu]\n", standIn.run("tab Steve chroneenuuid "));
        // Matching ignores case and keeps join order; after help, no player names are offered.
        assertEquals("Completions: [Steve, Sam]\n", standIn.run("tab Steve chroneenuuid alts s"));
        assertEquals("Completions: []\n", standIn.run("tab Steve chroneenuuid help s"));
    }
}
