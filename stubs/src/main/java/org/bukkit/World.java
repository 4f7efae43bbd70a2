/* Stand-in for a Minecraft world: the living entities in it, and the items dropped in it. */
package org.bukkit;

import com.google.common.collect.Lists;

import java.util.List;

import lombok.Getter;
import lombok.SneakyThrows;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

public class World {

    @Getter private final List<LivingEntity> entities = Lists.newArrayList();
    final List<LivingEntity> spawned = Lists.newArrayList();

    @SneakyThrows
    public Entity spawnEntity(Location location, EntityType type) {
        LivingEntity entity = type.getEntityClass().newInstance();
        entity.setType(type);
        entity.setName(type.name());
        entity.setLocation(location);
        this.entities.add(entity);
        this.spawned.add(entity);
        return entity;
    }

    public void dropItem(Location location, ItemStack item) {
        // This only prints here, unlike Bukkit, which spawns an item entity and returns it.
        Bukkit.getServer().print("Dropped " + item);
    }

}
