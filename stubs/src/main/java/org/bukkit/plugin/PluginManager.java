// Stand-in for the Bukkit API, made to build and run SetSpawn: not the real thing.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Holds the loaded plug-ins and passes each event to the @EventHandler methods that take it. */
public class PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
    private final List<Handler> handlers = new ArrayList<Handler>();

    private static final class Handler {
        final Listener listener;
        final Method method;
        final int priority;

        Handler(Listener listener, Method method, int priority) {
            this.listener = listener;
            this.method = method;
            this.priority = priority;
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterTypes().length == 1) {
                handlers.add(new Handler(listener, method, annotation.priority().ordinal()));
            }
        }
        // A stable sort: LOWEST first, and registration order within one priority.
        handlers.sort(Comparator.comparingInt(handler -> handler.priority));
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /** Host's part. */
    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    /** Host's part. */
    public Collection<Plugin> getPlugins() {
        return plugins.values();
    }

    /** Host's part: calls each handler whose parameter takes the event, by priority. */
    public void callEvent(Object event) {
        for (Handler handler : handlers) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Could not pass " + event.getClass().getSimpleName() + " to " + handler.method, e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
