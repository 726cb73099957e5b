// Stand-in Minecraft server for running the plugin here (not a real server): the plugin manager and event dispatch.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

/**
 * An event goes to every @EventHandler method whose parameter type accepts it, LOWEST to MONITOR,
 * in registration order within a priority. A failing handler is reported and the others go on.
 */
public class StandinPluginManager implements PluginManager {

    private final Output output;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    public StandinPluginManager(Output output) {
        this.output = output;
    }

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public List<Plugin> getPlugins() {
        return new ArrayList<>(plugins.values());
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public boolean isPluginEnabled(String name) {
        Plugin plugin = plugins.get(name);
        return plugin != null && plugin.isEnabled();
    }

    @Override
    public synchronized void registerEvents(Listener listener, Plugin plugin) {
        // Registers even for a plugin that is not enabled, unlike Bukkit, which throws
        // IllegalPluginAccessException then.
        Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getDeclaredMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getMethods()));
        for (Method method : methods) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation == null || method.isBridge() || method.isSynthetic() || method.getParameterCount() != 1
                    || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                continue;
            method.setAccessible(true);
            handlers.add(new Handler(listener, method, annotation.priority(), annotation.ignoreCancelled(), plugin));
        }
    }

    @Override
    public void callEvent(Event event) {
        // No thread check in this stub; Bukkit throws IllegalStateException for a synchronous
        // event called off the main thread.
        List<Handler> matching = new ArrayList<>();
        synchronized (this) {
            for (Handler handler : handlers) {
                // By the event's own class, as each event class keeps its own handlers: a
                // teleport does not reach move handlers.
                if (handler.method.getParameterTypes()[0] == event.getClass())
                    matching.add(handler);
            }
        }
        matching.sort(Comparator.comparing(handler -> handler.priority));
        for (Handler handler : matching) {
            if (handler.ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled())
                continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                e.getCause().printStackTrace();
                output.print("[console] error: ", "could not pass " + event.getEventName() + " to "
                        + handler.plugin.getName() + ": " + e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static class Handler {

        private final Listener listener;
        private final Method method;
        private final EventPriority priority;
        private final boolean ignoreCancelled;
        private final Plugin plugin;

        Handler(Listener listener, Method method, EventPriority priority, boolean ignoreCancelled, Plugin plugin) {
            this.listener = listener;
            this.method = method;
            this.priority = priority;
            this.ignoreCancelled = ignoreCancelled;
            this.plugin = plugin;
        }
    }
}
