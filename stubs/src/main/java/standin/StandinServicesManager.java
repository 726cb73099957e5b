// Stand-in Minecraft server for running the plugin here (not a real server): the services manager.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;

public class StandinServicesManager implements ServicesManager {

    private final List<RegisteredServiceProvider<?>> providers = new ArrayList<>();

    @Override
    public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        // Fires no ServiceRegisterEvent, unlike Bukkit, which announces each registration as that
        // event.
        providers.add(new RegisteredServiceProvider<>(service, provider, priority, plugin));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        RegisteredServiceProvider<T> best = null;
        for (RegisteredServiceProvider<?> provider : providers) {
            if (provider.getService() == service && (best == null || provider.getPriority().compareTo(best.getPriority()) > 0))
                best = (RegisteredServiceProvider<T>) provider;
        }
        return best;
    }
}
