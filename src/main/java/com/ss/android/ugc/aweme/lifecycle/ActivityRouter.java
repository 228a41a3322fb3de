/*
 * Launches one registered Activity class for a URL that matched its pattern. startRoute builds an
 * explicit Intent and copies path placeholder values and non-empty query values into extras. It
 * then clears the shared parameter-type registry, so types recorded while building one URL do not
 * carry over to the next launch. Each query extra is typed by looking its key up in that registry,
 * with String as the default. When options are present, they choose a plain start or a
 * start-for-result, add flags and override the transition.
 */
package com.ss.android.ugc.aweme.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ActivityRouter implements Router {
    /**
     * Fallback launch context used when no Activity is passed. RouterFacade supplies the
     * Application here, which is why a launch without an Activity adds FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;
    /**
     * When null, startRoute takes the plain start path and reports success without checking a
     * mode.
     */
    private RouteOptions options;
    private Class<? extends Activity> activityClass;
    private String url;

    public ActivityRouter(Context context, String url, Class<? extends Activity> activityClass) {
        this.context = context;
        this.url = url;
        this.activityClass = activityClass;
    }

    @Override
    public boolean open(String url) {
        return startRoute(null, url, null);
    }

    @Override
    public boolean open(Activity activity, String url) {
        return startRoute(activity, url, null);
    }

    /**
     * Returns whether an Activity start was issued; a missing context returns false before any
     * Intent is built. When sharedView is non-null and options are null, it drives a scale-up
     * transition from the view's centre; both open overloads pass null.
     */
    private boolean startRoute(Activity activity, String url, View sharedView) {
        Context ctx = activity != null ? activity : context;
        if (ctx == null) {
            return false;
        }
        Intent intent = new Intent(ctx, activityClass);
        appendPathParams(intent, this.url, url);
        appendQueryParams(intent, url);

        // Runs after appendQueryParams on purpose: the types recorded by RouteUrlBuilder for this
        // URL are read first, then dropped.
        RouterFacade.getInstance().paramTypes.clearAll();

        if (activity == null) {
            // The fallback context is not an Activity and cannot start one in an existing task, so
            // a new task is requested.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        boolean handled = false;
        if (options == null) {
            if (sharedView == null) {
                ctx.startActivity(intent);
            } else {
                // Scale-up starts at the view centre with a 0x0 starting size; for example, a
                // 200x100 view grows from (100, 50).
                ContextCompat.startActivity(activity, intent, ActivityOptionsCompat.makeScaleUpAnimation(sharedView, sharedView.getWidth() / 2, sharedView.getHeight() / 2, 0, 0).toBundle());
            }
            return true;
        }

        int mode = options.mode;
        intent.addFlags(options.flags);

        if (RouteOptions.MODE_START == mode) {
            ctx.startActivity(intent);
            handled = true;
        } else if (RouteOptions.MODE_FOR_RESULT == mode && activity != null) {
            activity.startActivityForResult(intent, options.requestCode);
            handled = true;
        }

        if (activity != null) {
            // A value of -1 in either field means no custom transition, and a transition is
            // applied only when an Activity is available.
            if (options.enterAnim != -1 && options.exitAnim != -1) {
                activity.overridePendingTransition(options.enterAnim, options.exitAnim);
            }
        }

        return handled;
    }

    private static void appendPathParams(Intent intent, String srcUrl, String dstUrl) {
        List<String> segments = UrlMatcher.getPathSegments(srcUrl);
        List<String> segments2 = UrlMatcher.getPathSegments(dstUrl);

        int L = segments.size();
        for (int i = 1; i < L; i++) {
            if (i < L) {
                String key = segments.get(i);
                String value = segments2.get(i);
                intent.putExtra(key.substring(1), value);
            }
        }
    }

    /**
     * Collects the query parameter names whose value is non-empty, then reads each value back from
     * the URL and stores it through putTypedExtra. For ?from=feed&tag= only from=feed becomes an
     * extra; an empty or null url adds nothing.
     */
    private static void appendQueryParams(Intent intent, String url) {
        Map<String, String> paramsMap;
        if (TextUtils.isEmpty(url)) {
            paramsMap = new HashMap<>();
        } else {
            Uri uri = Uri.parse(url);
            paramsMap = new HashMap<>();
            for (String name : uri.getQueryParameterNames()) {
                if (!TextUtils.isEmpty(uri.getQueryParameter(name))) {
                    paramsMap.put(name, name);
                }
            }
        }

        for (String paramKey : paramsMap.keySet()) {
            String paramValue = paramsMap.get(paramKey);
            // paramValue holds the parameter name itself, so the URL is parsed again here to fetch
            // the actual value.
            String value = TextUtils.isEmpty(url) ? "" : Uri.parse(url).getQueryParameter(paramValue);
            putTypedExtra(intent, paramKey, value);
        }
    }

    /**
     * Picks the extra type from the shared registry, checking int, long, boolean, short, float,
     * double, byte, char and then string. A key registered under several types takes the first in
     * that order, and unregistered keys stay String. Values arrive non-empty, so charAt(0) has a
     * character, but a value that does not parse, such as id=abc for an int key, throws
     * NumberFormatException out of open. Without a registry, no extra is written at all.
     */
    private static void putTypedExtra(Intent intent, String paramKey, String value) {
        ParamRegistry paramTypes = RouterFacade.getInstance().paramTypes;
        if (paramTypes == null) return;

        int type = ParamRegistry.PARAM_TYPE_STRING;
        if (ParamRegistry.containsParam(paramTypes.intParams, paramKey)) {
            type = ParamRegistry.PARAM_TYPE_INT;
        } else if (ParamRegistry.containsParam(paramTypes.longParams, paramKey)) {
            type = ParamRegistry.PARAM_TYPE_LONG;
        } else if (ParamRegistry.containsParam(paramTypes.booleanParams, paramKey)) {
            type = ParamRegistry.PARAM_TYPE_BOOLEAN;
        } else if (ParamRegistry.containsParam(paramTypes.shortParams, paramKey)) {
            type = ParamRegistry.PARAM_TYPE_SHORT;
        } else if (ParamRegistry.containsParam(paramTypes.floatParams, paramKey)) {
            type = ParamRegistry.PARAM_TYPE_FLOAT;
        } else if (ParamRegistry.containsParam(paramTypes.doubleParams, paramKey)) {
            type = ParamRegistry.PARAM_TYPE_DOUBLE;
        } else if (ParamRegistry.containsParam(paramTypes.byteParams, paramKey)) {
            type = ParamRegistry.PARAM_TYPE_BYTE;
        } else if (ParamRegistry.containsParam(paramTypes.charParams, paramKey)) {
            type = ParamRegistry.PARAM_TYPE_CHAR;
        } else if (ParamRegistry.containsParam(paramTypes.stringParams, paramKey)) {
            type = ParamRegistry.PARAM_TYPE_STRING;
        }

        switch (type) {
            case ParamRegistry.PARAM_TYPE_STRING:
                intent.putExtra(paramKey, value);
                break;

            case ParamRegistry.PARAM_TYPE_INT:
                intent.putExtra(paramKey, Integer.parseInt(value));
                break;

            case ParamRegistry.PARAM_TYPE_LONG:
                intent.putExtra(paramKey, Long.parseLong(value));
                break;

            case ParamRegistry.PARAM_TYPE_BOOLEAN:
                intent.putExtra(paramKey, Boolean.parseBoolean(value));
                break;

            case ParamRegistry.PARAM_TYPE_SHORT:
                intent.putExtra(paramKey, Short.parseShort(value));
                break;

            case ParamRegistry.PARAM_TYPE_FLOAT:
                intent.putExtra(paramKey, Float.parseFloat(value));
                break;

            case ParamRegistry.PARAM_TYPE_DOUBLE:
                intent.putExtra(paramKey, Double.parseDouble(value));
                break;

            case ParamRegistry.PARAM_TYPE_BYTE:
                intent.putExtra(paramKey, Byte.parseByte(value));
                break;

            case ParamRegistry.PARAM_TYPE_CHAR:
                intent.putExtra(paramKey, value.charAt(0));
                break;
        }
    }
}
