/* Stand-in for an EliteEnchantments custom enchant: on an item it is a lore line such as "Lifesteal IV". */
package net.dorlelio.eliteenchantments.enchants.data;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.dorlelio.eliteenchantments.imports.pluginapi.chat.Chat;
import net.dorlelio.eliteenchantments.utils.RomanNumeral;

import org.bukkit.inventory.ItemStack;

@Getter
@AllArgsConstructor
public class CustomEnchant {

    private final String name;
    private final int maxLevel;

    public ItemStack addEnchant(ItemStack item, int level, boolean flag) {
        List<String> lore = item.getItemMeta().getLore();
        lore.add(Chat.color("&7" + this.name + " " + new RomanNumeral(level)));
        item.getItemMeta().setLore(lore);
        return item;
    }

}
