/* Stand-in for Bukkit's Location: a point in a world. */
package org.bukkit;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class Location {

    private final World world;
    private final double x, y, z;

    public Location add(double x, double y, double z) {
        // Gives a new Location here, unlike Bukkit, which changes this one.
        return new Location(this.world, this.x + x, this.y + y, this.z + z);
    }

    public double distance(Location other) {
        return Math.sqrt(Math.pow(this.x - other.x, 2) + Math.pow(this.y - other.y, 2) + Math.pow(this.z - other.z, 2));
    }

}
