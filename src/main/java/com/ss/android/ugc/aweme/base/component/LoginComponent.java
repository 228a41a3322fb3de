/*
 * Contract for a component that can begin user login on request.
 */
package com.ss.android.ugc.aweme.base.component;

import com.ss.android.ugc.aweme.framework.core.INamedActivityComponent;

public interface LoginComponent extends INamedActivityComponent {
    void startLogin();
}
