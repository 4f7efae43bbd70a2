/* Stand-in for EliteEnchantments' Menu: an inventory of buttons; a click on a slot runs its button. */
package net.dorlelio.eliteenchantments.imports.pluginapi.gui.menu;

import com.google.common.collect.Maps;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class Menu extends Inventory {

    private final Map<Integer, Button> buttons = Maps.newHashMap();

    public Menu(String title, int rows) {
        super(title, rows * 9);
    }

    public void setButton(int slot, Button button) {
        this.buttons.put(slot, button);
        this.getContents()[slot] = button.getItem();
    }

    public void open(Player player) {
        player.openInventory(this);
    }

    @Override
    public void click(InventoryClickEvent event) {
        Button button = this.buttons.get(event.getSlot());
        if (button != null) button.getAction().accept(event.getWhoClicked(), event);
    }

}
