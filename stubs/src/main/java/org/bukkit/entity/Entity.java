/* Stand-in for Bukkit's Entity: an id, a type and a location in the world. */
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

@Getter
@Setter
public class Entity extends CommandSender {

    /**
     * Lombok adds a setter here; Bukkit's Entity has no way to change its id.
     */
    private UUID uniqueId = UUID.randomUUID();
    private EntityType type;
    private Location location;

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        return this.location.getWorld().getEntities().stream()
                .filter(entity -> entity != this
                        && Math.abs(entity.getLocation().getX() - this.location.getX()) <= x
                        && Math.abs(entity.getLocation().getY() - this.location.getY()) <= y
                        && Math.abs(entity.getLocation().getZ() - this.location.getZ()) <= z)
                .collect(Collectors.<Entity>toList());
    }

}
