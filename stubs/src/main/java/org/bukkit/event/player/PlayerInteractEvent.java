/* Stand-in for Bukkit's PlayerInteractEvent: a player uses the item in its hand. */
package org.bukkit.event.player;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

@Getter
@RequiredArgsConstructor
public class PlayerInteractEvent {

    private final Player player;
    private final Action action;
    private final ItemStack item;
    private final Block clickedBlock;
    @Setter private boolean cancelled;

}
