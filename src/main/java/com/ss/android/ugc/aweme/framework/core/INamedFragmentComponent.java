/*
 * Fragment component contract that adds an int type() identifier.
 */
package com.ss.android.ugc.aweme.framework.core;

import com.ss.android.ugc.common.component.fragment.IFragmentComponent;

public interface INamedFragmentComponent extends IFragmentComponent {
    int type();
}
