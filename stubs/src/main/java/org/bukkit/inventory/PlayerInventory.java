/* Stand-in for Bukkit's PlayerInventory: 36 slots. */
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

    public PlayerInventory() {
        super("Inventory", 36);
    }

    public ItemStack getItem(int slot) {
        return this.getContents()[slot];
    }

    public void setItem(int slot, ItemStack item) {
        this.getContents()[slot] = item;
    }

    public int firstEmpty() {
        for (int slot = 0; slot < this.getContents().length; slot++) {
            if (this.getItem(slot) == null || this.getItem(slot).getType() == Material.AIR) return slot;
        }
        return -1;
    }

    /**
     * Each item takes the first empty slot here, with no stacking and no leftovers returned,
     * unlike Bukkit.
     */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int slot = this.firstEmpty();
            if (item.getType() != Material.AIR && slot != -1) this.setItem(slot, item);
        }
    }

}
