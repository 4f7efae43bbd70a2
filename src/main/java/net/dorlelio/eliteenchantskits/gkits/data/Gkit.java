/*
 * Holds one gkit's settings as immutable Lombok fields and turns them into two kinds of item.
 * build makes the redeemable kit item, tagging it with the NBT string "gkit-item" set to the kit
 * name and filling {NAME}. buildDisplay makes a menu icon for one player: permission and cooldown
 * state choose among the locked, cooldown and normal materials, and the player's stored level and
 * the kit's max level fill the {LEVEL} and {MAX-LEVEL} placeholders.
 */
package net.dorlelio.eliteenchantskits.gkits.data;

import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.dorlelio.eliteenchantments.imports.pluginapi.item.ItemUtils;
import net.dorlelio.eliteenchantments.imports.pluginapi.item.XMaterial;
import net.dorlelio.eliteenchantments.utils.ItemStackBuilder;
import net.dorlelio.eliteenchantments.utils.RomanNumeral;
import net.dorlelio.eliteenchantskits.gkits.database.CooldownManager;
import net.dorlelio.eliteenchantskits.gkits.database.Database;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

@AllArgsConstructor
@Getter
public class Gkit {

    private final String name;
    private final String display;
    private final String permission;
    private final long cooldown;
    private final int slot;

    private final XMaterial cooldownMaterial;
    private final XMaterial lockedMaterial;
    private final XMaterial displayMaterial;

    private final String displayName;
    private final List<String> displayLore;

    private final XMaterial itemDisplayMaterial;
    private final String itemDisplayName;
    private final List<String> itemDisplayLore;

    private final int maxLevel;

    public ItemStack build() {

        HashMap<String, String> placeholders = Maps.newHashMap();

        placeholders.put("{NAME}", display);

        return ItemUtils.replaceData(new ItemStackBuilder(itemDisplayMaterial.parseItem())
                .setName(itemDisplayName)
                .setLore(itemDisplayLore)
                .nbt().set("gkit-item", name)
                .build(), placeholders);
    }

    public ItemStack buildDisplay(Player player) {

        HashMap<String, String> placeholders = Maps.newHashMap();
        // Permission is checked first, so a player without it is "locked" even with a cooldown
        // entry; with it, an active cooldown gives "cooldown", otherwise "unlocked". isInCooldown
        // also removes expired entries.
        String status = player.hasPermission(getPermission()) ? CooldownManager.isInCooldown(player.getUniqueId(), this.name) ? "cooldown" : "unlocked" : "locked";


        String level;
        // Database.getLevel may store level 0 for a permitted player with no saved level; 0 or
        // less shows as "0", any higher level as a Roman numeral, e.g. 3 becomes "III".
        if(new Database(player, this.name).getLevel() <= 0) {
            level = "0";
        } else {
            level = new RomanNumeral(new Database(player, this.name).getLevel()).toString();
        }

        placeholders.put("{LEVEL}", level);
        try {
            placeholders.put("{MAX-LEVEL}", new RomanNumeral(this.maxLevel).toString());
        } catch(NumberFormatException exception) {
            placeholders.put("{MAX-LEVEL}", String.valueOf(this.maxLevel));
        }
        placeholders.put("{NAME}", display);

        ItemStack itemStack = displayMaterial.parseItem();

        if(status.equalsIgnoreCase("locked")) {
            itemStack = lockedMaterial.parseItem();
        } else if(status.equalsIgnoreCase("cooldown")) {
            itemStack = cooldownMaterial.parseItem();
        }

        return ItemUtils.replaceData(new ItemStackBuilder(itemStack).setName(displayName).setLore(displayLore).build(), placeholders);
    }

}
