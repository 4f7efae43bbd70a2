/* Stand-in for Bukkit's static entry point to the running server. */
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static String getVersion() {
        return "Stand-in (MC: 1.16.5)";
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static boolean dispatchCommand(CommandSender sender, String line) {
        return server.dispatchCommand(sender, line);
    }

    public static Player getPlayerExact(String name) {
        // The name lookup here is case-sensitive, unlike Bukkit, whose getPlayerExact ignores
        // case.
        return server.getPlayers().get(name);
    }

}
