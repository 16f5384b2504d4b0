package mc.chroneenuuid.hu.metrics;

import org.bstats.bukkit.Metrics;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * bStats metrics for the plugin; the build shades bStats into this package.
 */
public class MetricsLite extends Metrics {

    public MetricsLite(JavaPlugin plugin, int serviceId) {
        // The bStats constructor sets up plugins/bStats/config.yml and the periodic submission.
        super(plugin, serviceId);
    }
}
