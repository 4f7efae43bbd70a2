/*
 * Maps each plugin message to a lang path built from its constant name, and to a default text. The
 * static file is shared by all constants, and toString and msg read it on every call, so setFile
 * has to run first. A path that is missing from the file falls back to the default.
 */
package net.dorlelio.eliteenchantskits.utils;

import lombok.Getter;

import net.dorlelio.eliteenchantments.imports.pluginapi.chat.Chat;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

/* The plugin's messages: each has a path in lang.yml, and a default text written there on the first start. */
public enum Message {

    FALLEN_HERO__INVALID("&cThere is no fallen hero for that gkit."),
    GKIT__INVALID("&cThere is no gkit by that name."),
    INVENTORY_FULL("&cThe inventory is full."),
    GKIT__GIVEN_PLAYER("&aGave {PLAYER} the {GKIT} gkit gem."),
    GKIT__DROP_ITEMS("&aDropped the {GKIT} gkit items at {PLAYER}."),
    GKIT__GIVE_ITEMS("&aGave {PLAYER} the {GKIT} gkit items."),
    GKIT__LOCKED_MESSAGE("&cYou have not unlocked this gkit."),
    GKIT__COOLDOWN_MESSAGE("&cThis gkit is on cooldown: {TIME}"),
    GKIT__REDEEM_MESSAGE("&aYou redeemed the gkit."),
    GKIT__ALREADY_MAX("&cThis gkit is already at its highest level."),
    GKIT__REDEEM_ITEM("&aYou used the {GKIT} &agem.");

    private static YamlConfiguration file;

    @Getter private final String path;
    private final String def;

    Message(String def) {
        // Double underscores turn into dots before single ones turn into hyphens, so
        // GKIT__GIVEN_PLAYER becomes gkit.given-player and INVENTORY_FULL becomes inventory-full.
        this.path = this.name().toLowerCase().replace("__", ".").replace('_', '-');
        this.def = def;
    }

    public static void setFile(YamlConfiguration config) {
        file = config;
    }

    public String getDefault() {
        return this.def;
    }

    public void msg(CommandSender sender) {
        Chat.msg(sender, this.toString());
    }

    @Override
    public String toString() {
        return file.getString(this.path, this.def);
    }

}
