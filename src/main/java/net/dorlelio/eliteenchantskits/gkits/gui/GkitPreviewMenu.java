/*
 * Shows a read-only preview of a kit's items, resolved at the kit's maximum level, in a menu just
 * large enough to hold them.
 */
package net.dorlelio.eliteenchantskits.gkits.gui;

import net.dorlelio.eliteenchantments.imports.pluginapi.gui.menu.Button;
import net.dorlelio.eliteenchantments.imports.pluginapi.gui.menu.Menu;
import net.dorlelio.eliteenchantskits.EliteEnchantsKits;
import net.dorlelio.eliteenchantskits.gkits.controllers.GkitItemsController;
import net.dorlelio.eliteenchantskits.gkits.data.Gkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GkitPreviewMenu {

    private final Gkit gkit;

    public GkitPreviewMenu(Gkit gkit) {
        this.gkit = gkit;
    }

    public void openInventory(Player player) {

        // The preview always uses the maximum level, whatever level the viewer has reached.
        GkitItemsController itemsController = new GkitItemsController(EliteEnchantsKits.getInstance(), gkit.getName(), gkit.getMaxLevel());

        int size = itemsController.getItems().size();

        // One row per nine items plus one; for example, 8 items give 1 row and 9 items give 2.
        int rows = (size / 9) + 1;

        Menu inventory = new Menu("Previewing " + gkit.getName() + " Kit", rows);

        int i = 0;
        for (ItemStack item : itemsController.getItems()) {

            // Items fill slots from 0 in the order returned, and every click is cancelled so
            // nothing can be taken.
            inventory.setButton(i, new Button(item, (who, event) -> event.setCancelled(true)));

            i++;
        }

        inventory.open(player);
    }

}
