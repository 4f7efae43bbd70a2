/*
 * Builds the gkit selection menu for one player and decides what happens when a kit button is
 * clicked. Each kit becomes a button at its configured slot, and its lore shows a locked, cooldown
 * or unlocked status. A click can open a preview, refuse the kit, or give the kit's items and run
 * its console commands. Operators and holders of gkits.admin skip the cooldown check and never
 * start a cooldown. Which items are given depends on the kit level stored for the player.
 */
package net.dorlelio.eliteenchantskits.gkits.gui;

import com.google.common.collect.ImmutableList;

import java.util.List;

import lombok.AllArgsConstructor;
import net.dorlelio.eliteenchantments.imports.pluginapi.chat.Chat;
import net.dorlelio.eliteenchantments.imports.pluginapi.gui.menu.Button;
import net.dorlelio.eliteenchantments.imports.pluginapi.gui.menu.Menu;
import net.dorlelio.eliteenchantskits.EliteEnchantsKits;
import net.dorlelio.eliteenchantskits.gkits.controllers.GkitItemsController;
import net.dorlelio.eliteenchantskits.gkits.data.Gkit;
import net.dorlelio.eliteenchantskits.gkits.database.CooldownManager;
import net.dorlelio.eliteenchantskits.gkits.database.Database;
import net.dorlelio.eliteenchantskits.utils.Message;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

@AllArgsConstructor
public class GkitMenu {

    private final EliteEnchantsKits plugin;
    /**
     * This player's permissions, cooldowns and stored level decide every button, and this player
     * receives the items, not the click callback's clicker argument.
     */
    private final Player player;

    public void openInventory() {

        // The title is colour-translated from Gui-Name, and Gui-Rows sets the menu height.
        Menu inventory = new Menu(Chat.color(plugin.getConfig().getString("Gui-Name")), plugin.getConfig().getInt("Gui-Rows"));

        plugin.getGkitController().getGkits().forEach((name, gkit) -> {

            String status;

            // Permission is checked before cooldown, so a player without permission always sees
            // locked, even while a cooldown is running.
            if(player.hasPermission(gkit.getPermission())) {
                status = CooldownManager.isInCooldown(player.getUniqueId(), name) ? "cooldown" : "unlocked";
            } else {
                status = "locked";
            }

            // The status is worked out once, when the menu opens, and the click handler reuses
            // that value.
            inventory.setButton(gkit.getSlot(), new Button(replacePlaceholder(status, gkit, gkit.buildDisplay(player)), (clicker, event) -> {

                event.setCancelled(true);

                // Right-click is handled before the locked check, so a player can preview even a
                // kit they cannot claim.
                if(event.getClick() == ClickType.RIGHT) {
                    new GkitPreviewMenu(gkit).openInventory(player); return;
                }

                if(status.equals("locked")) {
                    Message.GKIT__LOCKED_MESSAGE.msg(player);
                    player.closeInventory(); return;
                }

                // Only ordinary players go through the cooldown check and start a cooldown; the
                // else branch gives the same rewards to ops and admins without either.
                if(!player.isOp() && !player.hasPermission("gkits.admin")) {

                    if(status.equals("cooldown")) {
                        Chat.msg(player, Message.GKIT__COOLDOWN_MESSAGE.toString().replace("{TIME}", CooldownManager.getCooldownFormat(player.getUniqueId(), name)));
                        player.closeInventory();
                        return;
                    }

                    // Items are resolved for the level stored for this player and kit, so the same
                    // kit can give different gear to different players.
                    GkitItemsController itemsController = new GkitItemsController(plugin, gkit.getName(), new Database(player, name).getLevel());
                    itemsController.getItems().forEach(itemStack -> player.getInventory().addItem(itemStack));
                    // Commands run as the console, with {PLAYER} replaced by the player's name.
                    itemsController.getCommands().forEach(s -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s.replace("{PLAYER}", player.getName())));

                    // The cooldown starts only after items and commands are handed out.
                    CooldownManager cooldown = new CooldownManager(player.getUniqueId(), name, gkit.getCooldown());
                    cooldown.start();

                    Message.GKIT__REDEEM_MESSAGE.msg(player);
                    player.closeInventory();

                } else {

                    GkitItemsController itemsController = new GkitItemsController(plugin, gkit.getName(), new Database(player, name).getLevel());
                    itemsController.getItems().forEach(itemStack -> player.getInventory().addItem(itemStack));
                    itemsController.getCommands().forEach(s -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s.replace("{PLAYER}", player.getName())));

                    Message.GKIT__REDEEM_MESSAGE.msg(player);
                    player.closeInventory();
                }

            }));

        });


        inventory.open(player);
    }

    /**
     * Replaces the first lore line that contains {STATUS} with the lines from Messages.<type>,
     * putting the rest of that line in front of each of them. For example, lore [A, "Status:
     * {STATUS}", B] with Messages.locked [X, Y] becomes [A, "Status: X", "Status: Y", B].
     */
    private ItemStack replacePlaceholder(String type, Gkit gkit, ItemStack itemStack) {

        ItemMeta itemMeta = itemStack.getItemMeta();
        List<String> lore = itemMeta.getLore();

        // After the loop, index points at the first {STATUS} line and prefix is that line with the
        // token removed.
        int index = 0; String prefix = "";

        for (String s : lore) {
            if(s.contains("{STATUS}")) {
                prefix = s.replace("{STATUS}", ""); break;
            } else {
                index++;
            }
        }

        lore.remove(index);

        // Inserted in reverse at the same index so the lines keep their configured order
        for (String s : ImmutableList.copyOf(EliteEnchantsKits.getInstance().getConfig().getStringList("Messages."+type)).reverse()) {

            if(type.equals("cooldown")){
                // Only cooldown lines get {TIME}, filled with this player's remaining time for the
                // kit.
                s = s.replace("{TIME}", CooldownManager.getCooldownFormat(player.getUniqueId(), gkit.getName()));
            }

            lore.add(index, Chat.color(prefix + s));
        }

        itemMeta.setLore(lore);
        itemStack.setItemMeta(itemMeta);

        return itemStack;
    }
}
