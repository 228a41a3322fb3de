/*
 * Signals a draft restore by posting Unit to the view model's _draftRestore each time it is
 * invoked.
 */
package com.bytedance.auto.lite.capture.record.ui

internal class CaptureViewModelDraftRestore(private val viewModel: CaptureViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel._draftRestore.postValue(Unit)
    }
}
