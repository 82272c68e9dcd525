/*
 * Loads the plugin from the classes folder into StandInServer, sends standard output to a buffer,
 * and checks the console text printed by enabling, ticking, typed commands and stopping. Before
 * each test the saved config is deleted and output is redirected, so the server's constructor
 * enables the plugin afresh and its banner is captured and cleared. Time moves only through
 * output, which ticks a given number of times and then returns and empties the buffer, so each
 * assertion sees just the text printed since the previous call.
 */
package zalrora.ultraseries.ultraexecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.command.CommandSender;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import standin.StandInServer;

public class UltraExecutorTest {
    /**
     * Two usage lines, expected after trimming for a bare command, for help, and after a
     * permission denial.
     */
    private static final String USAGE = "/executor reload - Reloads the plugin\n/executor start - Starts the delay for the On-Command commands";
    private final Path config = Path.of("plugins/UltraExecutor/config.yml");
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;
    private String banner;

    @Before
    public void enable() throws Exception {
        Files.deleteIfExists(config);
        // Autoflush makes each println reach the buffer at once; this must come before the server
        // is built so the enable banner is caught.
        System.setOut(new PrintStream(out, true));
        server = new StandInServer("classes");
        banner = output(0);
    }

    @After
    public void restoreConsole() {
        System.setOut(console);
    }

    private String output(int ticks) {
        while (ticks-- > 0) server.tick();
        String text = out.toString();
        out.reset();
        return text;
    }

    private String type(String line) {
        server.dispatchCommand(server, line);
        // Trim drops the newline that println adds.
        return output(0).trim();
    }

    private static String group(String name) {
        String lines = "";
        for (int i = 1; i <= 5; i++) lines += "[Server] " + name + " command " + i + "\n";
        return lines;
    }

    @Test
    public void enableSavesConfigAndRunsStartupCommandsEveryDelay() {
        assertTrue(Files.exists(config));
        assertTrue(banner.contains("Status:ENABLED\n[UltraExecutor] Version:1.0\n[UltraExecutor] Author:ExampleDev"));
        // Expected timing: tick 1 prints all five startup lines, ticks 2 to 200 print none, and
        // tick 201 prints only the first.
        assertEquals(group("Startup"), output(1));
        assertEquals("", output(199));
        assertEquals("[Server] Startup command 1\n", output(1));
    }

    @Test
    public void helpGivesUsageAndUnknownSubcommandGivesHint() {
        assertEquals(USAGE, type("executor"));
        assertEquals(USAGE, type("ultraexecutor help"));
        assertEquals("Type /executor help for a list of available commands!", type("executor nonsense"));
    }

    @Test
    public void startRunsOnCommandCommandsEveryDelay() {
        assertEquals("Command Delay has started!", type("executor start"));
        assertEquals(group("Startup") + group("On-Command"), output(1));
        type("executor start");
        assertEquals(group("On-Command"), output(1));
        // Ticks 3 to 200 are silent, and ticks 201 and 202 together print one startup line and one
        // on-command line.
        assertEquals("", output(198));
        assertEquals("[Server] Startup command 1\n[Server] On-Command command 1\n", output(2));
    }

    @Test
    public void reloadReadsEditedConfigOnlyWithPermission() throws Exception {
        // Edits the file on disk; the denied reload below must leave the old command in use.
        Files.writeString(config, Files.readString(config).replace("say On-Command command 1", "say Edited"));
        List<String> told = new ArrayList<>();
        server.dispatchCommand(new CommandSender() {
            // Removes each section sign with its code character, so colored messages compare as
            // plain text.
            public void sendMessage(String message) { told.add(message.replaceAll("\u00a7.", "")); }
            public boolean hasPermission(String name) { return false; }
        }, "executor reload");
        assertEquals(List.of("You do not have permission to do this!", USAGE), told);
        type("executor start");
        assertTrue(output(1).contains("On-Command command 1"));

        assertEquals("UltraExecutor has been Reloaded!", type("executor reload"));
        type("executor start");
        assertTrue(output(1).contains("[Server] Edited"));
    }

    @Test
    public void stopShowsDisabledBanner() {
        assertTrue(type("stop").contains("Status:DISABLED\n[UltraExecutor] Version:1.0\n[UltraExecutor] Author:ExampleDev"));
    }
}
