/* Stand-in for ACF's OnlinePlayer: a command argument naming a player who is online. */
package net.dorlelio.eliteenchantments.imports.acf.bukkit.contexts;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.entity.Player;

@Getter
@AllArgsConstructor
public class OnlinePlayer {

    private final Player player;

}
