/* Stand-in for Bukkit's InventoryClickEvent: a click on a slot of an open menu. */
package org.bukkit.event.inventory;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.bukkit.entity.Player;

@Getter
@RequiredArgsConstructor
public class InventoryClickEvent {

    private final Player whoClicked;
    private final int slot;
    private final ClickType click;
    @Setter private boolean cancelled;

}
