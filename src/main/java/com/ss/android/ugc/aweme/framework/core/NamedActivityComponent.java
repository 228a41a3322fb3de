/*
 * Abstract base that pairs the ActivityComponent implementation with the INamedActivityComponent
 * contract.
 */
package com.ss.android.ugc.aweme.framework.core;

import com.ss.android.ugc.common.component.activity.ActivityComponent;

public abstract class NamedActivityComponent extends ActivityComponent implements INamedActivityComponent {
}
