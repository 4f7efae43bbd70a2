/* Stand-in for Bukkit's EntityTargetEvent: a mob looks for a target; a listener may set one. */
package org.bukkit.event.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import org.bukkit.entity.Entity;

@Getter
@AllArgsConstructor
public class EntityTargetEvent {

    private final Entity entity;
    @Setter private Entity target;

}
