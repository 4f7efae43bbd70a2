/* Stand-in for EliteEnchantments' EnchantController: a small table of the custom enchants that the kit files name. */
package net.dorlelio.eliteenchantments.enchants;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;

import java.util.Map;

import net.dorlelio.eliteenchantments.enchants.data.CustomEnchant;

public class EnchantController {

    private final Map<String, CustomEnchant> enchants = Maps.uniqueIndex(ImmutableList.of(
            new CustomEnchant("Lifesteal", 5),
            new CustomEnchant("Enlighted", 3),
            new CustomEnchant("Overload", 3)), enchant -> enchant.getName().toLowerCase());

    public CustomEnchant getEnchant(String name) {
        return this.enchants.get(name.toLowerCase());
    }

}
