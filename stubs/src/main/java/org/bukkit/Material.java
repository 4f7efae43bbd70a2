/* Stand-in for Bukkit's Material: AIR and the materials that the plugin's files name. */
package org.bukkit;

import com.google.common.base.Enums;

public enum Material {
    AIR, DIAMOND, EMERALD, NETHER_STAR, YELLOW_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE,
    IRON_HELMET, DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS, DIAMOND_SWORD, BOW,
    ROTTEN_FLESH, BONE, COAL, SLIME_BALL, MAGMA_CREAM;

    public static Material getMaterial(String name) {
        return Enums.getIfPresent(Material.class, name).orNull();
    }
}
