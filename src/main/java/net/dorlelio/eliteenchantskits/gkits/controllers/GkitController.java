/*
 * Loads gkit definitions from YAML files in the plugin's gkits folder. The constructor does this
 * only when EnchantManager reports its enchantments loaded. loadFiles first copies the bundled
 * defaults if the folder is missing and reads every file into gkitFiles; load then turns each file
 * into a Gkit stored in gkits under the same name. Both maps are linked, so their order follows
 * the order in which the files were walked, and other controllers read them through the getters.
 */
package net.dorlelio.eliteenchantskits.gkits.controllers;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Stream;

import lombok.Getter;

import net.dorlelio.eliteenchantments.enchants.EnchantManager;
import net.dorlelio.eliteenchantments.imports.pluginapi.chat.Chat;
import net.dorlelio.eliteenchantments.imports.pluginapi.item.XMaterial;
import net.dorlelio.eliteenchantskits.EliteEnchantsKits;
import net.dorlelio.eliteenchantskits.gkits.data.Gkit;

import org.bukkit.configuration.file.YamlConfiguration;

public class GkitController {

    private EliteEnchantsKits plugin;
    /**
     * Maps each file name without its extension to its parsed YAML; the same names key gkits.
     */
    @Getter private LinkedHashMap<String, YamlConfiguration> gkitFiles = new LinkedHashMap<>();
    @Getter private LinkedHashMap<String, Gkit> gkits = new LinkedHashMap<>();

    public GkitController(EliteEnchantsKits plugin) {
        this.plugin = plugin;

        try {
            // If enchantments are not loaded, both maps stay empty; a NullPointerException here is
            // printed and the constructor returns normally.
            if (EnchantManager.getInstance().getEnchantsLoaded()) {
                this.loadFiles();
                this.load();

                Chat.log("&aEliteEnchantments found and enchantments loaded!");
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    public void load() {
        // Rebuilds each Gkit from its file, overwriting any entry with the same name.
        this.gkitFiles.keySet()
                .forEach(s -> this.gkits.put(s, this.fetchData(s)));
    }

    public Gkit fetchData(String name) {
        YamlConfiguration config = this.gkitFiles.get(name);

        // Needs a levels section; the number of level keys minus one is stored as the max level,
        // so five keys give a max level of 4.
        int size = config.getConfigurationSection("levels").getKeys(false).size();
        return new Gkit(name,
                config.getString("name"),
                config.getString("permission"),
                config.getInt("cooldown"),
                config.getInt("slot"),
                XMaterial.matchXMaterial(config.getString("display.cooldown-material", "YELLOW_STAINED_GLASS_PANE")).get(),
                XMaterial.matchXMaterial(config.getString("display.locked-material", "RED_STAINED_GLASS_PANE")).get(),
                XMaterial.matchXMaterial(config.getString("display.material", "DIAMOND")).get(),
                config.getString("display.name"),
                config.getStringList("display.lore"),
                XMaterial.matchXMaterial(config.getString("display-item.material")).get(),
                config.getString("display-item.name"),
                config.getStringList("display-item.lore"),
                size - 1
        );
    }

    public void loadFiles() {
        File directory = new File(this.plugin.getDataFolder().getAbsoluteFile() + "/gkits/");
        List<String> gkits = Lists.newArrayList(
                "arcane",
                "arena-champion",
                "butcher",
                "cannoner",
                "cosmic-admiral",
                "cosmonaut",
                "destroyer",
                "diablo",
                "enchantment",
                "gladiator",
                "grandmaster",
                "grim-reaper",
                "guardian",
                "hyperdrive",
                "independence",
                "loki",
                "master-builder",
                "paladin",
                "party-animal",
                "spooky",
                "templar",
                "tinkermaster",
                "trickster",
                "valentines",
                "viking",
                "voidwalker",
                "warlock"
        );

        // Defaults are copied only when the folder is absent, so deleted kit files are not
        // restored while the folder exists; saveResource with false leaves existing files alone.
        if (!directory.exists()) {
            gkits.forEach(gkit -> plugin.saveResource("gkits/" + gkit + ".yml", false));
        }

        // Files.walk also descends into subfolders, and every regular file is parsed whatever its
        // extension.
        try (Stream<Path> paths = Files.walk(Paths.get(this.plugin.getDataFolder().getAbsolutePath() + "/gkits/"))) {
            paths.filter(Files::isRegularFile)
                    .forEach(file -> {
                        String plain = file.getFileName().toString();
                        // Only the last extension is cut, so arcane.yml gives arcane and a.b.yml
                        // gives a.b. A name without a dot is used whole, and a later file with the
                        // same key replaces an earlier one.
                        if (plain.contains(".")) {
                            plain = plain.substring(0, plain.lastIndexOf('.'));
                        }

                        this.gkitFiles.put(plain, YamlConfiguration.loadConfiguration(file.toFile()));
                        Chat.log("&aLoaded " + file.getFileName().toString() + " successfully!");
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
