/*
 * Handles the fallen hero lifecycle. Right-clicking a block with a tagged spawn item uses up one
 * item and spawns that kit's hero. A spawned hero with no target is aimed at a nearby player. On
 * death its normal drops are replaced by either the kit's items or the kit item itself. Spawned
 * heroes are recognised through the controller's map from entity UUID to kit name.
 */
package net.dorlelio.eliteenchantskits.gkits.listeners;

import lombok.AllArgsConstructor;
import net.dorlelio.eliteenchantments.imports.pluginapi.item.CompatibleHand;
import net.dorlelio.eliteenchantments.imports.pluginapi.item.ItemUtils;
import net.dorlelio.eliteenchantments.imports.pluginapi.spigot.RandomCollection;
import net.dorlelio.eliteenchantskits.EliteEnchantsKits;
import net.dorlelio.eliteenchantskits.gkits.controllers.GkitItemsController;
import net.dorlelio.eliteenchantskits.gkits.data.FallenHero;
import net.dorlelio.eliteenchantskits.gkits.data.Gkit;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

@AllArgsConstructor
public class FallenHeroListeners implements Listener {

    private final EliteEnchantsKits plugin;

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {

        Player player = event.getPlayer();
        ItemStack itemStack = event.getItem();

        // The FallenHero NBT value holds the kit name used to look up the hero.
        if(!ItemUtils.isValid(itemStack) || !ItemUtils.hasNbt(itemStack, "FallenHero")) {
            return;
        }

        // Only a block click is accepted, because the spawn point comes from the clicked block.
        if(event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }

        event.setCancelled(true);

        String kit = ItemUtils.getNbtString(itemStack, "FallenHero");
        FallenHero hero = plugin.getFallenHeroController().getFallenHeroes().get(kit);

        // One item is taken from the hand that triggered the event before the hero spawns.
        ItemUtils.takeActiveItem(player, CompatibleHand.getHand(event), 1);

        // The hero spawns one block above the clicked block.
        plugin.getFallenHeroController().spawn(hero, event.getClickedBlock().getLocation().add(0.0, 1.0, 0.0));
    }

    @EventHandler
    public void onTarget(EntityTargetEvent event) {

        // Entities not in the spawned map are left to normal targeting.
        if(!plugin.getFallenHeroController().getSpawnedHeroes().containsKey(event.getEntity().getUniqueId())) {
            return;
        }

        // If the hero has no target, it takes the first player found in a 20-block box around it;
        // if no player is there, it stays untargeted.
        if (event.getTarget() == null) {

            event.getEntity().getNearbyEntities(20, 20, 20).stream()
                    .filter(nearbyEntity -> nearbyEntity instanceof Player)
                    .findFirst()
                    .ifPresent(event::setTarget);

        }

    }

    @EventHandler
    public void onDeath(EntityDeathEvent event) {

        LivingEntity entity = event.getEntity();

        if(!plugin.getFallenHeroController().getSpawnedHeroes().containsKey(entity.getUniqueId())) {
            return;
        }

        // Clearing first means only the reward chosen below drops.
        event.getDrops().clear();

        String kit = plugin.getFallenHeroController().getSpawnedHeroes().get(entity.getUniqueId());

        FallenHero hero = plugin.getFallenHeroController().getFallenHeroes().get(kit);

        RandomCollection<String> collection = new RandomCollection<>();

        // Each outcome is added together with its configured chance, and exactly one is drawn.
        collection.add(hero.getArmorDropChance(), "armor");
        collection.add(hero.getKitDropChance(), "kit");

        if(collection.next().equalsIgnoreCase("armor")) {

            // The armor outcome drops the kit's items resolved at level 1.
            new GkitItemsController(plugin, kit, 1).getItems().forEach(itemStack -> event.getDrops().add(itemStack));

        } else {

            Gkit gkit = plugin.getGkitController().getGkits().get(kit);
            // The kit outcome drops the built kit item, which PlayerGkitListener can redeem.
            event.getDrops().add(gkit.build());

        }

    }

}
