/* Stand-in for EliteEnchantments' ItemStackBuilder; nbt() writes the item's tag map. */
package net.dorlelio.eliteenchantments.utils;

import java.util.List;
import java.util.stream.Collectors;

import net.dorlelio.eliteenchantments.imports.pluginapi.chat.Chat;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ItemStackBuilder {

    private final ItemStack item;

    public ItemStackBuilder(ItemStack item) {
        this.item = item;
    }

    public ItemStackBuilder(Material material) {
        this(new ItemStack(material));
    }

    public ItemStackBuilder setName(String name) {
        this.item.getItemMeta().setDisplayName(Chat.color(name));
        return this;
    }

    public ItemStackBuilder setLore(List<String> lore) {
        this.item.getItemMeta().setLore(lore.stream().map(Chat::color).collect(Collectors.toList()));
        return this;
    }

    public ItemStackBuilder nbt() {
        return this;
    }

    public ItemStackBuilder set(String key, String value) {
        this.item.getTags().put(key, value);
        return this;
    }

    public ItemStack build() {
        return this.item;
    }

}
