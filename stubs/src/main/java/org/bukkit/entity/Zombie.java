/* Stand-in for Bukkit's Zombie. */
package org.bukkit.entity;

import lombok.Setter;

@Setter
public class Zombie extends LivingEntity {

    private boolean baby;

}
