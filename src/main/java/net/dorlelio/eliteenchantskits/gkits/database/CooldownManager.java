/*
 * Tracks per-player, per-kit cooldowns as expiry times in milliseconds, kept in the plugin's
 * shared cooldown map under the UUID string followed by the cooldown name. An instance carries one
 * player, name and duration, and start records now plus that duration. The static methods read the
 * same map: isInCooldown reports whether the expiry is still ahead and removes passed entries,
 * stop removes an entry, and getCooldownFormat fills the configured message with the time left.
 */
package net.dorlelio.eliteenchantskits.gkits.database;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.dorlelio.eliteenchantskits.EliteEnchantsKits;

public class CooldownManager {

    private final long timeInSeconds;

    private final UUID uuid;
    private final String cooldownName;

    public CooldownManager(UUID uuid, String cooldownName, long timeInSeconds) {
        this.uuid = uuid;
        this.cooldownName = cooldownName;
        this.timeInSeconds = timeInSeconds;
    }

    /* Checks if the uuid/cooldown exists. */

    public static boolean isInCooldown(UUID uuid, String cooldownName) {
        // Concatenating the UUID uses its string form, matching the key built in start.
        if (EliteEnchantsKits.getInstance().getCooldowns().get(uuid + cooldownName) == null) {
            stop(uuid, cooldownName);
            return false;
        }
        if (EliteEnchantsKits.getInstance().getCooldowns().get(uuid + cooldownName) > System.currentTimeMillis()) {
            return true;
        }
        // Expired entries are removed here, so any check clears a finished cooldown.
        stop(uuid, cooldownName);
        return false;
    }

    public static void stop(UUID uuid, String cooldownName) {
        if (EliteEnchantsKits.getInstance().getCooldowns().get(uuid + cooldownName) == null) {
            return;
        }
        EliteEnchantsKits.getInstance().getCooldowns().remove(uuid + cooldownName);
    }

    /* When you are in cooldown, runs this */

    public static String getCooldownFormat(UUID uuid, String cooldownName) {
        if (EliteEnchantsKits.getInstance().getCooldowns().get(uuid + cooldownName) != null) {
            // The stored expiry is ahead of now, so the absolute difference is the time left, e.g.
            // 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds.
            final int millis = Math.abs((int) (System.currentTimeMillis() - EliteEnchantsKits.getInstance().getCooldowns().get(uuid + cooldownName)));
            return EliteEnchantsKits.getInstance().getConfig().getString("Cooldown-Message")
                    .replace("%hours%", String.valueOf(TimeUnit.MILLISECONDS.toHours(millis)))
                    .replace("%minutes%", String.valueOf(TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))))
                    .replace("%seconds%", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))));
        }
        // "-1" signals that no cooldown entry exists.
        return "-1";
    }

    public void start() {
        // E.g. timeInSeconds 3600 stores now plus 3,600,000 ms.
        EliteEnchantsKits.getInstance().getCooldowns().put(uuid.toString() + cooldownName, System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(timeInSeconds));
    }

}
