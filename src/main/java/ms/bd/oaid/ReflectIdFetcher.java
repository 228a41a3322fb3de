package ms.bd.oaid;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reads the OAID from the vendor's id class in the framework, by reflection: a static method taking the
 * context. The class and method names are hidden by the SDK (see StringDecoder).
 */
public class ReflectIdFetcher {
    private final Context context;

    public ReflectIdFetcher(Context context) {
        this.context = context;
    }

    public String fetchId() {
        try {
            Class<?> cls = Class.forName((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
            Method getOaid = cls.getMethod((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}), Context.class);
            return (String) getOaid.invoke(null, context);
        } catch (Exception ignored) {
            return null;
        }
    }
}
