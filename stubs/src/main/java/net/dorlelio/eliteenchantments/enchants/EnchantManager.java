/* Stand-in for EliteEnchantments' EnchantManager: its enchants are loaded while the server runs. */
package net.dorlelio.eliteenchantments.enchants;

import lombok.Getter;

@Getter
public class EnchantManager {

    @Getter private static final EnchantManager instance = new EnchantManager();
    private final EnchantController enchantController = new EnchantController();

    public boolean getEnchantsLoaded() {
        return true;
    }

}
