/* Stand-in for Bukkit's ItemStack: type, amount and meta, with a tag map standing in for NBT. */
package org.bukkit.inventory;

import com.google.common.collect.Maps;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

@Getter
@Setter
public class ItemStack {

    private Material type;
    private int amount = 1;
    /**
     * The getter hands out this meta object itself, unlike Bukkit, which returns a copy that must
     * go back through setItemMeta.
     */
    private ItemMeta itemMeta = new ItemMeta();
    private final Map<String, String> tags = Maps.newHashMap();

    public ItemStack(Material type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return this.amount + "x " + this.type
                + (this.itemMeta.getDisplayName() == null ? "" : " \"" + this.itemMeta.getDisplayName() + "\"")
                + (this.itemMeta.getLore().isEmpty() ? "" : " lore" + this.itemMeta.getLore())
                + (this.itemMeta.getEnchants().isEmpty() ? "" : " enchants" + this.itemMeta.getEnchants())
                + (this.tags.isEmpty() ? "" : " tags" + this.tags);
    }

}
