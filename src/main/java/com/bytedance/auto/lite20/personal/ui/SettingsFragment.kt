/*
 * Shows the settings page. Each row navigates through the main nav controller, opens the web flow
 * with a content type, or clears the cache. The cache row's size is read on an IO thread in
 * onResume and after each clean, then shown on the main thread. onDestroyView clears the binding
 * and disposes both subscriptions.
 */
package com.bytedance.auto.lite20.personal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.base.util.setDebounceOnClickListener
import com.bytedance.auto.lite20.navigation.safeNavigate
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalSettingsFragmentBinding
import com.bytedance.auto.lite20.personal.utils.cleanCache
import com.bytedance.auto.lite20.personal.utils.formatSize
import com.bytedance.auto.lite20.personal.utils.getCacheSize
import com.bytedance.cube.launch.applog.EventReporter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SettingsFragment : BaseFragment() {

  private var _binding: PersonalSettingsFragmentBinding? = null

  /**
   * Throws outside the span from onCreateView to onDestroyView, because _binding is null there.
   */
  private val mBinding get() = _binding!!

  private val mMainNavController get() = Navigation.findNavController(activity!!, R.id.personal_main_fragment_layout)

  private var mReadCacheDisposable: Disposable? = null
  private var mCleanCacheDisposable: Disposable? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Reports a user_settings event each time the fragment is created, with an empty parameter
    // block.
    EventReporter.report("user_settings") {}
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = PersonalSettingsFragmentBinding.inflate(inflater, container, false)
    return mBinding.root
  }

  /**
   * Disposing stops a pending cache read or clean from delivering its result, since both result
   * handlers go through mBinding.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
    mReadCacheDisposable?.dispose()
    mCleanCacheDisposable?.dispose()
  }

  /**
   * Runs on every resume, so the size shown is refreshed each time the user returns to this page.
   */
  override fun onResume() {
    super.onResume()
    updateCacheWidget()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
  }

  private fun initView() {
    mBinding.apply {
      svPrivacySettings.setDebounceOnClickListener { mMainNavController.safeNavigate(PersonalMainFragmentDirections.actionToPrivacySettingsFragment()) }
      svCache.setDebounceOnClickListener { clearCache() }
      svAgreement.setDebounceOnClickListener { navWebFragment(0) }
      svPrivacy.setDebounceOnClickListener { navWebFragment(1) }
      // Only this page passes textZoom, with the value 100; the other two web pages leave it out
      // of the bundle.
      svCommunityPolicy.setDebounceOnClickListener { navWebFragment(2, 100) }
      svFeedback.setDebounceOnClickListener {
      }
      svAbout.setDebounceOnClickListener { mMainNavController.safeNavigate(PersonalMainFragmentDirections.actionToAboutFragment()) }
    }
  }

  /**
   * Measuring and formatting run on Schedulers.io(); only setDescription runs on the main thread.
   */
  private fun updateCacheWidget() {
    mReadCacheDisposable = Observable.create<String> {
      it.onNext(formatSize(getCacheSize()))
      it.onComplete()
    }.subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe {
        mBinding.svCache.setDescription(it)
      }
  }

  /**
   * Deletion runs off the main thread. Once it emits, a toast is shown and the size is read again
   * so the row shows the new value.
   */
  private fun clearCache() {
    mCleanCacheDisposable = Observable.create<Boolean> {
      cleanCache()
      it.onNext(true)
    }.subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe {
        ToastUtils.show(R.string.personal_setting_cache_clean_complete, context)
        updateCacheWidget()
      }
  }

  /**
   * path goes into the bundle as contentType: 0 for agreement, 1 for privacy and 2 for community
   * policy, as passed from initView.
   */
  private fun navWebFragment(path: Int, textZoom: Int? = null) {
    mMainNavController.safeNavigate(R.id.action_global_web_flow, bundleOf("contentType" to path).apply {
      if (null != textZoom) {
        this.putInt("textZoom", textZoom)
      }
    })
  }
}
