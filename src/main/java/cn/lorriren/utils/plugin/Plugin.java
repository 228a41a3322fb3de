/*
 * Empty marker interface; PluginHost holds one implementation of it.
 */
package cn.lorriren.utils.plugin;

public interface Plugin {
}
