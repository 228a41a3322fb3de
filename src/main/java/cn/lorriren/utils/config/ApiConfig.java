/*
 * Adds nothing to GeckoClientFactory; ConfigManager.init hands one to GeckoSetup.
 */
package cn.lorriren.utils.config;

import cn.lorriren.utils.gecko.GeckoClientFactory;

public interface ApiConfig extends GeckoClientFactory {
}
