/*
 * A full-screen, non-cancelable guide dialog that walks the user through four included pages, one
 * tap at a time. tryShow opens it only while the stored guide flag is unset. onCreateView inflates
 * the binding and styles the window, and onActivityCreated shows the first page and wires the tap
 * area. Each tap calls next, which shows the matching page, runs its animation and advances the
 * counter. Once the counter passes the page count, next dismisses the dialog and stores the flag,
 * so the guide stays hidden afterwards.
 */
package com.bytedance.auto.lite.capture.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.RotateAnimation
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.settings.SettingsManager
import com.bytedance.auto.lite.capture.R
import com.bytedance.auto.lite.capture.databinding.CaptureGuideBinding
import com.bytedance.auto.lite.capture.record.core.VeConf

class GuideCaptureDialog : DialogFragment() {

    companion object {
        /**
         * Read lazily from an integer resource through the application context and shared by every
         * instance. It is used only for the indicator text and the end-of-guide check.
         */
        private val totalPageCount by lazy {
            AUtils.application.resources.getInteger(R.integer.capture_guide_page_count)
        }

        /**
         * Key in the settings key-value store. It is set to true once the user taps past the last
         * page.
         */
        const val GUIDE_STATE = "capture_guide_state"
    }

    /**
     * 当前展示到第几页
     */
    private var mPage: Int = 0

    /**
     * Assigned in onCreateView. next first runs in onActivityCreated, which comes after it, so the
     * binding is ready by then.
     */
    private lateinit var mBinding: CaptureGuideBinding

    private fun animFirstPage() {
        startRotateAnim(mBinding.guideIncludeFirst.imgStartSmall)
        startRotateAnim(mBinding.guideIncludeFirst.imgBigStart)
    }

    private fun animSecondPage() {
        val guide = mBinding.guideIncludeSecond
        // All six animators run together for 500 ms. The images slide down 60 dp, while the texts
        // slide left by 60, 132 and 240 dp.
        AnimatorSet().apply {
            playTogether(
                    ObjectAnimator.ofFloat(guide.guideImg01, "TranslationY", dip2px(60)),
                    ObjectAnimator.ofFloat(guide.guideImg02, "TranslationY", dip2px(60)),
                    ObjectAnimator.ofFloat(guide.guideImg03, "TranslationY", dip2px(60)),
                    ObjectAnimator.ofFloat(guide.guideTv01, "TranslationX", -dip2px(60)),
                    ObjectAnimator.ofFloat(guide.guideTv02, "TranslationX", -dip2px(132)),
                    ObjectAnimator.ofFloat(guide.guideTv03, "TranslationX", -dip2px(240))
            )
            duration = 500
        }.start()
    }

    private fun animThirdPage() {
        // With camera switching off, the camera button and photo image are hidden, and only the
        // record image moves.
        if (VeConf.enableSwitchCam) {
            animRecAndCam(mBinding.guideIncludeThird.guideImgPlay
                    , mBinding.guideIncludeThird.guideImgPhoto)
        } else {
            mBinding.guideIncludeThird.guideBtnCam.visibility = View.GONE
            mBinding.guideIncludeThird.guideImgPhoto.visibility = View.GONE
            animRec(mBinding.guideIncludeThird.guideImgPlay)
        }
    }

    private fun animFourthPage() {
        if (VeConf.enableSwitchCam) {
            animRecAndCam(mBinding.guideIncludeFourth.guideImgPlay
                    , mBinding.guideIncludeFourth.guideImgPhoto)
        } else {
            mBinding.guideIncludeFourth.guideBtnCam.visibility = View.GONE
            mBinding.guideIncludeFourth.guideImgPhoto.visibility = View.GONE
            animRec(mBinding.guideIncludeFourth.guideImgPlay)
        }

    }

    private fun startRotateAnim(image: ImageView) {
        // Rotates 180 degrees about the view's centre. A repeatCount of 1 makes it play twice at
        // 300 ms each. It starts after a one-second delay.
        val animation = RotateAnimation(0F, 180F, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
            repeatCount = 1
            duration = 300
            fillBefore = true
        }
        image.postDelayed({
            image.startAnimation(animation)
        }, 1000)
    }

    private fun animRec(view: ImageView) {
        AnimatorSet().apply {
            playTogether(
                    ObjectAnimator.ofFloat(view, "TranslationX", dip2px(60)),
                    ObjectAnimator.ofFloat(view, "TranslationY", -dip2px(60))
            )
            duration = 500
        }.start()
    }

    /**
     * Moves the record image 60 dp up and to the right, and the camera image 60 dp down and to the
     * left, over 500 ms.
     */
    private fun animRecAndCam(recordView: ImageView, camView: ImageView) {
        AnimatorSet().apply {
            playTogether(
                    ObjectAnimator.ofFloat(recordView, "TranslationX", dip2px(60)),
                    ObjectAnimator.ofFloat(recordView, "TranslationY", -dip2px(60)),
                    ObjectAnimator.ofFloat(camView, "TranslationX", -dip2px(60)),
                    ObjectAnimator.ofFloat(camView, "TranslationY", dip2px(60))
            )
            setDuration(500)
        }.start()
    }

    private fun dip2px(dip: Int): Float {
        val scale: Float = resources.displayMetrics.density
        // The result is not truncated, so the 0.5 stays in the offset. For example, 60 dip at
        // density 2.0 gives 120.5 px.
        return (dip * scale + 0.5f)
    }

    /**
     * Trace: the first call shows page 0, sets mPage to 1 and shows "1 / N". After the fourth
     * page, mPage is 4. With a count of 4, the next tap hides every page, runs no animation, sets
     * mPage to 5 and then dismisses.
     */
    private fun next() {
        // 布局显示
        mBinding.guideIncludeFirst.guideFirst.visibility = visibleIf(mPage == 0)
        mBinding.guideIncludeSecond.guideSecond.visibility = visibleIf(mPage == 1)
        mBinding.guideIncludeThird.guideThird.visibility = visibleIf(mPage == 2)
        mBinding.guideIncludeFourth.guideFourth.visibility = visibleIf(mPage == 3)

        // 动画展示
        when (mPage) {
            0 -> animFirstPage()
            1 -> animSecondPage()
            2 -> animThirdPage()
            3 -> animFourthPage()
        }
        mPage++

        // 指示器显示
        mBinding.tvGuideIndicator.text = "$mPage / $totalPageCount"
        // Because mPage was already incremented, this fires on the tap after the last page is
        // shown, not on the last page itself.
        if (mPage > totalPageCount) {
            dismiss()
            SettingsManager.keyValueStore.storeValue(GUIDE_STATE, true)
        }
    }

    private fun setClickListener() {
        mBinding.vClick.setOnClickListener {
            next()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Called once before the listener is attached, so page 0 appears without a tap.
        next()
        setClickListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Translucent background, no title and not cancelable, so back presses or outside touches
        // do not close the guide. Only the taps end it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transaction_gd_color80)))
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        isCancelable = false
        mBinding = DataBindingUtil.inflate(inflater
                , R.layout.capture_guide
                , container, false)

        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Sets both the window attributes and setLayout to fill the screen.
        dialog?.window?.let {
            it.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }

            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    fun tryShow(fragmentManager: FragmentManager) {
        // The flag defaults to false, so the guide shows until next stores true.
        val isShouldShow = !SettingsManager.keyValueStore.getValueWithDefault(GUIDE_STATE, false)
        if (isShouldShow) show(fragmentManager, "guide")
    }

    private fun visibleIf(visible: Boolean): Int {
        // INVISIBLE rather than GONE keeps each hidden page's layout space.
        return if (visible) View.VISIBLE else View.INVISIBLE
    }
}
