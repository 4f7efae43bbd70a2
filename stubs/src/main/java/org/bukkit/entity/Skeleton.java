/* Stand-in for Bukkit's Skeleton, with the legacy skeleton types. */
package org.bukkit.entity;

import lombok.Setter;

@Setter
public class Skeleton extends LivingEntity {

    private SkeletonType skeletonType;

    public enum SkeletonType {
        WITHER
    }

}
