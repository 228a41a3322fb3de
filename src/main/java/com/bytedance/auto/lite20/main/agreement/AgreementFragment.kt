/*
 * Shows the user agreement text with two clickable links and lets the user agree or decline.
 * onViewCreated makes back-press finish the activity, then builds the linked text and the scroll
 * tracking, then the button listeners. Agreeing is accepted only once the text fits in the scroll
 * view or the user has scrolled to its bottom. On agreement, the privacy policy is permitted
 * through UserPrivacyService if it is not already, TeaAgent is started on the resumed activity,
 * and doOnAgreementResult runs one second later. The scroll listener and the agree button share
 * the scrollToEnd flag.
 */
package com.bytedance.auto.lite20.main.agreement

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.coroutineScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.databinding.HomeAgreementFragmentBinding
import com.bytedance.auto.lite20.navigation.DeepLinkDestination
import com.bytedance.auto.lite20.navigation.MainNavGraphDirections
import com.bytedance.auto.lite20.navigation.deepLinkNavigateTo
import com.bytedance.cube.launch.app.UserPrivacyService
import com.bytedance.cube.launch.lifecycle.LifecycleMgr
import com.bytedance.news.common.service.manager.ServiceManager
import com.ss.android.common.applog.TeaAgent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("ClickableViewAccessibility")
open class AgreementFragment : BaseFragment() {
    companion object {
        private const val TAG = "AgreementFragment"
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: HomeAgreementFragmentBinding? = null

    private val binding get() = _binding!!

    // 用户滚动到底后才可以确认隐私政策
    private var scrollToEnd = false

    private fun initButtonClick() {
        binding.run {
            btnAgreementAgree.setOnClickListener {
                // A scroll view shorter than the text means the text overflows, so the user must
                // reach the end first; if the text fits, agreeing is allowed at once.
                if (svAgreementContent.measuredHeight < tvAgreementContent.measuredHeight && !scrollToEnd) {
                    ToastUtils.show(R.string.user_scroll_toast, context)
                } else {
                    val userPrivacyService =
                        ServiceManager.getService(UserPrivacyService::class.java)
                    // The permit and TeaAgent calls run only while the policy is unpermitted, so
                    // later taps go straight to the delayed result.
                    if (!userPrivacyService.isPolicyPermitted()) {
                        LogUtils.d(TAG, "Permit Policy and Register Did!")
                        userPrivacyService.permitPolicy()
                        TeaAgent.onActivityCreate(LifecycleMgr.resumedActivity)
                        TeaAgent.onResume(LifecycleMgr.resumedActivity)
                    }
                    // Runs on the view lifecycle scope, so the delayed result is cancelled if the
                    // view is destroyed within that second.
                    viewLifecycleOwner.lifecycle.coroutineScope.launch {
                        delay(1000)
                        doOnAgreementResult(true)
                    }
                }
            }

            btnAgreementUnused.apply {
                isSelected = true
                setOnClickListener {
                    doOnAgreementResult(false)
                }
            }
        }
    }

    private fun initUserAgreementContent() {
        val textContent = SpannableString(getString(R.string.user_agree_content))
        val contentView = binding.tvAgreementContent
        val scrollView = binding.svAgreementContent
        val userAgreement = getString(R.string.user_agreement_link)
        // Index 0 tags the agreement link and 1 tags the privacy link; LinkSpan passes that index
        // to the web flow on click.
        setSpanForSubstring(textContent, userAgreement, 0)
        val userPrivacy = getString(R.string.user_privacy_link)
        setSpanForSubstring(textContent, userPrivacy, 1)
        contentView.text = SpannableStringBuilder(textContent)

        contentView.setTextColor(
            contentView.resources.getColor(
                R.color.text_color_level_1,
                null
            )
        )
        // ClickableSpans need LinkMovementMethod to receive taps; the transparent highlight hides
        // the press tint.
        contentView.movementMethod = LinkMovementMethod.getInstance()
        contentView.highlightColor = Color.TRANSPARENT


        scrollView.setOnScrollChangeListener { v, _, scrollY, _, _ ->
            // 内容底部已进入可见区域时视为已读完
            val destHeight = (contentView.bottom - (v.height + scrollY))
            if (destHeight <= 0) {
                scrollToEnd = true
            }
        }
    }

    /**
     * Spans every non-overlapping occurrence of substring, resuming each search after the previous
     * match; if the substring is absent, nothing is spanned.
     */
    private fun setSpanForSubstring(spannable: SpannableString, substring: String, content: Int) {
        var start =
            spannable.indexOf(substring, 0, ignoreCase = false)
        while (start != -1) {
            val end = Integer.min(start + substring.length, spannable.length)
            // Spans are applied only while the fragment has a context, but the search advances
            // either way.
            context?.let { cxt ->
                spannable.setSpan(
                    LinkSpan(findNavController(), content),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.color_blue)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            start = spannable.indexOf(
                substring,
                start + substring.length,
                ignoreCase = false
            )
        }
    }

    /**
     * Subclasses may override this. Agreeing pops this screen off the back stack and then
     * deep-links to the main path; declining finishes the host activity.
     */
    protected open fun doOnAgreementResult(isAgree: Boolean) {
        if (isAgree) {
            val navController = findNavController()
            navController.popBackStack()
          val destUri =   Uri.parse("byted://link/main")
            navController.deepLinkNavigateTo(DeepLinkDestination.Path(destUri), true)

        } else {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HomeAgreementFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to this fragment's lifecycle, a back press finishes the activity instead of leaving
        // the agreement screen.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            activity?.finish()
        }

        initUserAgreementContent()
        initButtonClick()
    }

    /**
     * Each click navigates to the global web flow, passing the content index (0 or 1 here).
     */
    class LinkSpan(private val navController: NavController, private val content: Int) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            navController.navigate(
                MainNavGraphDirections.actionGlobalWebFlow(
                    content
                )
            )
        }

        /**
         * The underline is removed; the link color comes from the separate ForegroundColorSpan.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
}
