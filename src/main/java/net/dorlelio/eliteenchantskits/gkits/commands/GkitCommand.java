/*
 * Handles /gkit and /gkits. With no arguments it opens the gkit menu for the sender, and the help
 * command prints a fixed usage list. The give subcommand hands a player the built gkit item, and
 * giveitems hands over or drops the kit's item set for a chosen level. Both give paths first check
 * the name against the gkit controller's loaded map and report an invalid name to the sender.
 */
package net.dorlelio.eliteenchantskits.gkits.commands;

import lombok.RequiredArgsConstructor;

import net.dorlelio.eliteenchantments.imports.acf.BaseCommand;
import net.dorlelio.eliteenchantments.imports.acf.annotation.CommandAlias;
import net.dorlelio.eliteenchantments.imports.acf.annotation.CommandPermission;
import net.dorlelio.eliteenchantments.imports.acf.annotation.Default;
import net.dorlelio.eliteenchantments.imports.acf.annotation.HelpCommand;
import net.dorlelio.eliteenchantments.imports.acf.annotation.Subcommand;
import net.dorlelio.eliteenchantments.imports.acf.bukkit.contexts.OnlinePlayer;
import net.dorlelio.eliteenchantments.imports.pluginapi.chat.Chat;
import net.dorlelio.eliteenchantskits.EliteEnchantsKits;
import net.dorlelio.eliteenchantskits.gkits.controllers.GkitItemsController;
import net.dorlelio.eliteenchantskits.gkits.gui.GkitMenu;
import net.dorlelio.eliteenchantskits.utils.Message;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandAlias("gkit|gkits")
@RequiredArgsConstructor
public class GkitCommand extends BaseCommand {

    private final EliteEnchantsKits plugin;

    @Default
    public void open(CommandSender commandSender) {
        // The sender is cast to Player, so this path needs a player as sender.
        new GkitMenu(EliteEnchantsKits.getInstance(), (Player) commandSender).openInventory();
    }

    @HelpCommand
    public void sendHelp(CommandSender sender) {
        Chat.msg(sender,
                "&e&l----- &6&lElite&e&lEnchantments &6&nGkit&6&l Commands &e&l-----",
                "",
                "&e/gkit",
                "&e/gkit &6give &7<player> <gkit>",
                "&e/gkit &6giveitems &7<player> <gkit> &e[level] [dropItems(true/false)]",
                "",
                "&eUse &6/help 2 &eto view the other commands",
                "",
                "&7<> &8- &fRequire Argument",
                "&e[] &8- &fOptional Argument",
                ""
        );
    }

    @Subcommand("give")
    @CommandPermission("gkits.give")
    public void giveGem(CommandSender commandSender, OnlinePlayer player,
                        String gkit) {
        // The lookup is exact against the keys of the loaded gkits, which are the gkit file names
        // without their extension.
        if (!this.plugin.getGkitController().getGkits().containsKey(gkit)) {
            Message.GKIT__INVALID.msg(commandSender);
            return;
        }

        // firstEmpty returns -1 when no slot is free; the full-inventory message goes to the
        // target player, not to the sender.
        if (player.getPlayer().getInventory().firstEmpty() == -1) {
            Message.INVENTORY_FULL.msg(player.getPlayer());
            return;
        }

        // Gives the item built from the Gkit, then confirms to the sender with {PLAYER} and {GKIT}
        // replaced.
        player.getPlayer().getInventory().addItem(this.plugin.getGkitController().getGkits().get(gkit).build());
        Chat.msg(commandSender,
                Message.GKIT__GIVEN_PLAYER.toString()
                        .replace("{PLAYER}", player.getPlayer().getName())
                        .replace("{GKIT}", gkit));
    }

    /**
     * level defaults to 1 and dropItems to false, so "/gkit giveitems <player> arcane" puts the
     * level 1 items into the inventory.
     */
    @Subcommand("giveitems")
    @CommandPermission("gkits.giveitems")
    public void giveKitItems(CommandSender sender, OnlinePlayer onlinePlayer, String gkit,
                             @Default("1") Integer level, @Default("false") boolean dropItems) {
        if (!this.plugin.getGkitController().getGkits().containsKey(gkit)) {
            Message.GKIT__INVALID.msg(sender);
            return;
        }

        Player player = onlinePlayer.getPlayer();
        // The item list comes from GkitItemsController, built for this gkit name and level.
        GkitItemsController itemsController = new GkitItemsController(plugin, gkit, level);

        // When dropItems is true, every item is dropped in the world at the player's location and
        // the method returns before the inventory branch.
        if (dropItems) {
            itemsController.getItems().forEach(itemStack -> player.getLocation().getWorld()
                    .dropItem(player.getLocation(), itemStack));
            Chat.msg(sender,
                    Message.GKIT__DROP_ITEMS.toString()
                            .replace("{PLAYER}", player.getName())
                            .replace("{GKIT}", gkit));
            return;
        }

        // Otherwise each item is added to the player's inventory.
        itemsController.getItems().forEach(itemStack -> player.getInventory().addItem(itemStack));
        Chat.msg(sender,
                Message.GKIT__GIVE_ITEMS.toString()
                        .replace("{PLAYER}", player.getName())
                        .replace("{GKIT}", gkit));
    }

}
