/*
 * Routes an incoming immerse request to either the tab screen or the no-tab screen as soon as the
 * fragment attaches. It chooses from its navigation arguments and passes the original argument
 * bundle on unchanged.
 */
package com.bytedance.auto.lite20.immerse.ui

import android.content.Context

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.immerse.R
import com.bytedance.auto.lite20.navigation.safeNavigate

class ImmerseStartFragment: BaseFragment() {

  private val args: ImmerseStartFragmentArgs by navArgs()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    LogUtils.d(TAG, "arguments ${args} argument: $arguments")
    // A tab page is chosen when hasTab is set or for either listed category. For example, hasTab
    // false with fromCategory "motor_guide" still gets the tab screen.
    val hasTabPage = args.hasTab || args.fromCategory == "xigua_video" || args.fromCategory == "motor_guide"
    val actionId = if(hasTabPage) R.id.action_to_immersetabfragment else R.id.action_to_immersenotabfragment
    findNavController().safeNavigate(actionId, arguments)
  }

  companion object {
    const val TAG = "ImmerseStartFragment"
  }
}
