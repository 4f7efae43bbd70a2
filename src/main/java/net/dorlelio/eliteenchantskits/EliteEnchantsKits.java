/*
 * Boots the kits plugin. On enable it opens data.yml and lang.yml in the data folder, registers
 * the listeners and commands, restores saved cooldowns and fills in missing messages. After a
 * 40-tick delay it builds the gkit controller, then the fallen hero controller, and registers the
 * "gkits" tab completion from the loaded gkit names. Cooldowns live only in memory while the
 * plugin runs: they are read from data.yml at start, cleared from the file, and written back in
 * onDisable along with the fallen hero data. The static instance gives other classes the shared
 * controllers and files.
 */
package net.dorlelio.eliteenchantskits;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.dorlelio.eliteenchantments.imports.acf.PaperCommandManager;
import net.dorlelio.eliteenchantments.imports.pluginapi.spigot.FileManager;
import net.dorlelio.eliteenchantskits.gkits.commands.FallenHeroCommand;
import net.dorlelio.eliteenchantskits.gkits.commands.GkitCommand;
import net.dorlelio.eliteenchantskits.gkits.controllers.FallenHeroController;
import net.dorlelio.eliteenchantskits.gkits.controllers.GkitController;
import net.dorlelio.eliteenchantskits.gkits.listeners.FallenHeroListeners;
import net.dorlelio.eliteenchantskits.gkits.listeners.PlayerGkitListener;
import net.dorlelio.eliteenchantskits.utils.Message;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class EliteEnchantsKits extends JavaPlugin {

    /**
     * Set at the start of onEnable and null until then.
     */
    private static EliteEnchantsKits instance;

    private GkitController gkitController;
    private FallenHeroController fallenHeroController;

    /**
     * Maps a string key to a long value; fetchCooldowns fills it and onDisable stores it as
     * "key:value" entries.
     */
    private HashMap<String, Long> cooldowns;

    private FileManager data;
    private FileManager lang;

    @Override
    public void onEnable() {
        instance = this;
        this.data = new FileManager(this, "data.yml", this.getDataFolder().getAbsolutePath());
        this.lang = new FileManager(this, "lang.yml", this.getDataFolder().getAbsolutePath());
        this.saveDefaultConfig();
        this.cooldowns = Maps.newHashMap();

        this.getServer().getPluginManager().registerEvents(new PlayerGkitListener(), this);
        this.getServer().getPluginManager().registerEvents(new FallenHeroListeners(this), this);
        PaperCommandManager commandManager = new PaperCommandManager(this);
        commandManager.registerCommand(new GkitCommand(this));
        commandManager.registerCommand(new FallenHeroCommand(this));

        this.fetchCooldowns();

        this.loadMessages();

        // GkitController must be built before FallenHeroController, because that constructor
        // caches plugin.getGkitController(); both getters return null during the first 40 ticks.
        Bukkit.getScheduler().runTaskLater(this, () -> {
            this.gkitController = new GkitController(getInstance());
            this.fallenHeroController = new FallenHeroController(getInstance());

            commandManager.getCommandCompletions()
                    .registerStaticCompletion("gkits", this.gkitController.getGkits().keySet());
        }, 40L);

    }

    @Override
    public void onDisable() {
        List<String> cooldowns = Lists.newArrayList();
        // Each entry becomes "key:value", so key abc with value 1000 gives "abc:1000", the form
        // that fetchCooldowns splits.
        this.getCooldowns().forEach((key, value) -> cooldowns.add(key + ":" + value));

        this.data.getConfig().set("Cooldowns", cooldowns);
        this.data.save();

        this.fallenHeroController.save();
    }

    private void loadMessages() {
        // Only paths absent from lang.yml receive the enum default, so messages already edited in
        // the file are kept.
        Arrays.stream(Message.values())
                .filter(message -> !this.lang.getConfig().contains(message.getPath()))
                .forEachOrdered(message -> this.lang.getConfig().set(message.getPath(), message.getDefault()));
        this.lang.save();

        Message.setFile(this.lang.getConfig());
    }

    public void fetchCooldowns() {
        // Splits each entry on ":" and reads only the first two pieces, so "abc:1000" puts abc
        // mapped to 1000. The list is then removed from the file, so it exists only in memory
        // until onDisable writes it again.
        this.data.getConfig().getStringList("Cooldowns").stream()
                .map(cooldown -> cooldown.split(":"))
                .forEach(args -> this.getCooldowns().put(args[0], Long.parseLong(args[1])));
        this.data.getConfig().set("Cooldowns", null);
        this.data.save();
    }

    public static EliteEnchantsKits getInstance() {
        return instance;
    }

    public GkitController getGkitController() {
        return gkitController;
    }

    public FallenHeroController getFallenHeroController() {
        return fallenHeroController;
    }

    public HashMap<String, Long> getCooldowns() {
        return cooldowns;
    }

    public FileManager getData() {
        return data;
    }

    public FileManager getLang() {
        return lang;
    }

}
