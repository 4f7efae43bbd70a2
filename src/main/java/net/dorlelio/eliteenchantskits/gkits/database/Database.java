/*
 * Reads and writes one player's level for one gkit in the plugin's shared data YAML under
 * Data.<uuid>.<gkit>.level. setLevel saves the data file after every write.
 */
package net.dorlelio.eliteenchantskits.gkits.database;

import net.dorlelio.eliteenchantskits.EliteEnchantsKits;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Database {

    private final Player player;
    private final String gkit;

    public YamlConfiguration config = EliteEnchantsKits.getInstance().getData().getConfig();

    public void setLevel(int level) {
        config.set("Data." + player.getUniqueId() + "." + gkit + ".level", level);
        EliteEnchantsKits.getInstance().getData().save();
    }

    public int getLevel() {

        // The gkit must be in the controller's map because its permission is read; a player
        // lacking that permission and any stored level gets getInt's default of 0 without a write.
        if(player.hasPermission(EliteEnchantsKits.getInstance().getGkitController().getGkits().get(gkit).getPermission()) &&  !config.contains("Data." + player.getUniqueId() + "." + gkit + ".level")) {
            setLevel(0);
            return 0;
        }

        return config.getInt("Data." + player.getUniqueId() + "." + gkit + ".level");
    }

    public Database(Player player, String gkit) {
        this.player = player;
        this.gkit = gkit;
    }

}
