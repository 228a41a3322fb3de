/*
 * Runs a two-page report dialog: the first page shows report options in a grid and the second is a
 * free-text form. All state lives in a ReportViewModel taken from the host activity. The fragment
 * observes its title, options, selection, current page and submission state and mirrors them into
 * the views, while the button listeners write back into the view model. Observer wiring is posted
 * to the ViewPager, so the lookups of views inside the pager pages run after the pager has had a
 * chance to add them. Cancelling emits a hide event and resets the view model.
 */
package com.ss.android.ugc.aweme.carplay.report

import android.content.DialogInterface
import android.graphics.Point
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.widget.LayoutPagerAdapter
import com.ss.android.ugc.aweme.discover.migarate.KeyboardUtils

class ReportDialogFragment : DialogFragment() {

    companion object {
        /**
         * Both arrays are indexed by the current page: page 0 shows cancel/next step, page 1 shows
         * last step/submit. They are resolved once, when the companion is first used.
         */
        private val leftButtonTexts: Array<String> = arrayOf(
                GlobalContext.getContext().resources.getString(R.string.cancel),
                GlobalContext.getContext().resources.getString(R.string.last_step))
        private val rightButtonTexts: Array<String> = arrayOf(
                GlobalContext.getContext().resources.getString(R.string.next_step),
                GlobalContext.getContext().resources.getString(R.string.submit))
    }

    /**
     * Created on first access and then reused, so every observer and listener in this fragment
     * talks to the same view model instance.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { ReportViewModel.of(requireActivity()) }

    /**
     * These lazy lookups call requireView, so they must not be touched before onCreateView
     * returns. They are cached on first access, so they stay bound to the view hierarchy present
     * at that moment.
     */
    private val mDialogTitle: TextView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<DmtTextView>(R.id.report_dialog_title)!! }
    private val mOptionsList by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<RecyclerView>(R.id.report_options_list)!! }
    private val mStatusView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<DmtStatusView>(R.id.status_view)!! }
    private val mGlobalStatusView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<DmtStatusView>(R.id.report_global_status_view)!! }
    private val mNegativeButton by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<TextView>(R.id.report_btn_back)!! }
    private val mPositiveButton by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<TextView>(R.id.report_btn_confirm)!! }
    private val mReportReason by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<TextView>(R.id.report_reason_text)!! }
    private val mReportContent: TextView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<EditText>(R.id.report_content_text)!! }
    private val mLengthHint by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<TextView>(R.id.report_text_length_hint)!! }

    private lateinit var mViewPager: ViewPager

    private var listAdapter: ReportOptionAdapter? = null


    /**
     * The hide event is sent before reset, so observers get the event before the view model's
     * state is cleared.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.events.value = CarPlayReportState.HideReport("Report")
        viewModel.reset()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is only the starting value; the state observer turns cancelling off while a
        // submission is in progress and back on afterwards.
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.dialog_report, container, false)

        mViewPager = inflate.findViewById<ViewPager>(R.id.report_dialog_viewpager)!!
        // A limit of 2 keeps both pages attached, so views on the page that is not showing can
        // still be found and updated.
        mViewPager.offscreenPageLimit = 2
        mViewPager.adapter = LayoutPagerAdapter(inflate.context,
                intArrayOf(
                        R.layout.layout_report_options,
                        R.layout.layout_report_form))
        return inflate
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.let { dialogWindow ->
            val size = Point()
            dialogWindow.windowManager.defaultDisplay.getSize(size)
            // Landscape screens get a narrower dialog than portrait ones
            val width: Int = if (size.x > size.y) (size.x * 0.58).toInt() else (size.x * 0.95).toInt()
            val height: Int = WindowManager.LayoutParams.WRAP_CONTENT
            // For example, a 1920x1080 landscape display gives a width of 1113 px (1920 × 0.58 =
            // 1113.6, truncated), and a 1080x1920 portrait display gives 1026 px.
            dialogWindow.setLayout(width, height)
            dialogWindow.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewPager.post {
            mStatusView.setBuilder(DmtStatusView.Builder.createDefaultBuilder(context))
            mGlobalStatusView.setBuilder(DmtStatusView.Builder.createDefaultBuilder(context))
            (mReportContent.apply {
                imeOptions = EditorInfo.IME_ACTION_DONE
                setRawInputType(InputType.TYPE_CLASS_TEXT)
                // This replaces any filters set in the layout. Input is capped at 200 characters,
                // and the listener shows a toast when the cap is hit.
                filters = arrayOf(InputLengthFilter(200, InputLimitListener(this@ReportDialogFragment)))
                onFocusChangeListener = FocusKeyboardHider
                addTextChangedListener(TextLengthWatcher(this@ReportDialogFragment))
            })

            // The negative button goes back one page, or calls showHeader when it is on the first
            // page; the positive button advances or submits.
            mNegativeButton.setOnClickListener(NextStepClickListener(this))
            mPositiveButton.setOnClickListener(ConfirmClickListener(this))

            // A null title is ignored, so the previous text stays.
            viewModel.title.observe(this, title@{
                mDialogTitle.text = it ?: return@title
            })
            // Each non-null options value rebuilds the layout manager and the adapter. Tapping an
            // option stores it in selectedOptionData, which the observers further down react to.
            viewModel.options.observe(this, options@{ options ->
                if (options == null) return@options
                val listCol = resources.getInteger(R.integer.report_itemcolumn)
                mOptionsList.layoutManager = GridLayoutManager(context, listCol)
                listAdapter = ReportOptionAdapter(options) {
                    viewModel.selectedOptionData.value = it
                }
                mOptionsList.adapter = listAdapter

                // Clears the loading indicator that the delayed runnable below may have shown.
                mStatusView.reset(true)

                this@ReportDialogFragment.view?.let {
                    it.viewTreeObserver.let { observer ->
                        observer.addOnGlobalLayoutListener(MaxHeightLayoutListener(observer, this))
                    }
                }
            })

            // Once any option is selected, the confirm button is shown in bold in the highlight
            // colour; no code here restores its original style.
            viewModel.selectedOptionData.observe(this, selected@{ selected ->
                if (selected == null) return@selected
                mPositiveButton.setTextColor(com.ss.android.ugc.aweme.utils.ui.getColor(R.color.dialog_thumb_up_text_color))
                mPositiveButton.setTypeface(mPositiveButton.typeface, Typeface.BOLD)
            })

            viewModel.currentPage.observe(this, page@{ page ->
                if (page == null) return@page
                // The page number indexes both text arrays, so only 0 and 1 are valid. For
                // example, page 1 shows the form and labels the buttons "last step" and "submit".
                page.toInt().let {
                    mViewPager.setCurrentItem(it)
                    mNegativeButton.setText(leftButtonTexts[it])
                    mPositiveButton.setText(rightButtonTexts[it])
                }
            })

            // This is a second observer on the same LiveData; it fills the form page's reason line
            // with the selected option's text.
            viewModel.selectedOptionData.observe(this, selected@{ selected ->
                if (selected == null) return@selected
                mReportReason.text = view.context.getString(R.string.report_reason, selected.text)
            })

            viewModel.state.observe(this, state@{ state ->
                if (state == null) return@state
                // While a submission is running, a full-dialog loading view is shown and the
                // dialog cannot be cancelled; any other state clears it and allows cancelling
                // again.
                if (state == ReportResult.Submitting) {
                    mGlobalStatusView.showLoading()
                    isCancelable = false
                } else {
                    mGlobalStatusView.reset()
                    isCancelable = true
                }
            })

            // The spinner appears only if options are still missing after 500 ms, so a fast load
            // never flashes it.
            mStatusView.postDelayed(Runnable {
                if (viewModel.options.value == null) {
                    mStatusView.showLoading()
                }
            }, 500)
        }
    }

    /**
     * The listener removes itself first so it runs only once. It then fixes the content field's
     * maximum height to the height measured on that first layout, so longer text does not make the
     * field grow beyond it.
     */
    private class MaxHeightLayoutListener(private val observer: ViewTreeObserver, private val fragment: ReportDialogFragment) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            observer.removeOnGlobalLayoutListener(this)
            fragment.mReportContent.maxHeight = fragment.mReportContent.measuredHeight
        }
    }

    private class InputLimitListener(private val fragment: ReportDialogFragment) : InputLengthFilter.OnMaxLengthListener {
        override fun onMaxLengthReached() {
            // The limit shown in the toast is the same 200 passed to the filter above.
            UIUtils.displayToast(fragment.context, com.ss.android.ugc.aweme.utils.ui.getString(R.string.report_max_input_length_hint, 200))
        }
    }


    private object FocusKeyboardHider : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (!hasFocus) {
                KeyboardUtils.hideKeyboard(v)
            }
        }
    }

    private class TextLengthWatcher(private val fragment: ReportDialogFragment) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // A null Editable shows "0".
            fragment.mLengthHint.text = s?.length?.toString() ?: "0"
        }
    }

    private class NextStepClickListener(private val fragment: ReportDialogFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            KeyboardUtils.hideKeyboard(fragment.view)
            // The keyboard is hidden even if nothing else happens; a null page returns early, and
            // any page other than 0 or 1 does nothing.
            when (fragment.viewModel.currentPageData.value ?: return) {
                0 -> fragment.viewModel.showHeader()
                1 -> fragment.viewModel.movePage(-1)
            }
        }
    }

    private class ConfirmClickListener(private val fragment: ReportDialogFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            // Without a selected option the confirm button does nothing, not even copying the
            // typed text.
            val selectedOption = fragment.viewModel.selectedOptionData.value ?: return
            with(fragment.viewModel) {
                // The typed text is stored before the network check, so it is kept even when
                // sending is blocked.
                titleText.value = fragment.mReportContent.text.toString()
                // The click proceeds only when this returns true; the string passed in is the
                // network-unavailable message.
                if (com.ss.android.ugc.aweme.utils.ui.checkNetworkAvailable(v.context, v.context.resources.getString(R.string.network_unavailable))) {
                    when (currentPageData.value ?: return) {
                        0 -> {
                            // On page 0, an option with an available channel moves on to the form;
                            // otherwise a rejected event is emitted and the view model is reset.
                            if (selectedOption.isReportChannelAvailable) {
                                movePage(1)
                            } else {
                                events.value = CarPlayReportState.ShowRejected("Report")
                                reset()
                            }
                        }
                        1 -> {
                            val selectedReasonOption = selectedOption
                            // On page 1 the report is sent with the option's id and text and the
                            // typed content, using an empty string when that is null. If
                            // reportRequest is null, nothing is sent.
                            reportRequest?.report(
                                    selectedReasonOption.id,
                                    selectedReasonOption.text,
                                    titleText.value ?: "",
                                    ReportViewModel.ConfigureCallbacks(reportRequest ?: return, this, selectedReasonOption)
                            )
                        }
                    }
                }
            }
        }
    }
}
