// Stand-in for the cloud album SDK's resource delivery "gecko" (not served by any registry): the
// app's source of gecko clients. No member of it is called, so the type carries none.
package cn.lorriren.utils.gecko;

public interface GeckoClientFactory {
}
