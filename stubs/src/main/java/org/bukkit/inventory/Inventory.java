/* Stand-in for Bukkit's Inventory: a title and its slots; a menu answers clicks on them. */
package org.bukkit.inventory;

import lombok.Getter;

import org.bukkit.event.inventory.InventoryClickEvent;

@Getter
public class Inventory {

    private final String title;
    private final ItemStack[] contents;

    public Inventory(String title, int size) {
        this.title = title;
        this.contents = new ItemStack[size];
    }

    public void click(InventoryClickEvent event) {
    }

}
