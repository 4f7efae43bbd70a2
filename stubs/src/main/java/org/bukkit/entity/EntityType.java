/* Stand-in for Bukkit's EntityType: the class spawned for each type, and the loot it drops. */
package org.bukkit.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.Material;

@Getter
@AllArgsConstructor
public enum EntityType {
    ZOMBIE(Zombie.class, Material.ROTTEN_FLESH),
    SKELETON(Skeleton.class, Material.BONE),
    WITHER_SKELETON(Skeleton.class, Material.COAL),
    SLIME(Slime.class, Material.SLIME_BALL),
    MAGMA_CUBE(MagmaCube.class, Material.MAGMA_CREAM);

    private final Class<? extends LivingEntity> entityClass;
    private final Material loot;
}
