/*
 * Keeps one process-wide PluginHost, which stores a Plugin supplied through setPlugin next to a
 * built-in no-op default; the instance is created lazily the first time getInstance loads
 * InstanceHolder.
 */
package cn.lorriren.utils.plugin;

public class PluginHost {
    private Plugin plugin;
    private Plugin defaultPlugin = new NoopPlugin();

    public static PluginHost getInstance() {
        return PluginHost.InstanceHolder.instance;
    }

    public void setPlugin(Plugin plugin) {
        this.plugin = plugin;
    }

    private PluginHost() {
    }

    private class NoopPlugin implements Plugin {

    }

    /**
     * The JVM runs this holder's static initializer once, on first access, so getInstance needs no
     * locking.
     */
    static class InstanceHolder {
        private static final PluginHost instance = new PluginHost();
    }
}
