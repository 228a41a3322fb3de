/*
 * Fragment that only extends BaseFragment and adds nothing of its own.
 */
package com.bytedance.auto.lite20.uishell.ui

import com.bytedance.auto.lite.base.core.ui.BaseFragment

class BaseFeedFragment : BaseFragment()
