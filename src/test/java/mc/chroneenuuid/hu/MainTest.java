/*
 * Starts the test server with the built plugin.yml and checks the startup messages, the bare
 * command, shutdown, the refusal of a changed description, and whether the metrics setting starts
 * bStats.
 */
package mc.chroneenuuid.hu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
    @TempDir
    Path root;

    @Test
    void loadsEnablesAnswersAndStops() throws IOException {
        StandIn standIn = new StandIn(root);
        String started = standIn.run();
        assertTrue(started.contains("[INFO] ChroneenUuid sikeresen elindult!"));
        assertTrue(started.contains("§cVersion: §e7.2"));
        assertTrue(Files.exists(standIn.config));
        // The bare command sends the plugin's usage message; the second line comes from the
        // PluginCommand stub, which prints the plugin.yml usage when the executor returns false.
        assertEquals("§cHasználat: §e/chroneenuuid <alts|reload|help|menu>\n/chroneenuuid <alts|reload|help|menu>\n", standIn.run("chroneenuuid"));
        assertTrue(standIn.run("stop").contains("[INFO] ChroneenUuid sikeresen leállt!"));
        assertFalse(standIn.server.isRunning());
    }

    @Test
    void anAlteredDescriptionWarnsOnceAndShutsTheServerDown() throws IOException {
        // Only the version differs from the built plugin.yml, and that alone counts as an altered
        // description.
        StandIn standIn = new StandIn(root, StandIn.pluginYml().replace("'7.2'", "'7.3'"));
        String started = standIn.run();
        // The -1 limit keeps trailing empty pieces, so pieces minus one counts each warning, even
        // one at the very end.
        assertEquals(1, started.split("Kérlek ne szerkeszd", -1).length - 1);
        assertFalse(started.contains("sikeresen elindult"));
        assertFalse(standIn.server.isRunning());
    }

    @Test
    void metricsRunUnlessTheConfigTurnsThemOff() throws IOException {
        new StandIn(root.resolve("on"));
        assertTrue(Files.readString(root.resolve("on/plugins/bStats/config.yml")).contains("serverUuid"));

        Files.createDirectories(root.resolve("off/plugins/ChroneenUuid"));
        Files.writeString(root.resolve("off/plugins/ChroneenUuid/config.yml"), "metrics: false\n");
        new StandIn(root.resolve("off"));
        assertFalse(Files.readString(root.resolve("off/plugins/bStats/config.yml")).contains("serverUuid"));
    }
}
