/*
 * Builds the items and console-style command strings that one level of a gkit hands out, reading
 * that gkit's YAML file from the plugin's gkit controller on every call. getItems counts the keys
 * under levels.<level>.items and asks getItem for slots 0 up to that count minus one. getItem
 * rolls the item's chance, builds the stack from material, name and lore, adds vanilla enchants to
 * its meta, then applies custom enchants through the enchant manager. getCommands reads
 * levels.<level>.commands.<i>.command with the same numbered indexes.
 */
package net.dorlelio.eliteenchantskits.gkits.controllers;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.dorlelio.eliteenchantments.enchants.EnchantManager;
import net.dorlelio.eliteenchantments.enchants.data.CustomEnchant;
import net.dorlelio.eliteenchantments.imports.pluginapi.chat.Chat;
import net.dorlelio.eliteenchantments.utils.ItemStackBuilder;
import net.dorlelio.eliteenchantskits.EliteEnchantsKits;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GkitItemsController {

    // Keep a reference to our plugin.
    private final EliteEnchantsKits plugin;
    /**
     * Key into the gkit controller's file map; it also names the kit in failure log messages.
     */
    private final String gkit;
    /**
     * Selects the "levels.<level>" section of the gkit file for every lookup.
     */
    private final int level;

    public GkitItemsController(EliteEnchantsKits plugin, String gkit, int level) {
        this.plugin = plugin;
        this.gkit = gkit;
        this.level = level;
    }

    /* Get a list of every item. */
    public List<ItemStack> getItems() {

        YamlConfiguration config = plugin.getGkitController().getGkitFiles().get(getGkit());
        // A level with no items section yields an empty list instead of reading a missing section.
        if (!(config.contains("levels." + level + ".items"))) {
            return Lists.newArrayList();
        }

        ConfigurationSection itemSection = config.getConfigurationSection("levels." + level + ".items");
        int size = itemSection.getKeys(false).size();
        List<ItemStack> itemStacks = Lists.newArrayList();

        // Only the number of keys is used, so keys "0", "1", "2" give slots 0, 1 and 2.
        for (int i = 0; i < size; i++) {
            itemStacks.add(this.getItem(i));
        }

        return itemStacks;
    }

    /* Get a list of every command. */
    public List<String> getCommands() {

        YamlConfiguration config = plugin.getGkitController().getGkitFiles().get(getGkit());

        if (!(config.contains("levels." + level + ".commands"))) {
            return Lists.newArrayList();
        }

        ConfigurationSection commandSection = config.getConfigurationSection("levels." + level + ".commands");
        int size = commandSection.getKeys(false).size();
        List<String> commands = Lists.newArrayList();

        for (int i = 0; i < size; i++) {
            // Indexes without a command are skipped, so the result can be shorter than the key
            // count.
            if (config.contains("levels." + level + ".commands." + i + ".command")) {
                commands.add(config.getString("levels." + level + ".commands." + i + ".command"));
            }
        }

        return commands;
    }

    /* Fetches an item. */
    public ItemStack getItem(int slot) {

        YamlConfiguration config = plugin.getGkitController().getGkitFiles().get(getGkit());
        String path = "levels." + level + ".items." + slot + ".";

        /* Check if has a chance barrier. */
        int chance = config.getInt(path + "chance");
        // A chance of 100 or more always gives the item; otherwise a roll of 0–100 inclusive must
        // not exceed it, e.g. chance 30 keeps the item on 31 of 101 rolls.
        if (chance < 100) {

            int randomChance = ThreadLocalRandom.current().nextInt(101);

            if (randomChance > chance) {
                // Air is returned rather than nothing so getItems still adds one entry per slot.
                return new ItemStack(Material.AIR);
            }

        }

        // Material.valueOf throws IllegalArgumentException when the configured name matches no
        // material.
        Material material = Material.valueOf(config.getString(path + "material"));
        String name = config.getString(path + "name");
        List<String> lore = config.getStringList(path + "lore");

        ItemStack itemStack = new ItemStackBuilder(material).setName(name).setLore(lore).build();

        ItemMeta itemMeta = itemStack.getItemMeta();

        if (config.contains(path + "vanilla-enchants")) {

            for (String s : config.getStringList(path + "vanilla-enchants")) {

                // Vanilla entries take the form NAME:LEVEL, e.g. "DAMAGE_ALL:3" gives that
                // enchantment at level 3; passing true lets the level exceed the vanilla maximum.
                String[] breakdown = s.split(":");

                String enchantment = breakdown[0];

                int lvl = Integer.parseInt(breakdown[1]);

                Enchantment enchant = Enchantment.getByName(enchantment);
                itemMeta.addEnchant(enchant, lvl, true);
            }

        }

        // The meta holding the vanilla enchants is written back before custom enchants work on the
        // stack itself.
        itemStack.setItemMeta(itemMeta);

        if (config.contains(path + "custom-enchants")) {

            for (String s : config.getStringList(path + "custom-enchants")) {

                // Custom entries are name:level or name:min-max, with an optional third part as a
                // percent chance, e.g. "name:2-4:50" picks level 2, 3 or 4 and then applies it
                // when a 0–100 roll is at most 50.
                String[] breakdown = s.split(":");

                String enchantment = breakdown[0];

                int lvl = 1;

                if (breakdown[1].contains("-")) {

                    String[] levelBreak = breakdown[1].split("-");

                    // A range that does not split into exactly two parts leaves the level at 1.
                    if (levelBreak.length == 2) {

                        int min = Integer.parseInt(levelBreak[0]);
                        int max = Integer.parseInt(levelBreak[1]);

                        // The upper bound is exclusive in nextInt, so max + 1 makes max itself
                        // possible.
                        lvl = ThreadLocalRandom.current().nextInt(min, max + 1);

                    }

                } else {
                    lvl = Integer.parseInt(breakdown[1]);
                }

                // A NullPointerException raised in this block is logged with the enchant and kit
                // names, and the loop moves on to the next entry.
                try {

                    // Check if the enchantment enabled is valid.
                    CustomEnchant customEnchant = EnchantManager.getInstance().getEnchantController().getEnchant(enchantment);

                    // A level above the enchant's maximum drops the enchant entirely instead of
                    // lowering it.
                    if(lvl > customEnchant.getMaxLevel()) {
                        continue;
                    }

                    if (breakdown.length == 3) {

                        int enchChance = Integer.parseInt(breakdown[2]);
                        int chanceRandom = ThreadLocalRandom.current().nextInt(101);

                        if (chanceRandom <= enchChance) {
                            itemStack = customEnchant.addEnchant(itemStack, lvl, false);
                        }

                        // Skips the unconditional add below so a chanced enchant is never applied
                        // twice.
                        continue;
                    }

                    itemStack = customEnchant.addEnchant(itemStack, lvl, false);

                } catch (NullPointerException exception) {
                    Chat.log("&cFailed to load " + enchantment + " enchant on " + gkit + " kit");
                }

            }

        }

        return itemStack;
    }

    public EliteEnchantsKits getPlugin() {
        return plugin;
    }

    public String getGkit() {
        return gkit;
    }

    public int getLevel() {
        return level;
    }


}
