package mc.chroneenuuid.hu;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;

/** The stand-in server in a folder of its own, with the plugin's jar in plugins/, as the server loads it. */
public final class StandIn {
    /**
     * Fixed UUIDs that tests match in the printed text.
     */
    public static final String STEVE = "11111111-1111-1111-1111-111111111111";
    public static final String ALEX = "22222222-2222-2222-2222-222222222222";

    public final CraftServer server;
    public final Path config;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * How many characters of printed earlier run calls have already returned.
     */
    private int read;

    public StandIn(Path root, String pluginYml) throws IOException {
        Files.createDirectories(root.resolve("plugins"));
        // The jar holds only plugin.yml and is closed before the server starts and reads plugins/.
        try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(root.resolve("plugins/ChroneenUuid.jar")))) {
            jar.putNextEntry(new JarEntry("plugin.yml"));
            jar.write(pluginYml.getBytes(StandardCharsets.UTF_8));
        }
        config = root.resolve("plugins/ChroneenUuid/config.yml");
        // UTF-8 here and in run keeps § and accented letters intact for comparison.
        server = new CraftServer(root.toFile(), new PrintStream(printed, true, "UTF-8"));
        server.start();
    }

    public StandIn(Path root) throws IOException {
        this(root, pluginYml());
    }

    public static String pluginYml() throws IOException {
        // Needs a built project: the path is relative to the working directory and points into
        // target/classes.
        return Files.readString(Paths.get("target/classes/plugin.yml"));
    }

    /** Runs the console lines; returns what the server printed since the last call. */
    public String run(String... lines) {
        for (String line : lines) {
            server.command(line);
        }
        String all = printed.toString(StandardCharsets.UTF_8);
        // Only output after the previous call is returned, so each check sees just its own lines.
        String next = all.substring(read);
        read = all.length();
        return next;
    }

    /** Edits the plugin's config.yml on disk and reloads it through the command. */
    public void editConfig(String from, String to) throws IOException {
        // The from text must be in the file; otherwise nothing changes and no error is raised.
        Files.writeString(config, Files.readString(config).replace(from, to));
        // perm Steve * lets the reload through the plugin's checks; its output is consumed here,
        // so the next run starts after it.
        run("perm Steve *", "as Steve chroneenuuid reload");
    }
}
