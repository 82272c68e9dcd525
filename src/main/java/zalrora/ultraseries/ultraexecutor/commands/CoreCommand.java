/*
 * Handles the ultraexecutor command and registers itself as its executor when constructed. With no
 * argument or help, it prints usage. reload re-reads config.yml for senders with
 * ultraexecutor.reload, and start asks the plugin to reschedule the On-Command tasks. Any other
 * argument gets a hint pointing to help.
 */
package zalrora.ultraseries.ultraexecutor.commands;

import zalrora.ultraseries.ultraexecutor.UltraExecutor;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CoreCommand implements CommandExecutor {
    private UltraExecutor plugin;
    public CoreCommand(UltraExecutor plugin) {
        this.plugin = plugin;
        plugin.getCommand("ultraexecutor").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length == 0) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                    "&a/executor reload &7- Reloads the plugin\n" +
                            "&a/executor start &7- Starts the delay for the On-Command commands"));
            return true;
        }

        // The subcommand is lower-cased, so RELOAD or Start match too; only args[0] is read and
        // extra arguments are ignored.
        switch(args[0].toLowerCase()) {
            case "reload":

                if (sender.hasPermission("ultraexecutor.reload")) {
                    // reloadConfig replaces only the in-memory config. Startup tasks keep their
                    // old values, and On-Command changes take effect at the next start.
                    plugin.reloadConfig();
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aUltraExecutor has been Reloaded!"));
                    return true;
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cYou do not have permission to do this!"));
                    break;

                }
            case "help":
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        "&a/executor reload &7- Reloads the plugin\n" +
                                "&a/executor start &7- Starts the delay for the On-Command commands"));
                return true;

            case "start":
                // Each start cancels the previous On-Command timers before scheduling new ones, so
                // running it twice restarts the timers instead of doubling them.
                plugin.commandDispatcher();
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aCommand Delay has started!"));
                return true;
            default:
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cType &a&o/executor help &cfor a list of available commands!"));

                return true;
        }

        // Reached only when reload was denied: show the usage as well
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                "&a/executor reload &7- Reloads the plugin\n" +
                        "&a/executor start &7- Starts the delay for the On-Command commands"));
        return true;
    }
}
