/* Stand-in for EliteEnchantments' menu Button: an item, and what a click on it does. */
package net.dorlelio.eliteenchantments.imports.pluginapi.gui.menu;

import java.util.function.BiConsumer;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

@Getter
@AllArgsConstructor
public class Button {

    private final ItemStack item;
    private final BiConsumer<Player, InventoryClickEvent> action;

}
