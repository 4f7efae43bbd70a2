/* Stand-in for ACF's PaperCommandManager: registers each alias of a command, and runs the method its arguments name. */
package net.dorlelio.eliteenchantments.imports.acf;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.Arrays;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.SneakyThrows;

import net.dorlelio.eliteenchantments.imports.acf.annotation.CommandAlias;
import net.dorlelio.eliteenchantments.imports.acf.annotation.CommandPermission;
import net.dorlelio.eliteenchantments.imports.acf.annotation.Default;
import net.dorlelio.eliteenchantments.imports.acf.annotation.HelpCommand;
import net.dorlelio.eliteenchantments.imports.acf.annotation.Subcommand;
import net.dorlelio.eliteenchantments.imports.acf.bukkit.contexts.OnlinePlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PaperCommandManager {

    @Getter private final CommandCompletions commandCompletions = new CommandCompletions();

    /**
     * The plugin is ignored here, unlike ACF, which keeps it to register commands with the server.
     */
    public PaperCommandManager(JavaPlugin plugin) {
    }

    public void registerCommand(BaseCommand command) {
        for (String alias : command.getClass().getAnnotation(CommandAlias.class).value().split("\\|")) {
            Bukkit.getServer().getCommands().put(alias, (sender, args) -> this.execute(command, alias, sender, args));
        }
    }

    @SneakyThrows
    private void execute(BaseCommand command, String alias, CommandSender sender, String[] args) {
        // A subcommand matches here only when its whole @Subcommand value equals the first
        // argument, so a value with | alternatives or spaces never matches, unlike ACF.
        Method method = Arrays.stream(command.getClass().getMethods())
                .filter(candidate -> args.length == 0 ? candidate.isAnnotationPresent(Default.class)
                        : args[0].equalsIgnoreCase(candidate.isAnnotationPresent(HelpCommand.class) ? "help"
                        : candidate.isAnnotationPresent(Subcommand.class) ? candidate.getAnnotation(Subcommand.class).value() : null))
                .findFirst().orElse(null);
        if (method == null) {
            Arrays.stream(command.getClass().getMethods()).filter(candidate -> candidate.isAnnotationPresent(Subcommand.class))
                    .forEach(candidate -> sender.sendMessage(usage(alias, candidate)));
            return;
        }

        CommandPermission permission = method.getAnnotation(CommandPermission.class);
        if (permission != null && !sender.hasPermission(permission.value())) {
            sender.sendMessage("I'm sorry, but you do not have permission to perform this command.");
            return;
        }

        Parameter[] parameters = method.getParameters();
        Object[] values = new Object[parameters.length];
        values[0] = sender;
        for (int i = 1; i < parameters.length; i++) {
            Default def = parameters[i].getAnnotation(Default.class);
            String arg = i < args.length ? args[i] : def != null ? def.value() : null;
            Class<?> type = parameters[i].getType();
            if (arg == null || type == Integer.class && !arg.matches("-?\\d+")) {
                sender.sendMessage(usage(alias, method));
                return;
            }
            Player player = type == OnlinePlayer.class ? Bukkit.getPlayerExact(arg) : null;
            if (type == OnlinePlayer.class && player == null) {
                sender.sendMessage("Error: Could not find a player by the name: " + arg);
                return;
            }
            // Types other than OnlinePlayer, Integer and boolean get the raw string here, unlike
            // ACF, which resolves them through registered contexts.
            values[i] = type == OnlinePlayer.class ? new OnlinePlayer(player) : type == Integer.class ? Integer.valueOf(arg)
                    : type == boolean.class ? (Object) Boolean.parseBoolean(arg) : arg;
        }
        method.invoke(command, values);
    }

    private static String usage(String alias, Method method) {
        return "Usage: /" + alias + " " + method.getAnnotation(Subcommand.class).value() + Arrays.stream(method.getParameters())
                .skip(1)
                .map(parameter -> parameter.isAnnotationPresent(Default.class) ? " [" + parameter.getName() + "]"
                        : " <" + parameter.getName() + ">")
                .collect(Collectors.joining());
    }

}
