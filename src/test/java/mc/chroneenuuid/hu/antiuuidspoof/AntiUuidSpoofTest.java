/*
 * Checks the join guard that binds each name to one UUID. A first join stores the pair, and a
 * later join whose name or UUID is paired otherwise is kicked, or banned once the config's switch
 * is on. Names holding characters other than letters, digits and underscore are kicked too.
 */
package mc.chroneenuuid.hu.antiuuidspoof;

import static mc.chroneenuuid.hu.StandIn.ALEX;
import static mc.chroneenuuid.hu.StandIn.STEVE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import mc.chroneenuuid.hu.StandIn;

class AntiUuidSpoofTest {
    private static final String KICK = "§cA neved és az azonosítód nem egyezik!";
    private static final String BAN = "§cKitiltottak: a neved és az azonosítód nem egyezik!";

    @TempDir
    Path root;

    @Test
    void storesANewPairAndKicksItsNameUnderAnotherUuid() throws IOException {
        StandIn standIn = new StandIn(root);
        assertTrue(standIn.run("join Steve " + STEVE).contains("[Steve] §7Az azonosítód: §e" + STEVE));
        String saved = Files.readString(standIn.config);
        assertTrue(saved.contains("    Steve: " + STEVE));
        // The pair is stored both ways, name to UUID and UUID to name, each nested two levels
        // down.
        assertTrue(saved.contains("    " + STEVE + ": Steve"));
        assertTrue(standIn.run("join Steve " + ALEX).contains("Steve kicked: " + KICK));
    }

    @Test
    void refusesAKnownUuidUnderAnotherNameAndBadNamesAndBansWhenAsked() throws IOException {
        StandIn standIn = new StandIn(root);
        standIn.run("join Steve " + STEVE, "quit Steve");
        String saved = Files.readString(standIn.config);
        assertEquals("Steve joined the game\n[Steve] §7Az azonosítód: §e" + STEVE + "\n", standIn.run("join Steve " + STEVE));
        assertTrue(standIn.run("join Alex " + STEVE).contains("Alex kicked: " + KICK));
        assertTrue(standIn.run("join Bob-x " + ALEX).contains("Bob-x kicked: §cA neved csak betűket, számokat és aláhúzásjelet tartalmazhat!"));
        // Refused joins, the malformed name included, write nothing to config.yml.
        assertEquals(saved, Files.readString(standIn.config));

        // Flipping this setting and reloading through the command makes mismatches ban instead of
        // kick.
        standIn.editConfig("Bekapcsolva: false", "Bekapcsolva: true");
        String byUuid = standIn.run("join Alex " + STEVE);
        assertTrue(byUuid.contains("Banned Alex: " + BAN + "\nAlex kicked: " + BAN));
        // The ban outlives the mismatch: Alex is refused at login even with his own UUID.
        assertTrue(standIn.run("join Alex " + ALEX).contains("Alex may not join, banned: " + BAN));
        assertTrue(standIn.run("join Steve " + ALEX).contains("Banned Steve: " + BAN + "\nSteve kicked: " + BAN));
    }
}
