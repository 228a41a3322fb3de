// Stand-in for the maker's common network SDK (not served by any registry): a cookie store kept in
// SharedPreferences: cookies live in memory (java.net's own store) and every change is written
// back, so they outlive the process; expired cookies are not loaded.
package com.ss.android.common.http;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

public class PersistentCookieStore implements CookieStore {
    private static final String KEY = "persistent_cookies";

    private final SharedPreferences preferences;
    private final CookieStore store = new CookieManager().getCookieStore();

    public PersistentCookieStore(SharedPreferences preferences) {
        this.preferences = preferences;
        try {
            JSONArray saved = new JSONArray(preferences.getString(KEY, "[]"));
            for (int i = 0; i < saved.length(); i++) {
                JSONObject item = saved.getJSONObject(i);
                HttpCookie cookie = new HttpCookie(item.getString("name"), item.getString("value"));
                cookie.setDomain(item.optString("domain", null));
                cookie.setPath(item.optString("path", null));
                cookie.setSecure(item.optBoolean("secure"));
                cookie.setHttpOnly(item.optBoolean("httpOnly"));
                cookie.setVersion(item.optInt("version"));
                long expiresAt = item.optLong("expiresAt", -1);
                if (expiresAt >= 0) {
                    long left = (expiresAt - System.currentTimeMillis()) / 1000;
                    if (left <= 0) {
                        continue;
                    }
                    cookie.setMaxAge(left);
                }
                String uri = item.optString("uri", null);
                store.add(uri == null ? null : URI.create(uri), cookie);
            }
        } catch (JSONException | IllegalArgumentException e) {
            preferences.edit().remove(KEY).apply();
        }
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        store.add(uri, cookie);
        saveAll();
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return store.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return store.getURIs();
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        boolean removed = store.remove(uri, cookie);
        saveAll();
        return removed;
    }

    @Override
    public synchronized boolean removeAll() {
        boolean removed = store.removeAll();
        preferences.edit().remove(KEY).apply();
        return removed;
    }

    private void saveAll() {
        JSONArray all = new JSONArray();
        try {
            for (URI uri : store.getURIs()) {
                for (HttpCookie cookie : store.get(uri)) {
                    all.put(toJson(uri, cookie));
                }
            }
        } catch (JSONException ignored) {
            // names are never null
        }
        preferences.edit().putString(KEY, all.toString()).apply();
    }

    private static JSONObject toJson(URI uri, HttpCookie cookie) throws JSONException {
        JSONObject item = new JSONObject()
                .put("uri", uri.toString())
                .put("name", cookie.getName())
                .put("value", cookie.getValue())
                .put("domain", cookie.getDomain())
                .put("path", cookie.getPath())
                .put("secure", cookie.getSecure())
                .put("httpOnly", cookie.isHttpOnly())
                .put("version", cookie.getVersion());
        if (cookie.getMaxAge() >= 0) {
            item.put("expiresAt", System.currentTimeMillis() + cookie.getMaxAge() * 1000);
        }
        return item;
    }
}
