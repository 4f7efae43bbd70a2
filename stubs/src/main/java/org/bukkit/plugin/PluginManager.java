/* Stand-in for Bukkit's PluginManager: hands each event to the @EventHandler methods that take it. */
package org.bukkit.plugin;

import com.google.common.collect.Maps;

import java.lang.reflect.Method;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final Map<Method, Listener> handlers = Maps.newLinkedHashMap();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) this.handlers.put(method, listener);
        }
    }

    /**
     * Priority and ignoreCancelled are ignored here, unlike Bukkit, which orders handlers by
     * priority and can skip cancelled events.
     */
    public void callEvent(Object event) {
        this.handlers.forEach((method, listener) -> {
            if (method.getParameterTypes()[0].isInstance(event)) {
                Bukkit.getServer().guard(() -> method.invoke(listener, event));
            }
        });
    }

}
