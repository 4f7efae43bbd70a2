/* Stand-in for Bukkit's EntityDeathEvent: a living entity dies, with the drops a listener may change. */
package org.bukkit.event.entity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

@Getter
@AllArgsConstructor
public class EntityDeathEvent {

    private final LivingEntity entity;
    private final List<ItemStack> drops;

}
