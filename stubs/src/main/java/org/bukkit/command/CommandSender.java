/* Stand-in for Bukkit's CommandSender: the console, or an entity, with its permissions. */
package org.bukkit.command;

import com.google.common.collect.Sets;

import java.util.Set;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Bukkit;

@Getter
@Setter
public class CommandSender {

    private String name = "CONSOLE";
    private boolean op;
    private final Set<String> permissions = Sets.newHashSet();

    public void sendMessage(String message) {
        Bukkit.getServer().print(message);
    }

    public boolean hasPermission(String permission) {
        return this.op || this.permissions.contains(permission);
    }

}
