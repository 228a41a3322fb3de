package cn.lorriren.utils.config;

import cn.lorriren.utils.plugin.Plugin;

/**
 * Plugin that ConfigManager.init registers with PluginHost.
 */
public interface StatConfig extends Plugin {
}
