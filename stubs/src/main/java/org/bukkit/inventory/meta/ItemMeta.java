/* Stand-in for Bukkit's ItemMeta: display name, lore and vanilla enchantments. */
package org.bukkit.inventory.meta;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.enchantments.Enchantment;

@Getter
public class ItemMeta {

    @Setter private String displayName;
    private List<String> lore = Lists.newArrayList();
    private final Map<Enchantment, Integer> enchants = Maps.newLinkedHashMap();

    public List<String> getLore() {
        return Lists.newArrayList(this.lore);
    }

    public void setLore(List<String> lore) {
        this.lore = Lists.newArrayList(lore);
    }

    /**
     * The flag is ignored here. Bukkit refuses levels above the maximum unless the flag is true.
     */
    public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        this.enchants.put(enchantment, level);
    }

}
