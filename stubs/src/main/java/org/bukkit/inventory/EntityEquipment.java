/* Stand-in for Bukkit's EntityEquipment: what a mob wears and holds, with drop chances. */
package org.bukkit.inventory;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EntityEquipment {

    private ItemStack helmet, chestplate, leggings, boots, itemInHand;
    /**
     * Drop chances start at 0, not Bukkit's 0.085.
     */
    private float helmetDropChance, chestplateDropChance, leggingsDropChance, bootsDropChance, itemInHandDropChance;

}
