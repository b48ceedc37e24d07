package net.fenvolix.minigames.halloween;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.craftbukkit.Console;
import org.bukkit.craftbukkit.Main;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

/**
 * HalloweenGame started on the host stand-in as the README's start does (plug-in folder, working
 * directory, MariaDB from mysql.yml's defaults), driven with console lines. One per JVM: the
 * build runs each test class in a JVM of its own.
 */
final class GameConsole implements AutoCloseable {

    private final PrintStream original = System.out;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final Console console;
    private final CraftServer server;

    GameConsole(File workingDirectory) throws Exception {
        // System.out is teed, so output still reaches the real console while run can cut out its
        // own share. Autoflush makes each println land in the buffer before run reads it.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                original.write(b);
                output.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                original.write(b, off, len);
                output.write(b, off, len);
            }
        }, true, StandardCharsets.UTF_8));
        // This must come after setOut so the start-up output is captured too.
        server = Main.start(new File("target/classes"), workingDirectory);
        console = new Console(server);
    }

    /**
     * Runs the console lines and returns what was printed meanwhile.
     */
    String run(String... lines) {
        // The buffer is never reset. Remembering its size first makes the result hold only what
        // these lines printed.
        int from = output.size();
        for (String line : lines) {
            console.run(line);
        }
        return new String(output.toByteArray(), from, output.size() - from, StandardCharsets.UTF_8);
    }

    CraftServer server() {
        return server;
    }

    @Override
    public void close() {
        // System.out is restored last, so shutdown output still goes to both streams.
        server.shutdown();
        System.setOut(original);
    }
}
