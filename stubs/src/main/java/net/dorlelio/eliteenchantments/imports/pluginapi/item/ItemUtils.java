/* Stand-in for EliteEnchantments' item helpers; an item's tag map stands in for its NBT. */
package net.dorlelio.eliteenchantments.imports.pluginapi.item;

import java.util.Map;
import java.util.stream.Collectors;

import net.dorlelio.eliteenchantments.imports.pluginapi.chat.Chat;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class ItemUtils {

    public static boolean isValid(ItemStack item) {
        return item != null && item.getType() != Material.AIR;
    }

    public static boolean hasNbt(ItemStack item, String key) {
        return item.getTags().containsKey(key);
    }

    public static String getNbtString(ItemStack item, String key) {
        return item.getTags().get(key);
    }

    public static ItemStack replaceData(ItemStack item, Map<String, String> placeholders) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(replace(meta.getDisplayName(), placeholders));
        meta.setLore(meta.getLore().stream().map(line -> replace(line, placeholders)).collect(Collectors.toList()));
        return item;
    }

    private static String replace(String text, Map<String, String> placeholders) {
        for (Map.Entry<String, String> placeholder : placeholders.entrySet()) {
            text = text.replace(placeholder.getKey(), placeholder.getValue());
        }
        return Chat.color(text);
    }

    public static void takeActiveItem(Player player, CompatibleHand hand, int amount) {
        ItemStack item = player.getItemInHand();
        if (item.getAmount() > amount) item.setAmount(item.getAmount() - amount);
        else player.setItemInHand(null);
    }

}
