/* Stand-in for Bukkit's Player: an inventory with a held slot, and the menu it has open. */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

@Getter
public class Player extends LivingEntity {

    private final PlayerInventory inventory = new PlayerInventory();
    @Setter private int heldItemSlot;
    private Inventory openInventory;

    public Player(String name, Location location) {
        this.setName(name);
        this.setLocation(location);
        this.setUniqueId(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public ItemStack getItemInHand() {
        return this.inventory.getItem(this.heldItemSlot);
    }

    public void setItemInHand(ItemStack item) {
        this.inventory.setItem(this.heldItemSlot, item);
    }

    /**
     * Prints the menu to server output; Bukkit shows it on the client.
     */
    public void openInventory(Inventory inventory) {
        this.openInventory = inventory;
        Bukkit.getServer().show(this.getName() + " sees the menu \"" + inventory.getTitle() + "\":", inventory);
    }

    public void closeInventory() {
        this.openInventory = null;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + this.getName() + "] " + message);
    }

}
