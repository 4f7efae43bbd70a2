/* Stand-in for EliteEnchantments' CompatibleHand: the hand an interaction used (the stand-in has only the main hand). */
package net.dorlelio.eliteenchantments.imports.pluginapi.item;

import org.bukkit.event.player.PlayerInteractEvent;

public enum CompatibleHand {
    MAIN_HAND;

    public static CompatibleHand getHand(PlayerInteractEvent event) {
        return MAIN_HAND;
    }
}
