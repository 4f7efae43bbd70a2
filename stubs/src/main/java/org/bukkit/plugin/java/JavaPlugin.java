/* Stand-in for Bukkit's JavaPlugin: a plugin's data folder, its config.yml and the resources in its jar. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import lombok.Getter;
import lombok.Setter;
import lombok.SneakyThrows;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {

    @Getter @Setter private File dataFolder;
    private YamlConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public YamlConfiguration getConfig() {
        // The jar's config.yml gives no defaults here, unlike Bukkit, whose loaded config falls
        // back to it.
        if (this.config == null) this.config = YamlConfiguration.loadConfiguration(new File(this.dataFolder, "config.yml"));
        return this.config;
    }

    public void saveDefaultConfig() {
        this.saveResource("config.yml", false);
    }

    @SneakyThrows
    public void saveResource(String path, boolean replace) {
        try (InputStream in = this.getClass().getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found");
            File file = new File(this.dataFolder, path);
            file.getParentFile().mkdirs();
            if (replace) file.delete();
            if (!file.exists()) Files.copy(in, file.toPath());
        }
    }

}
