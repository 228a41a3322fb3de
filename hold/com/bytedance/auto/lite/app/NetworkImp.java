/*
 * Implements the network interface by forwarding each call to shared network, cookie, location,
 * monitoring and preference helpers. Each forwarding method returns the helper's result unchanged.
 * The provider reads and saveMapToProvider use the same MultiProcessSharedProvider store, so a
 * value saved there can be read back through getProviderInt or getProviderString.
 */
package com.bytedance.auto.lite.app;

import android.content.Context;
import android.location.Address;
import android.webkit.CookieManager;

import com.bytedance.auto.lite.network.INetwork;
import com.ss.android.common.location.LocationHelper;
import com.ss.android.common.util.MultiProcessSharedProvider;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.base.TerminalMonitor;
import com.ss.android.ugc.aweme.net.SSCookieHandler;

import java.io.IOException;
import java.net.CookieHandler;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class NetworkImp implements INetwork {
  @Override
  public String executeGet(int maxLength, String url) throws IOException {
    return NetworkUtils.executeGet(maxLength, url);
  }

  @Override
  public CookieHandler getCookieHandler(Context context, CookieManager manager) {
    return new SSCookieHandler(context, manager, null);
  }

  @Override
  public Address getLocationAdress(Context context) {
    return LocationHelper.getInstance(context).getAddress();
  }

  @Override
  public int getProviderInt(Context context, String s, int default_value) {
    // default_value is passed to the store as the fallback for a key that is not present.
    return MultiProcessSharedProvider.getMultiprocessShared(context).getInt(s,
            default_value);
  }

  @Override
  public String getProviderString(Context context, String s, String default_value) {
    return MultiProcessSharedProvider.getMultiprocessShared(context).getString(s,
            default_value);
  }

  @Override
  public List<String> getShareCookie(CookieManager manager, String uri) {
    return NetworkUtils.getShareCookie(manager, uri);
  }

  @Override
  public String getShareCookieHost() {
    return NetworkUtils.getShareCookieHost();
  }

  @Override
  public List<String> getShareCookieHostList(String host) {
    return NetworkUtils.getShareCookieHostList(host);
  }

  @Override
  public void monitorCommonLog(String key, JSONObject json) {
    TerminalMonitor.monitorCommonLog(key, json);
  }

  @Override
  public void saveMapToProvider(Context context, Map<String, ?> map) {
    // Any Throwable from getting the editor, writing entries or committing is swallowed, so the
    // caller cannot tell a failed save from a successful one.
    try {
      // All entries go into one editor and are committed once after the loop; nothing is committed
      // when the map is null.
      MultiProcessSharedProvider.Editor editor =
              MultiProcessSharedProvider.edit(context);
      if (map != null) {
        Set<? extends Map.Entry<String, ?>> entrySet = map.entrySet();
        for (Map.Entry<String, ?> entry : entrySet) {
          // Only Integer, Long, Float, Boolean and String values are written; a Double, a null
          // value or any other type is skipped silently, so {"a":1,"b":2.0} stores only "a".
          Object v = entry.getValue();
          if (v instanceof Integer) {
            editor.putInt(entry.getKey(), (Integer) v);
          } else if (v instanceof Long) {
            editor.putLong(entry.getKey(), (Long) v);
          } else if (v instanceof Float) {
            editor.putFloat(entry.getKey(), (Float) v);
          } else if (v instanceof Boolean) {
            editor.putBoolean(entry.getKey(), (Boolean) v);
          } else if (v instanceof String) {
            editor.putString(entry.getKey(), (String) v);
          }
        }
        editor.commit();
      }
    } catch (Throwable e) {
    }
  }
}
