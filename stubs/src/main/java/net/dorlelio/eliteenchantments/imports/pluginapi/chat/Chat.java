/* Stand-in for EliteEnchantments' Chat helper: colour codes, messages and the console log. */
package net.dorlelio.eliteenchantments.imports.pluginapi.chat;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public final class Chat {

    public static String color(String text) {
        return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "\u00a7$1");
    }

    public static void msg(CommandSender sender, String... lines) {
        for (String line : lines) sender.sendMessage(color(line));
    }

    public static void log(String line) {
        msg(Bukkit.getConsoleSender(), line);
    }

}
