/*
 * Abstract activity base that registers one login component with the component framework and keeps
 * a reference to it for subclasses. getLoginComponent returns null until registerComponents has
 * run. setTheme discards any exception thrown by the platform call.
 */
package com.ss.android.ugc.aweme.base;

import android.util.SparseArray;

import com.ss.android.ugc.aweme.analysis.AnalysisProvider;
import com.ss.android.ugc.aweme.base.component.LoginActivityComponent;
import com.ss.android.ugc.aweme.base.component.LoginComponent;
import com.ss.android.ugc.common.component.activity.ComponentActivity;
import com.ss.android.ugc.common.component.activity.IActivityComponent;

abstract class BaseComponentActivity extends ComponentActivity implements AnalysisProvider {
    private LoginComponent mLoginComponent;

    public LoginComponent getLoginComponent() {
        return this.mLoginComponent;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public SparseArray<IActivityComponent> registerComponents() {
        SparseArray<IActivityComponent> sparseArray = new SparseArray<>();
        // Each call creates a new component, stores it in the field, and keys it in the array by
        // its own component id.
        this.mLoginComponent = new LoginActivityComponent();
        sparseArray.put(this.mLoginComponent.getComponentId(), this.mLoginComponent);
        return sparseArray;
    }

    @Override
    public void setTheme(int resid) {
        try {
            // Any exception is ignored, so the activity keeps whatever theme it had before.
            super.setTheme(resid);
        } catch (Exception unused) {
        }
    }
}
