/*
 * Abstract ActivityComponent that takes on the INamedActivityComponent contract and leaves
 * getComponentId to subclasses.
 */
package com.ss.android.ugc.aweme.framework.core;

import com.ss.android.ugc.common.component.activity.ActivityComponent;

public abstract class BaseNamedActivityComponent extends ActivityComponent implements INamedActivityComponent {
}
