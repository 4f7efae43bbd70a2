/* Stand-in for item-nbt-api's MinecraftVersion: the server's version as the id of its first release, 1161 for 1.16. */
package net.dorlelio.eliteenchantments.imports.pluginapi.item.nbt.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.Bukkit;

@Getter
@AllArgsConstructor
public class MinecraftVersion {

    private final int versionId;

    public static MinecraftVersion getVersion() {
        Matcher matcher = Pattern.compile("MC: 1\\.(\\d+)").matcher(Bukkit.getVersion());
        matcher.find();
        // 1.8 gives 181; the revision is always 1.
        return new MinecraftVersion(Integer.parseInt("1" + matcher.group(1) + "1"));
    }

}
