/*
 * Runs configured console commands on repeating timers. At enable it writes the default config if
 * absent, then schedules five On-Startup commands. When CoreCommand's start subcommand calls
 * commandDispatcher, it schedules five more from the On-Command section. Each command runs as the
 * console on the main server thread, first one tick after scheduling and then every configured
 * number of seconds. Only the On-Command task IDs are kept, in commandTasks, so a later start
 * replaces them, while startup tasks keep running until the plugin stops.
 */
package zalrora.ultraseries.ultraexecutor;

import zalrora.ultraseries.ultraexecutor.commands.CoreCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class UltraExecutor extends JavaPlugin {


    private String prefix = ChatColor.DARK_RED + "[" + ChatColor.DARK_AQUA + "UltraExecutor" + ChatColor.DARK_RED + "] ";
    private String author = ChatColor.DARK_PURPLE + "Author:" + ChatColor.GOLD + "ExampleDev";
    /**
     * The version is read from the plugin description while fields are initialised, so both
     * banners show the declared version.
     */
    private String Version = ChatColor.DARK_PURPLE + "Version:" + ChatColor.GOLD + getDescription().getVersion();
    private String status = ChatColor.DARK_PURPLE + "Status:";
    private String green = ChatColor.DARK_GREEN + "=================================";
    private String red = ChatColor.DARK_RED + "=================================";
    /**
     * Holds the scheduler IDs of the five On-Command tasks, one slot per Command-N key, so
     * commandDispatcher can cancel the previous set before scheduling a new one.
     */
    private int[] commandTasks = new int[5];


    @Override
    public void onEnable() {
        // Constructing CoreCommand routes the ultraexecutor command to it. saveDefaultConfig
        // writes the bundled config.yml only when none exists, and this must happen before
        // enableDispatcher reads the On-Startup keys.
        new CoreCommand(this);
        saveDefaultConfig();
        enableDispatcher();

        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage(prefix + green);
        Bukkit.getConsoleSender().sendMessage(prefix + status + ChatColor.BOLD + ChatColor.GREEN + "ENABLED");
        Bukkit.getConsoleSender().sendMessage(prefix + Version);
        Bukkit.getConsoleSender().sendMessage(prefix + author);
        Bukkit.getConsoleSender().sendMessage(prefix + green);
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage(" ");

    }

    @Override
    public void onDisable() {

        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage(prefix + red);
        Bukkit.getConsoleSender().sendMessage(prefix + status + ChatColor.BOLD + ChatColor.RED + "DISABLED");
        Bukkit.getConsoleSender().sendMessage(prefix + Version);
        Bukkit.getConsoleSender().sendMessage(prefix + author);
        Bukkit.getConsoleSender().sendMessage(prefix + red);
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage(" ");

    }



    /**
     * Reads Command-1..5 and Delay-1..5 from On-Startup once and starts one repeating task per
     * pair. The task IDs are discarded, so nothing here cancels them, and a later config reload
     * does not change them.
     */
    private void enableDispatcher() {
        String command1 = getConfig().getString("On-Startup.Command-1");
        String command2 = getConfig().getString("On-Startup.Command-2");
        String command3 = getConfig().getString("On-Startup.Command-3");
        String command4 = getConfig().getString("On-Startup.Command-4");
        String command5 = getConfig().getString("On-Startup.Command-5");

        // Delays are in seconds; getInt yields 0 for a missing key.
        int delay1 = getConfig().getInt("On-Startup.Delay-1");
        int delay2 = getConfig().getInt("On-Startup.Delay-2");
        int delay3 = getConfig().getInt("On-Startup.Delay-3");
        int delay4 = getConfig().getInt("On-Startup.Delay-4");
        int delay5 = getConfig().getInt("On-Startup.Delay-5");


        // Arguments are plugin, runnable, initial delay and period, both in ticks. The command
        // first runs one tick later, then every delay1*20 ticks: Delay-1: 30 gives 600 ticks,
        // about 30 seconds at 20 ticks per second. The command string is captured when scheduled,
        // so later config changes do not reach this task.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("UltraExecutor"), new Runnable(){
            @Override
            public void run()
            {
                getServer().dispatchCommand(getServer().getConsoleSender(),command1);
            }
        }, 1, delay1*20);

        Bukkit.getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("UltraExecutor"), new Runnable(){
            @Override
            public void run()
            {
                getServer().dispatchCommand(getServer().getConsoleSender(),command2);
            }
        }, 1, delay2*20);

        Bukkit.getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("UltraExecutor"), new Runnable(){
            @Override
            public void run()
            {
                getServer().dispatchCommand(getServer().getConsoleSender(),command3);
            }
        }, 1, delay3*20);

        Bukkit.getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("UltraExecutor"), new Runnable(){
            @Override
            public void run()
            {
                getServer().dispatchCommand(getServer().getConsoleSender(),command4);
            }
        }, 1, delay4*20);

        Bukkit.getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("UltraExecutor"), new Runnable(){
            @Override
            public void run()
            {
                getServer().dispatchCommand(getServer().getConsoleSender(),command5);
            }
        }, 1, delay5*20);

    }

    /**
     * Called by the start subcommand. It re-reads On-Command from the current config on each call,
     * so a reload followed by start applies new commands and delays.
     */
    public void commandDispatcher() {
        // Cancelling the previous IDs first keeps repeated start calls from stacking duplicate
        // timers; the five slots are overwritten below.
        for (int task : commandTasks) Bukkit.getScheduler().cancelTask(task);

        String command1 = getConfig().getString("On-Command.Command-1");
        String command2 = getConfig().getString("On-Command.Command-2");
        String command3 = getConfig().getString("On-Command.Command-3");
        String command4 = getConfig().getString("On-Command.Command-4");
        String command5 = getConfig().getString("On-Command.Command-5");

        int delay1 = getConfig().getInt("On-Command.Delay-1");
        int delay2 = getConfig().getInt("On-Command.Delay-2");
        int delay3 = getConfig().getInt("On-Command.Delay-3");
        int delay4 = getConfig().getInt("On-Command.Delay-4");
        int delay5 = getConfig().getInt("On-Command.Delay-5");


        // Each ID is stored in its slot so the next call can cancel it. Timing matches the startup
        // tasks: a one-tick start, then a period of delay*20 ticks.
        commandTasks[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("UltraExecutor"), new Runnable(){
            @Override
            public void run()
            {
                getServer().dispatchCommand(getServer().getConsoleSender(),command1);
            }
        }, 1, delay1*20);

        commandTasks[1] = Bukkit.getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("UltraExecutor"), new Runnable(){
            @Override
            public void run()
            {
                getServer().dispatchCommand(getServer().getConsoleSender(),command2);
            }
        }, 1, delay2*20);

        commandTasks[2] = Bukkit.getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("UltraExecutor"), new Runnable(){
            @Override
            public void run()
            {
                getServer().dispatchCommand(getServer().getConsoleSender(),command3);
            }
        }, 1, delay3*20);

        commandTasks[3] = Bukkit.getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("UltraExecutor"), new Runnable(){
            @Override
            public void run()
            {
                getServer().dispatchCommand(getServer().getConsoleSender(),command4);
            }
        }, 1, delay4*20);

        commandTasks[4] = Bukkit.getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("UltraExecutor"), new Runnable(){
            @Override
            public void run()
            {
                getServer().dispatchCommand(getServer().getConsoleSender(),command5);
            }
        }, 1, delay5*20);

    }

}
