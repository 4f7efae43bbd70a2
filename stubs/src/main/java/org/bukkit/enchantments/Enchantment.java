/* Stand-in for Bukkit's Enchantment: the vanilla enchantments that the kit files name. */
package org.bukkit.enchantments;

import com.google.common.base.Enums;

public enum Enchantment {
    PROTECTION_ENVIRONMENTAL, DAMAGE_ALL, DURABILITY, ARROW_DAMAGE;

    public static Enchantment getByName(String name) {
        return Enums.getIfPresent(Enchantment.class, name).orNull();
    }
}
