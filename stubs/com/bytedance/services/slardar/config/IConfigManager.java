// Stand-in for the maker's Slardar (APM) settings service (not served by any registry): the service
// (found through ServiceManager) that listeners of the settings register with.
package com.bytedance.services.slardar.config;

public interface IConfigManager {
    void registerConfigListener(IConfigListener listener);
}
