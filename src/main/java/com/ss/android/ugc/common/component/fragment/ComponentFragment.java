/*
 * Fans a fragment's lifecycle out to the components returned by registerComponents. Components are
 * visited in SparseArray key order, and null entries are skipped. onCreate attaches every
 * component before calling any component's onCreate, so all of them hold the fragment before any
 * starts. On the way up, components hear each callback after the fragment's super call;
 * onDestroyView and onDestroy reach them before it.
 */
package com.ss.android.ugc.common.component.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.bytedance.ies.uikit.base.AbsFragment;

/**
 * A fragment made of components: registerComponents is asked once in onCreate, and each component
 * is attached and then follows the fragment's lifecycle.
 */
public abstract class ComponentFragment extends AbsFragment {
    /**
     * Starts empty so getComponent and each work before onCreate swaps in the registered set.
     */
    private SparseArray<IFragmentComponent> components = new SparseArray<>();

    public SparseArray<IFragmentComponent> registerComponents() {
        return new SparseArray<>();
    }

    public IFragmentComponent getComponent(int key) {
        return components.get(key);
    }

    /**
     * Carries one lifecycle call, letting each run it on every component without repeating the
     * loop.
     */
    private interface Call {
        void on(IFragmentComponent component);
    }

    private void each(Call call) {
        for (int i = 0; i < components.size(); i++) {
            IFragmentComponent component = components.valueAt(i);
            if (component != null) {
                call.on(component);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SparseArray<IFragmentComponent> registered = registerComponents();
        // A null registration counts as having no components.
        components = registered != null ? registered : new SparseArray<>();
        each(c -> c.attach(this));
        each(c -> c.onCreate(savedInstanceState));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        each(c -> c.onViewCreated(view, savedInstanceState));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        each(c -> c.onActivityCreated(savedInstanceState));
    }

    @Override
    public void onStart() {
        super.onStart();
        each(IFragmentComponent::onStart);
    }

    @Override
    public void onResume() {
        super.onResume();
        each(IFragmentComponent::onResume);
    }

    @Override
    public void onPause() {
        super.onPause();
        each(IFragmentComponent::onPause);
    }

    @Override
    public void onStop() {
        super.onStop();
        each(IFragmentComponent::onStop);
    }

    @Override
    public void onDestroyView() {
        // Components tear down before the base class handles onDestroyView, the reverse of the
        // order used on the way up.
        each(IFragmentComponent::onDestroyView);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        each(IFragmentComponent::onDestroy);
        super.onDestroy();
    }
}
