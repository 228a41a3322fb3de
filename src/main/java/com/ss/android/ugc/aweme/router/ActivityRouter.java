/*
 * Turns a URL into an explicit Intent for one Activity class and starts it. openWithOptions picks
 * a start context and copies rule-named path segments and query values into extras. It gives each
 * query value the type held in the shared RouterExtraTypes registry, then clears that registry so
 * each registration covers one open. The options field, which RouterManager may set around a
 * single open, decides how the Activity starts.
 */
package com.ss.android.ugc.aweme.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Map;

public class ActivityRouter implements IRouter {

    /**
     * Fallback context when no Activity is passed; RouterManager gives its stored Application,
     * which is null if routes were added before init.
     */
    private Context context;
    private Class<? extends Activity> activityClass;
    private String routerUrl;
    private ActivityRouterOptions options;

    public ActivityRouter(Context context, String url, Class<? extends Activity> activityClass) {
        this.context = context;
        this.routerUrl = url;
        this.activityClass = activityClass;
    }

    private boolean openWithOptions(Activity activity, String url, View view) {
        Context context = this.context;

        // A passed Activity wins, and both startActivityForResult and the transition override need
        // one.
        if (activity != null) {
            context = activity;
        }

        if (context == null) {
            return false;
        }

        Intent intent = new Intent(context, activityClass);
        //set path params
        setPathParams(intent, this.routerUrl, url);

        //set option params
        setOptionParams(intent, url);

        // Cleared after setOptionParams has read the types, so a key registered through
        // RouterUrlBuilder is typed only for this open.
        RouterManager.getInstance().getRouterExtraTypes().clearValues();

        // A non-Activity context such as the Application needs a new task to start an Activity.
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (this.options == null) {
            if(view == null) {
                context.startActivity(intent);
            } else {
                // Grows the window from the view's centre, starting at zero size; a 200x100 view
                // starts at offset (100, 50).
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0);
                ContextCompat.startActivity(context, intent, compat.toBundle());
            }
            return true;
        } else {
            int startType = this.options.getStartType();
            intent.addFlags(this.options.getFlags());

            boolean started = false;
            // A start type other than NORMAL or RESULT starts nothing and the method returns
            // false.
            if (ActivityRouterOptions.NORMAL_START_TYPE == startType) {
                context.startActivity(intent);
                started = true;
            } else if (ActivityRouterOptions.RESULT_START_TYPE == startType) {
                if (activity != null) {
                    activity.startActivityForResult(intent, this.options.getRequestCode());
                    started = true;
                }
            }

            if (activity != null) {
                int inAnimation = options.getInAnimation();
                int outAnimation = options.getOutAnimation();
                // -1 in either value skips the override; it runs even when no start happened.
                if (inAnimation != -1 && outAnimation != -1) {
                    activity.overridePendingTransition(inAnimation, outAnimation);
                }
            }
            return started;
        }
    }

    /**
     * Unregistered keys get type -1 and fall to default, staying strings. A value that fails to
     * parse, such as "abc" for an INT key, throws NumberFormatException out of open.
     */
    private void setIntentParmsa(Intent intent, String key, String value) {
        RouterExtraTypes routerExtraTypes = RouterManager.getInstance().getRouterExtraTypes();
        if (routerExtraTypes == null) {
            return ;
        }

        int type = routerExtraTypes.getType(key);

        switch (type) {
            case RouterExtraTypes.INT: {
                intent.putExtra(key, Integer.parseInt(value));
                break;
            }
            case RouterExtraTypes.LONG: {
                intent.putExtra(key, Long.parseLong(value));
                break;
            }
            case RouterExtraTypes.BOOL: {
                intent.putExtra(key, Boolean.parseBoolean(value));
                break;
            }
            case RouterExtraTypes.SHORT: {
                intent.putExtra(key, Short.parseShort(value));
                break;
            }
            case RouterExtraTypes.FLOAT: {
                intent.putExtra(key, Float.parseFloat(value));
                break;
            }
            case RouterExtraTypes.DOUBLE: {
                intent.putExtra(key, Double.parseDouble(value));
                break;
            }
            case RouterExtraTypes.BYTE: {
                intent.putExtra(key, Byte.parseByte(value));
                break;
            }
            case RouterExtraTypes.CHAR: {
                intent.putExtra(key, value.charAt(0));
                break;
            }
            case RouterExtraTypes.STRING:
            default: {
                intent.putExtra(key, value);
                break;
            }
        }
    }

    private void setOptionParams(Intent intent, String url) {
        // Map values equal their keys, so the key itself is looked up; keys with empty values are
        // absent.
        Map<String, String> queryMap = UriUtils.getQueryParameterNames(url);

        for (String key : queryMap.keySet()) {
            setIntentParmsa(intent, key, UriUtils.getQueryParameter(url, queryMap.get(key)));
        }
    }

    private void setPathParams(Intent intent, String routerUrl, String url) {
        List<String> rules = UriUtils.getPathSegments(routerUrl);
        List<String> paths = UriUtils.getPathSegments(url);

        int size = rules.size();
        for (int index = 1; index < size; index++) {
            if (index < size) {
                String key = rules.get(index);
                String value = paths.get(index);

                intent.putExtra(key.substring(1), value);
            }
        }
    }

    public String getRouterUrl () {
        return this.routerUrl;
    }

    @Override
    public boolean open(String url) {
        return openWithOptions(null, url, null);
    }

    public void setRouterOptions(ActivityRouterOptions options) {
        this.options = options;
    }

    @Override
    public boolean open(Activity activity, String url) {
        return openWithOptions(activity, url, null);
    }

    @Override
    public boolean open(Activity activity, String url, View sharedView) {
        return openWithOptions(activity, url, sharedView);
    }
}
