/*
 * Declares what a host can ask of a page container: bind it to a core provider, load a uri and
 * bundle while a LoadUriDelegate hears each step, reload, show or hide a loading view, and release
 * it. Through IKitInstancesHolder it also holds the page's kit instances, and it passes events and
 * custom metrics on.
 */
package com.bytedance.ies.bullet.ui.common;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.bytedance.ies.bullet.core.IBulletCore;
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi;
import com.bytedance.ies.bullet.core.kit.IKitInstancesHolder;
import com.bytedance.ies.bullet.core.kit.bridge.IEvent;
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory;
import com.bytedance.ies.bullet.core.params.ParamsBundle;
import com.bytedance.ies.bullet.ui.common.kit.ViewComponent;

import org.json.JSONObject;

import java.util.List;

/** A place a kit page is loaded into (a view, fragment or activity). */
public interface IBulletContainer extends IKitInstancesHolder {
    void bind(IBulletCore.IBulletCoreProvider coreProvider);

    void loadUri(Uri uri, Bundle bundle, LoadUriDelegate delegate);

    void reLoadUri();

    void reload(ContextProviderFactory factory, LoadUriDelegate delegate);

    void release();

    ContextProviderFactory getProviderFactory();

    String getReactId();

    <T extends ParamsBundle> T getParamsBeforeLoad(Uri uri, Bundle bundle, T params);

    void onEvent(IEvent event);

    void showLoading();

    void hideLoading();

    void setLoadingView(View loadingView, int marginLeft, int marginTop, int marginRight, int marginBottom, int gravity);

    /**
     * Shorthand for the six-argument overload with zero margins and the loading view centred, so
     * an implementer only has to write the full form.
     */
    default void setLoadingView(View loadingView) {
        setLoadingView(loadingView, 0, 0, 0, 0, Gravity.CENTER);
    }

    void setActivityWrapper(IBulletActivityWrapper activityWrapper);

    void reportCustomEvent(String serviceName, String triggerFrom, JSONObject metric, JSONObject category, JSONObject extra);

    /** Hears the steps of a load: start, params read, kit instance made, page shown, or failure. */
    interface LoadUriDelegate {
        /**
         * Every callback has an empty default body, so a delegate overrides only the steps it
         * needs; onLoadFail gets both the uri and the cause.
         */
        default void onLoadStart(Uri uri) {
        }

        default void onLoadParamsSuccess(IKitInstanceApi instance, Uri uri, ParamsBundle param) {
        }

        default void onLoadKitInstanceSuccess(List<? extends ViewComponent<? extends View>> viewComponents, Uri uri,
                IKitInstanceApi instance, boolean preRender) {
        }

        default void onLoadUriSuccess(View view, Uri uri, IKitInstanceApi instance) {
        }

        default void onLoadFail(Uri uri, Throwable e) {
        }
    }
}
