/*
 * Shows the views of one kit page at a time and links a caller's load request to
 * BulletContainerLoader. loadUri records the uri, bundle and delegate for reload and drops the
 * previous kit instances. It then builds a per-load factory from the view's long-lived
 * providerFactory and lets the loader report back through callbacks. Those callbacks parse params,
 * swap in the new view components and drive the loading view. Until release or the next load, the
 * current instance takes events, custom reports and session-id queries, and the instances holder
 * answers lookups by kit class, session id or type.
 */
package com.bytedance.ies.bullet.ui.common;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.ies.bullet.core.IBulletCore;
import com.bytedance.ies.bullet.core.kit.IKitApi;
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi;
import com.bytedance.ies.bullet.core.kit.KitInstancesHolder;
import com.bytedance.ies.bullet.core.kit.bridge.IEvent;
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory;
import com.bytedance.ies.bullet.core.params.ParamsBundle;
import com.bytedance.ies.bullet.ui.common.kit.IKitContainerApi;
import com.bytedance.ies.bullet.ui.common.kit.ViewComponent;
import com.bytedance.ies.bullet.ui.common.utils.ParamsUtil;

import org.json.JSONObject;

import java.util.List;

import kotlin.Unit;

/**
 * A view that loads a uri into a kit instance and shows the instance's views. Each step of a load
 * goes to the overridable callbacks here and to the load's delegate. A loading view (when set)
 * shows from the start of a load until the page is shown or fails.
 */
public class BulletContainerView extends FrameLayout implements IBulletContainer, IBulletContainer.LoadUriDelegate {
    /**
     * Lives as long as the view and holds this container and the activity wrapper weakly.
     * Factories merged in by loadUri stay in it for later loads and reloads.
     */
    private final ContextProviderFactory providerFactory = new ContextProviderFactory();
    /**
     * The loader fills this with each kit instance it creates. It is released at the start of
     * every load and on release.
     */
    private final KitInstancesHolder instances = new KitInstancesHolder();
    private final BulletContainerLoader loader;
    private IBulletActivityWrapper activityWrapper;
    private View loadingView;
    private boolean autoReleasableWhenDetached;
    private Uri currentUri;
    private Bundle currentBundle;
    private LoadUriDelegate currentDelegate;
    /**
     * The instance whose views are shown. It is null until a load resolves, and again after a new
     * load starts or after release.
     */
    private IKitInstanceApi currentInstance;

    public BulletContainerView(Context context) {
        this(context, null);
    }

    public BulletContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BulletContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loader = new BulletContainerLoader(context);
        // Registered weakly, so kits can reach this container through the factory without the
        // factory keeping the view alive.
        providerFactory.registerWeakHolder(IBulletContainer.class, this);
    }

    @Override
    public void bind(IBulletCore.IBulletCoreProvider coreProvider) {
        loader.bind(coreProvider);
    }

    @Override
    public ContextProviderFactory getProviderFactory() {
        return providerFactory;
    }

    @Override
    public void setActivityWrapper(IBulletActivityWrapper activityWrapper) {
        this.activityWrapper = activityWrapper;
        providerFactory.registerWeakHolder(IBulletActivityWrapper.class, activityWrapper);
    }

    @Override
    public void loadUri(Uri uri, Bundle bundle, LoadUriDelegate delegate) {
        loadUri(uri, bundle, null, delegate);
    }

    /** Loads the uri with the bundle's params and the factory's context added to this view's. */
    public void loadUri(Uri uri, Bundle bundle, ContextProviderFactory factory, LoadUriDelegate delegate) {
        // Kept so reload can repeat this load with the same uri and bundle.
        currentUri = uri;
        currentBundle = bundle;
        currentDelegate = delegate;
        if (factory != null) {
            providerFactory.merge(factory);
        }
        // currentInstance is cleared with the old instances, so events and reports are dropped
        // until the new instance resolves. The old views stay on screen until new components
        // arrive.
        instances.release();
        currentInstance = null;
        // A copy is made per load, so the Bundle holder registered next doesn't linger in the
        // long-lived factory.
        ContextProviderFactory loadFactory = new ContextProviderFactory().merge(providerFactory);
        if (bundle != null) {
            loadFactory.registerHolder(Bundle.class, bundle);
        }
        loader.loadUri(uri, loadFactory,
                u -> {
                    onLoadStart(u);
                    return Unit.INSTANCE;
                },
                instance -> {
                    ParamsBundle params = instance.getParamsBundle();
                    if (params != null) {
                        if (bundle != null) {
                            // The load's bundle fills what the page uri left unset.
                            Uri pageUri = instance.getProcessingUri() == null ? uri : instance.getProcessingUri();
                            ParamsUtil.getParsedParams(pageUri, bundle, params);
                        }
                        // Delegates get the uri passed to loadUri, not the kit's page uri. When
                        // the params bundle is null, this step is skipped.
                        onLoadParamsSuccess(instance, uri, params);
                    }
                    return Unit.INSTANCE;
                },
                (instance, viewComponents, isNew) -> {
                    // The loader's third flag is not used here, and preRender is reported as
                    // false.
                    currentInstance = instance;
                    onLoadKitInstanceSuccess(viewComponents, uri, instance, false);
                    showViewComponents(uri, instance, viewComponents);
                    return Unit.INSTANCE;
                },
                e -> {
                    onLoadFail(uri, e);
                    return Unit.INSTANCE;
                },
                instances);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void showViewComponents(Uri uri, IKitInstanceApi instance, List<? extends ViewComponent<? extends View>> viewComponents) {
        // Walks backwards so removing a child doesn't shift the indices still to visit; the
        // loading view is kept.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != loadingView) {
                removeViewAt(i);
            }
        }
        IKitContainerApi containerApi = instance instanceof IKitContainerApi ? (IKitContainerApi) instance : null;
        for (int i = 0; i < viewComponents.size(); i++) {
            ViewComponent component = viewComponents.get(i);
            // Each component goes to index 0, below those added before it. For example, starting
            // from [loading], adding A then B gives [B, A, loading], so the first component draws
            // above later ones and the loading view stays on top.
            addView(component.getView(), 0, component.getLp());
            if (containerApi != null) {
                if (i == 0) {
                    containerApi.onFirstViewComponentAdded(component, uri);
                }
                containerApi.onViewComponentAdded(component);
            }
        }
        // Called once after the loop, even for an empty list.
        if (containerApi != null) {
            containerApi.onViewComponentAddEnd();
        }
        // With no components no success is reported. The loading view shown by onLoadStart then
        // stays visible, and the delegate gets neither success nor failure.
        if (!viewComponents.isEmpty()) {
            onLoadUriSuccess(viewComponents.get(0).getView(), uri, instance);
        }
    }

    @Override
    public void onLoadStart(Uri uri) {
        // The loading view is shown first, so it stays visible through the load until
        // onLoadUriSuccess or onLoadFail hides it.
        dispatchShowLoading();
        if (currentDelegate != null) {
            currentDelegate.onLoadStart(uri);
        }
    }

    @Override
    public void onLoadParamsSuccess(IKitInstanceApi instance, Uri uri, ParamsBundle param) {
        if (currentDelegate != null) {
            currentDelegate.onLoadParamsSuccess(instance, uri, param);
        }
    }

    @Override
    public void onLoadKitInstanceSuccess(List<? extends ViewComponent<? extends View>> viewComponents, Uri uri,
            IKitInstanceApi instance, boolean preRender) {
        if (currentDelegate != null) {
            currentDelegate.onLoadKitInstanceSuccess(viewComponents, uri, instance, preRender);
        }
    }

    @Override
    public void onLoadUriSuccess(View view, Uri uri, IKitInstanceApi instance) {
        dispatchHideLoading();
        if (currentDelegate != null) {
            currentDelegate.onLoadUriSuccess(view, uri, instance);
        }
    }

    @Override
    public void onLoadFail(Uri uri, Throwable e) {
        dispatchHideLoading();
        if (currentDelegate != null) {
            currentDelegate.onLoadFail(uri, e);
        }
    }

    @Override
    public void reLoadUri() {
        reload(null, null);
    }

    @Override
    public void reload(ContextProviderFactory factory, LoadUriDelegate delegate) {
        // Does nothing until a first load. A null delegate keeps the current one, a null factory
        // merges nothing new, and the stored bundle is reused.
        if (currentUri != null) {
            loadUri(currentUri, currentBundle, factory, delegate != null ? delegate : currentDelegate);
        }
    }

    @Override
    public void release() {
        // The long-lived factory and the stored uri, bundle and delegate survive, so reload still
        // works afterwards. The loading view, however, is gone until setLoadingView is called
        // again.
        instances.release();
        currentInstance = null;
        removeAllViews();
        loadingView = null;
    }

    @Override
    public String getReactId() {
        // Null before the first resolve, after release, and from the start of each new load.
        return currentInstance == null ? null : currentInstance.getSessionInfo().getId();
    }

    @Override
    public <T extends ParamsBundle> T getParamsBeforeLoad(Uri uri, Bundle bundle, T params) {
        // Parses params for a uri and bundle without starting a load or changing this view's
        // fields.
        return ParamsUtil.getParsedParams(uri, bundle, params);
    }

    @Override
    public void onEvent(IEvent event) {
        // Events are dropped when no instance is current, for example while a load is in progress.
        if (currentInstance != null) {
            currentInstance.onEvent(event);
        }
    }

    @Override
    public void reportCustomEvent(String serviceName, String triggerFrom, JSONObject metric, JSONObject category, JSONObject extra) {
        if (currentInstance != null) {
            currentInstance.reportCustomEvent(serviceName, triggerFrom, metric, category, extra);
        }
    }

    @Override
    public void showLoading() {
        dispatchShowLoading();
    }

    @Override
    public void hideLoading() {
        dispatchHideLoading();
    }

    public void dispatchShowLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
            // bringToFront moves the loading view to the last child index, so it draws over the
            // page's views.
            loadingView.bringToFront();
        }
    }

    public void dispatchHideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    @Override
    public void setLoadingView(View loadingView, int marginLeft, int marginTop, int marginRight, int marginBottom, int gravity) {
        // Replaces any earlier loading view. The new one fills the container within the margins,
        // starts hidden and is shown only by a load start or showLoading.
        if (this.loadingView != null) {
            removeView(this.loadingView);
        }
        this.loadingView = loadingView;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, gravity);
        lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        loadingView.setVisibility(GONE);
        addView(loadingView, lp);
    }

    public void setAutoReleasableWhenDetached(boolean autoReleasable) {
        autoReleasableWhenDetached = autoReleasable;
    }

    public boolean isAutoReleasableWhenDetached() {
        return autoReleasableWhenDetached;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Off by default, so a detached view keeps its instances until release is called.
        if (autoReleasableWhenDetached) {
            release();
        }
    }

    @Override
    public <T extends IKitApi<?, ?, ?, ?>> IKitInstanceApi getByApiClass(Class<? extends T> clazz) {
        // Answered from the holder the loader fills, so results reflect the latest load until
        // release.
        return instances.getByApiClass(clazz);
    }

    @Override
    public IKitInstanceApi getBySessionId(String sessionId) {
        return instances.getBySessionId(sessionId);
    }

    @Override
    public <T extends IKitInstanceApi> T getByType(Class<? extends T> clazz) {
        return instances.getByType(clazz);
    }
}
