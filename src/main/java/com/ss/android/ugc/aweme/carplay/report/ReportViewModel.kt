/*
 * Holds the state of a report screen as LiveData and turns report callbacks into state changes.
 * ReportViewModel keeps the page index, the chosen option, the title and the option list.
 * LoadOptions reads a ReportOptionsSource and publishes its options and title. ConfigureCallbacks
 * wires a ReportCallbacks so that each report event writes a ReportResult and then either resets
 * the screen or shows the header again.
 */
package com.ss.android.ugc.aweme.carplay.report

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixvonia.WeakRefHolder
import com.ixvonia.runOnUiThread
import com.ss.android.ugc.aweme.carplay.report.ReportResult.Dismissed
import com.ss.android.ugc.aweme.carplay.report.ReportResult.Failure
import com.ss.android.ugc.aweme.carplay.report.ReportResult.Submitting
import com.ss.android.ugc.aweme.carplay.report.ReportResult.Success
import com.ss.android.ugc.aweme.carplay.report.model.ReportOption
import com.bytedance.auto.lite.base.mvvm.SingleLiveEvent

class ReportViewModel : ViewModel() {

    companion object {
        /**
         * The instance is scoped to the activity, so fragments of the same activity share it.
         */
        fun of(activity: FragmentActivity): ReportViewModel {
            return ViewModelProvider(activity)[ReportViewModel::class.java]
        }
    }


    val currentPageData = MutableLiveData<Int>()
    val currentPage: LiveData<Int> = currentPageData
    val selectedOptionData = MutableLiveData<ReportOption>()
    val titleText = MutableLiveData<String>()
    val events = SingleLiveEvent<CarPlayReportState>()
    private val optionsData = MutableLiveData<List<ReportOption>>()
    val options: LiveData<List<ReportOption>> = optionsData
    private val titleData = MutableLiveData<String>()
    val title: LiveData<String> = titleData
    private val stateData = MutableLiveData<ReportResult>()
    val state: LiveData<ReportResult> = stateData

    var reportRequest: ReportAction? = null

    /**
     * showHeader already calls reset, which calls resetPage, so the page is set to 0 twice here.
     */
    init {
        resetPage()
        showHeader()
    }

    fun resetPage() {
        currentPageData.value = 0
    }

    fun showHeader() {
        events.value = CarPlayReportState.HideReport("Report")
        reset()
    }

    /**
     * Sets the page back to 0 and sets the options, selection, title text and state to null, so
     * observers must accept null values.
     */
    fun reset() {
        resetPage()
        optionsData.value = null
        selectedOptionData.value = null
        titleText.value = null
        stateData.value = null
    }

    internal fun movePage(offset: Int) {
        // Does nothing while the page is null; init and reset set it to 0, but currentPageData is
        // public.
        if (currentPageData.value == null) {
            return
        }
        currentPageData.value = currentPageData.value!! + offset
    }

    /**
     * Load [ReportOption] by [ReportOptionsSource].
     */
    class LoadOptions(
        private val viewModel: ReportViewModel,
        private val source: ReportOptionsSource
    ) : Function1<WeakRefHolder<ReportViewModel>, Unit> {
        override fun invoke(holder: WeakRefHolder<ReportViewModel>) {
            // Both values are read on the calling thread, so any exception from the source escapes
            // invoke before the UI-thread block sets anything.
            val options = source.optionsSource
            val title = source.title
            runOnUiThread(holder) {
                viewModel.optionsData.value = options
                viewModel.titleData.value = title
            }
        }
    }

    /**
     * Configure [ReportCallbacks] for [ReportAction].
     */
    class ConfigureCallbacks(
        private val reportAction: ReportAction,
        private val viewModel: ReportViewModel,
        private val option: ReportOption
    ) : Function1<ReportCallbacks, Unit> {
        override fun invoke(callbacks: ReportCallbacks) {
            callbacks.onSubmitting = {
                viewModel.stateData.value = Submitting
            }
            callbacks.onSuccess = {
                viewModel.stateData.value = Success
                viewModel.events.value = CarPlayReportState.ShowSuccess("Report", reportAction.getAwemeId())
                viewModel.reset()
            }
            callbacks.onFailure = { errorCode, errorMsg ->
                viewModel.stateData.value = Failure(errorCode, errorMsg)
                viewModel.showHeader()
            }
            callbacks.onDismiss = {
                viewModel.stateData.value = Dismissed
                viewModel.showHeader()
            }
        }
    }
}
