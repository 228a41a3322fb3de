/*
 * Chooses how to obtain an identifier string from the device manufacturer and delivers it through
 * an OaidCallback. fetchOaid compares the upper-cased Build.MANUFACTURER with strings from
 * StringDecoder.decode. Some matches read the value on the caller's thread through
 * ProviderCallFetcher, CallIdFetcher or ReflectIdFetcher and then call the callback. One match
 * hands the callback to ContentProviderFetcher. Others start fetchInBackground, which repeats
 * manufacturer checks on a new thread and binds a service through one of several fetcher classes.
 * isPropertyMatch and isPropertyMismatch read a system property through getProperty and add
 * further cases that go to the background path.
 */
package ms.bd.oaid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Objects;

public class OaidFetcher {
    /**
     * Receives the result; may be null, and the paths shown here check for null before calling it.
     */
    private OaidCallback callback;

    public interface OaidCallback {
        void onOaidLoaded(String str);
    }

    /**
     * Used by the anonymous Runnable in fetchInBackground; the fetcher argument is only
     * null-checked and the result is the upper-cased manufacturer.
     */
    static String getManufacturer(OaidFetcher fetcher) {
        Objects.requireNonNull(fetcher);
        return Build.MANUFACTURER.toUpperCase();
    }

    public OaidFetcher(OaidCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs on the caller's thread. Early-return branches either start a background thread or let
     * ContentProviderFetcher report; only the synchronous branches reach the callback call at the
     * end, and a manufacturer matching none of the tested strings also reaches it with oaid still
     * null.
     */
    public void fetchOaid(Context context) {
        String oaid = null;
        // The second toUpperCase changes nothing, so each test is a plain equality; the first
        // matching branch wins.
        if (((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(Build.MANUFACTURER.toUpperCase().toUpperCase()) || ((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(Build.MANUFACTURER.toUpperCase().toUpperCase()) || ((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(Build.MANUFACTURER.toUpperCase().toUpperCase()) || ((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(Build.MANUFACTURER.toUpperCase().toUpperCase())) {
            fetchInBackground(context);
            return;
        } else if (((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(Build.MANUFACTURER.toUpperCase().toUpperCase())) {
            new ContentProviderFetcher(context).queryIdFromProvider(this.callback);
            return;
        } else if (((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(Build.MANUFACTURER.toUpperCase().toUpperCase())) {
            oaid = new ProviderCallFetcher(context).fetchIdFromProvider();
        } else if (!((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(Build.MANUFACTURER.toUpperCase().toUpperCase()) && !((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(Build.MANUFACTURER.toUpperCase().toUpperCase())) {
            if (((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(Build.MANUFACTURER.toUpperCase().toUpperCase())) {
                oaid = new CallIdFetcher(context).fetchId();
            } else if (((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(Build.MANUFACTURER.toUpperCase().toUpperCase())) {
                oaid = new ReflectIdFetcher(context).fetchId();
            } else if (((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(Build.MANUFACTURER.toUpperCase().toUpperCase())) {
                oaid = new ReflectIdFetcher(context).fetchId();
            } else if (((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(Build.MANUFACTURER.toUpperCase().toUpperCase()) || ((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(Build.MANUFACTURER.toUpperCase().toUpperCase()) || ((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(Build.MANUFACTURER.toUpperCase().toUpperCase()) || isPropertyMatch() || ((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(Build.MANUFACTURER.toUpperCase().toUpperCase()) || isPropertyMismatch()) {
                fetchInBackground(context);
                return;
            }
        } else {
            fetchInBackground(context);
            return;
        }
        // Reached after a synchronous fetch, or with null when no inner test matched.
        OaidCallback oaidCallback = this.callback;
        if (oaidCallback != null) {
            oaidCallback.onOaidLoaded(oaid);
        }
    }

    private String getProperty(String key) {
        // Returns null for a null key or on any reflective failure, so callers must handle null.
        if (key == null) {
            return null;
        }
        try {
            // static lookup method invoked by reflection with the key and a default value
            Class<?> cls = Class.forName((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
            Method get = cls.getMethod((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}), String.class, String.class);
            // The class object is passed as the receiver, which invoke ignores for a static
            // method.
            return (String) get.invoke(cls, key, (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Runs the dispatch on a new thread that is never joined, so blocking waits such as
     * ServiceBindFetcher's take() stay off the caller's thread; the result arrives only through
     * the callback, and any Throwable ends the thread silently.
     */
    private void fetchInBackground(final Context context) {
        new Thread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                try {
                    // If no test below matches, the thread ends without calling the callback.
                    if (((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(OaidFetcher.getManufacturer(OaidFetcher.this).toUpperCase())) {
                        new VendorServiceFetcher(context).fetchFromService(OaidFetcher.this.callback);
                    } else if (((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(OaidFetcher.getManufacturer(OaidFetcher.this).toUpperCase())) {
                        new ServiceBindFetcher(context).fetchFromService(OaidFetcher.this.callback);
                    } else if (((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(OaidFetcher.getManufacturer(OaidFetcher.this).toUpperCase())) {
                        new ServiceIdFetcher(context).fetchFromService(OaidFetcher.this.callback);
                    } else if (((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(OaidFetcher.getManufacturer(OaidFetcher.this).toUpperCase())) {
                        new ServiceIdFetcher(context).fetchFromService(OaidFetcher.this.callback);
                    } else if (!((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(OaidFetcher.getManufacturer(OaidFetcher.this).toUpperCase()) && !((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(OaidFetcher.getManufacturer(OaidFetcher.this).toUpperCase()) && !OaidFetcher.this.isPropertyMatch() && !((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(OaidFetcher.getManufacturer(OaidFetcher.this).toUpperCase()) && !OaidFetcher.this.isPropertyMismatch() && !((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(OaidFetcher.getManufacturer(OaidFetcher.this).toUpperCase())) {
                        if (((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(OaidFetcher.getManufacturer(OaidFetcher.this).toUpperCase())) {
                            new ServiceClassFetcher(context).fetchFromService(OaidFetcher.this.callback);
                        } else if (((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})).equals(OaidFetcher.getManufacturer(OaidFetcher.this).toUpperCase())) {
                            new ServiceClassFetcher(context).fetchFromService(OaidFetcher.this.callback);
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
        }).start();
    }

    /**
     * True only when the property is non-empty and equals the decoded value, ignoring case.
     */
    public boolean isPropertyMatch() {
        String sp = getProperty((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
        return !TextUtils.isEmpty(sp) && sp.equalsIgnoreCase((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
    }

    /**
     * True when the property is non-empty but differs from the decoded value; an empty or
     * unreadable property makes both this and isPropertyMatch false.
     */
    public boolean isPropertyMismatch() {
        String sp = getProperty((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
        return !TextUtils.isEmpty(sp) && !sp.equalsIgnoreCase((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
    }
}
