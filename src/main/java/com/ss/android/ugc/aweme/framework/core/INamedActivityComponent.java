/*
 * Activity component contract that adds an integer id through getComponentId.
 */
package com.ss.android.ugc.aweme.framework.core;

import com.ss.android.ugc.common.component.activity.IActivityComponent;

public interface INamedActivityComponent extends IActivityComponent {
    int getComponentId();
}
