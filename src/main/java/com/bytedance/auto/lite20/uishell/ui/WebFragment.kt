/*
 * Shows one legal or policy document in a nested web view fragment under a title bar. onCreate
 * reads contentType and textZoom from the navigation arguments and derives first the policy type,
 * then the URL. onCreateView inflates the layout only when that URL is not blank. onViewCreated
 * then puts the web fragment into the container, sets the title and wires the back button.
 * onDestroyView removes the web fragment and drops the binding, so mBinding is usable only between
 * these callbacks.
 */
package com.bytedance.auto.lite20.uishell.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite20.uishell.R
import com.bytedance.auto.lite20.uishell.databinding.UishellWebFragmentBinding
import com.bytedance.cube.launch.app.UserPrivacyService

class WebFragment : BaseFragment() {

    private var _binding: UishellWebFragmentBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so use it only while the view exists.
     */
    private val mBinding get() = _binding!!

    private var mContentType = 0
    private var mTextZoom = 0

    private lateinit var mPolicyType: String
    /**
     * onCreateView reads this, so onCreate must already have set it from the arguments.
     */
    private lateinit var mUrl: String

    private var mWebFragment: com.bytedance.cube.launch.webview.WebFragment? = null

    // No view is created when there is no URL to show
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = if (mUrl.isNotBlank()) {
        _binding = UishellWebFragmentBinding.inflate(inflater, container, false)
        mBinding.root
    } else {
        null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initTitleBar()
        initListener()
    }

    private fun initView() {
        mWebFragment = com.bytedance.cube.launch.webview.WebFragment.newInstance(mUrl)
            .setTextZoom(mTextZoom)
            .setBackground(R.color.base_home_feed_section_bg)

        // The web fragment goes through the activity's fragment manager, so it is not removed
        // along with this fragment; onDestroyView removes it explicitly.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(mBinding.webContainer.id, mWebFragment!!)
            .commit()
    }

    private fun initTitleBar() {
        // Any unmatched type, including CONTENT_AGREEMENT, falls through to the user-agreement
        // title, the same fallback getContentUrl uses.
        mBinding.includeTitle.tvTitle.setText(
            when (mContentType) {
                CONTENT_PRIVACY -> R.string.uishell_privacy
                CONTENT_PRIVACY_CLAUSE -> R.string.uishell_privacy_clause
                CONTENT_COMMUNITY_POLICY -> R.string.uishell_community_policy
                CONTENT_PERMISSION_LIST -> R.string.uishell_permission_list
                CONTENT_SDK_LIST -> R.string.uishell_sdk_list
                else -> R.string.uishell_user_agreement
            }
        )
    }

    private fun initListener() {
        mBinding.includeTitle.btnBack.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            mContentType = WebFragmentArgs.fromBundle(it).contentType
            mTextZoom = WebFragmentArgs.fromBundle(it).textZoom
            // The order matters because getContentUrl reads mPolicyType for three of the types.
            // For example, contentType 4 gives "permission_list", and the URL then comes from
            // getPrivacyOtherUrl("permission_list").
            mPolicyType = getPolicyType()
            mUrl = getContentUrl()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        mWebFragment?.also {
            requireActivity().supportFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }

        _binding = null
    }

    /**
     * For example, 1 maps to userPrivacyUrl, 2 to a URL from string resources, and 0 or any
     * unmatched value to userAgreementUrl.
     */
    private fun getContentUrl(): String = when (mContentType) {
        CONTENT_PRIVACY -> UserPrivacyService.userPrivacyUrl
        CONTENT_COMMUNITY_POLICY -> getString(R.string.uishell_community_policy_url)
        CONTENT_PRIVACY_CLAUSE,
        CONTENT_PERMISSION_LIST,
        CONTENT_SDK_LIST -> UserPrivacyService.getPrivacyOtherUrl(mPolicyType)
        else -> UserPrivacyService.userAgreementUrl
    }

    /**
     * Only the three types routed through getPrivacyOtherUrl get a non-empty policy type.
     */
    private fun getPolicyType() = when (mContentType) {
        CONTENT_PRIVACY_CLAUSE -> "privacy"
        CONTENT_PERMISSION_LIST -> "permission_list"
        CONTENT_SDK_LIST -> "sdk_list"
        else -> ""
    }

    companion object {
        /**
         * These values come in through the contentType navigation argument, whose default of 0 is
         * CONTENT_AGREEMENT.
         */
        const val CONTENT_AGREEMENT = 0
        const val CONTENT_PRIVACY = 1
        const val CONTENT_COMMUNITY_POLICY = 2
        const val CONTENT_PRIVACY_CLAUSE = 3
        const val CONTENT_PERMISSION_LIST = 4
        const val CONTENT_SDK_LIST = 5
    }
}
