/*
 * Builds the component set from registerComponents in onCreate, after the base activity's own
 * onCreate, and replaces a null result with an empty array. onCreate and onDestroy are then
 * forwarded to every component in the SparseArray's ascending key order. getComponent finds a
 * component by the key it was registered under.
 */
package com.ss.android.ugc.common.component.activity;

import android.os.Bundle;
import android.util.SparseArray;

import com.bytedance.ies.uikit.base.AbsActivity;

/**
 * An activity made of components: registerComponents is asked once in onCreate, and each
 * component then gets the activity's onCreate and onDestroy.
 */
public abstract class ComponentActivity extends AbsActivity {
    private SparseArray<IActivityComponent> components;

    /**
     * The default registers nothing; subclasses return components keyed by the int that
     * getComponent later takes.
     */
    public SparseArray<IActivityComponent> registerComponents() {
        return new SparseArray<>();
    }

    public IActivityComponent getComponent(int key) {
        // Returns null before onCreate has run or when no component has that key.
        return components == null ? null : components.get(key);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        components = registerComponents();
        if (components == null) {
            components = new SparseArray<>();
        }
        for (int i = 0; i < components.size(); i++) {
            // Every value in the array has to be non-null, because each one is called directly.
            components.valueAt(i).onCreate(this, savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        // Components are destroyed after the base activity's onDestroy. The null check covers a
        // destroy that comes before onCreate has set components.
        super.onDestroy();
        if (components != null) {
            for (int i = 0; i < components.size(); i++) {
                components.valueAt(i).onDestroy();
            }
        }
    }
}
