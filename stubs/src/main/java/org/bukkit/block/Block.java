/* Stand-in for Bukkit's Block: a block at a location. */
package org.bukkit.block;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.Location;

@Getter
@AllArgsConstructor
public class Block {

    private final Location location;

}
