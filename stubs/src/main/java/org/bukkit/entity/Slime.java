/* Stand-in for Bukkit's Slime. */
package org.bukkit.entity;

import lombok.Setter;

@Setter
public class Slime extends LivingEntity {

    private int size;

}
