/*
 * Immutable holder, through Lombok's all-args constructor and getters, for a fallen hero's kit,
 * item look, display name, entity string, health and two drop chances.
 */
package net.dorlelio.eliteenchantskits.gkits.data;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public class FallenHero {

    private final String kit;
    private final String itemMaterial;
    private final String itemName;
    private final List<String> itemLore;
    private final String displayName;
    private final String entity;
    private final int health;
    private final double kitDropChance;
    private final double armorDropChance;

}
