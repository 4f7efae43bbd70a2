/* Stand-in for EliteEnchantments' FileManager: a YAML file in a folder, created when missing. */
package net.dorlelio.eliteenchantments.imports.pluginapi.spigot;

import java.io.File;

import lombok.Getter;
import lombok.SneakyThrows;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class FileManager {

    private final File file;
    @Getter private final YamlConfiguration config;

    @SneakyThrows
    public FileManager(JavaPlugin plugin, String fileName, String folder) {
        this.file = new File(folder, fileName);
        this.file.getParentFile().mkdirs();
        this.file.createNewFile();
        this.config = YamlConfiguration.loadConfiguration(this.file);
    }

    public void save() {
        this.config.save(this.file);
    }

}
