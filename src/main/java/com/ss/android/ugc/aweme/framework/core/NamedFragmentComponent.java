/*
 * Abstract base that pairs the FragmentComponent implementation with the INamedFragmentComponent
 * contract and its type().
 */
package com.ss.android.ugc.aweme.framework.core;

import com.ss.android.ugc.common.component.fragment.FragmentComponent;

public abstract class NamedFragmentComponent extends FragmentComponent implements INamedFragmentComponent {
}
