// Stand-in for a Minecraft server: loads one plugin jar, ticks its tasks, runs console commands.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, ConsoleCommandSender, PluginManager, BukkitScheduler {
    private record Task(Runnable task, long start, long period) {}

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private final String name;
    private final Plugin plugin;
    private long tick;
    private boolean running = true;

    public StandInServer(String path) throws Exception {
        Bukkit.setServer(this);
        ClassLoader loader = new URLClassLoader(new URL[]{new File(path).toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            PluginCommand command = new PluginCommand();
            commands.put(entry.getKey(), command);
            for (Object alias : (List<?>) entry.getValue().getOrDefault("aliases", List.of())) commands.put(alias.toString(), command);
        }
        name = description.getName();
        plugin = (Plugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args[0]);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        while (server.running) {
            server.tick();
            while (server.running && console.ready()) server.dispatchCommand(server, console.readLine());
            Thread.sleep(50);
        }
    }

    public void tick() {
        tick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task != null && tick >= task.start && (tick - task.start) % task.period == 0) task.task.run();
        }
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command != null) return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        if (words[0].equals("say")) {
            System.out.println("[Server] " + commandLine.substring(3).trim());
        } else if (words[0].equals("stop")) {
            plugin.onDisable();
            running = false;
        }
        // Returns true even for unknown commands, where Bukkit gives false.
        return true;
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        // A delay of 0 first runs after a full period here, while Bukkit runs it on the next tick.
        tasks.add(new Task(task, tick + delay, Math.max(period, 1)));
        return tasks.size();
    }

    @Override
    public void cancelTask(int taskId) { if (taskId > 0) tasks.set(taskId - 1, null); }

    @Override
    public void sendMessage(String message) { System.out.println(message.replaceAll("\u00a7[0-9a-fk-or]", "")); }

    @Override
    public boolean hasPermission(String name) { return true; }

    @Override
    public Plugin getPlugin(String name) { return this.name.equals(name) ? plugin : null; }

    @Override
    public PluginCommand getPluginCommand(String name) { return commands.get(name); }

    @Override
    public ConsoleCommandSender getConsoleSender() { return this; }

    @Override
    public BukkitScheduler getScheduler() { return this; }

    @Override
    public PluginManager getPluginManager() { return this; }
}
