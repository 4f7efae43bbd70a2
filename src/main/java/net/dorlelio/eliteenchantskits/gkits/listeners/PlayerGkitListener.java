/*
 * Redeems a gkit item held in the hand on right-click. The kit's maximum level picks the path: at
 * zero the item only unlocks the kit, above zero it also moves the player's stored level. Each
 * redemption uses up one item and sends a message. If the player still lacks the kit's permission,
 * the configured Permission-Command is run from the console to grant it.
 */
package net.dorlelio.eliteenchantskits.gkits.listeners;

import net.dorlelio.eliteenchantments.imports.pluginapi.chat.Chat;
import net.dorlelio.eliteenchantments.imports.pluginapi.item.ItemUtils;
import net.dorlelio.eliteenchantskits.EliteEnchantsKits;
import net.dorlelio.eliteenchantskits.gkits.data.Gkit;
import net.dorlelio.eliteenchantskits.gkits.database.Database;
import net.dorlelio.eliteenchantskits.utils.Message;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerGkitListener implements Listener {

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {

        Player player = event.getPlayer();

        // Both air and block right-clicks count.
        if(event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }

        ItemStack itemStack = player.getItemInHand();

        if(!ItemUtils.isValid(itemStack) || !ItemUtils.hasNbt(itemStack, "gkit-item")) {
            return;
        }

        event.setCancelled(true);

        // The gkit-item NBT value is the kit name used to look up the kit and this player's stored
        // level.
        String name = ItemUtils.getNbtString(itemStack, "gkit-item");
        Gkit gkit = EliteEnchantsKits.getInstance().getGkitController().getGkits().get(name);

        Database database = new Database(player, name);

        if(gkit.getMaxLevel() == 0) {
            // For a kit without levels, a player who already has the permission keeps the item and
            // nothing happens.
            if(player.hasPermission(gkit.getPermission())) {
                return;
            }
        } else {

            // At or above the maximum the item is kept and the player is told.
            if(database.getLevel() >= gkit.getMaxLevel()) {
                Message.GKIT__ALREADY_MAX.msg(player); return;
            }

            // A first redemption without permission resets the level to 0; with permission the
            // level goes up by one, for example from 1 to 2 when the maximum is 3.
            if(!player.hasPermission(gkit.getPermission())) {
                database.setLevel(0);
            } else {
                database.setLevel(database.getLevel() + 1);
            }

        }

        // One item is used up, and a stack of one is replaced with air.
        if(itemStack.getAmount() > 1) {
            itemStack.setAmount(itemStack.getAmount() - 1);
        } else {
            player.setItemInHand(new ItemStack(Material.AIR));
        }

        Chat.msg(player, Message.GKIT__REDEEM_ITEM.toString().replace("{GKIT}", gkit.getDisplay()));

        // Players who already had the permission are done; the rest get it through the console
        // command.
        if(player.hasPermission(gkit.getPermission())) {
            return;
        }

        String command = EliteEnchantsKits.getInstance().getConfig().getString("Permission-Command");

        // {NAME} and {PERMISSION} in the configured command are filled with the player's name and
        // the kit's permission.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("{NAME}", player.getName()).replace("{PERMISSION}", gkit.getPermission()));
    }

}
