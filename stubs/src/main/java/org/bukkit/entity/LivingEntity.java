/* Stand-in for Bukkit's LivingEntity: its name, health, equipment and target. */
package org.bukkit.entity;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.inventory.EntityEquipment;

@Getter
@Setter
public class LivingEntity extends Entity {

    private String customName;
    private boolean customNameVisible;
    private double health = 20, maxHealth = 20;
    private boolean removeWhenFarAway = true;
    private boolean canPickupItems;
    private final EntityEquipment equipment = new EntityEquipment();
    private Entity target;

    @Override
    public String getName() {
        return this.customName != null ? this.customName : super.getName();
    }

}
