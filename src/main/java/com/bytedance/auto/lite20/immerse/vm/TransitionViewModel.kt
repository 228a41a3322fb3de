/*
 * Tracks fullscreen mode and drives a TransitionController between option states. An idle timer
 * moves to the immersive state when fullscreen, or the simple state otherwise, four seconds after
 * its last reset. The controller is assigned from outside. While it is null, moves do nothing and
 * the state always reads FULL.
 */
package com.bytedance.auto.lite20.immerse.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.auto.lite.base.core.vm.BaseViewModel
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.immerse.transition.OptionState
import com.bytedance.auto.lite20.immerse.transition.TransitionController
import com.bytedance.auto.lite20.immerse.transition.hasSideEffect
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class TransitionViewModel : BaseViewModel() {

    internal var transitionController: TransitionController? = null
    private val isFullscreenLiveDataInner = MutableLiveData(false)
    val isFullscreenLiveData: LiveData<Boolean> = isFullscreenLiveDataInner
    fun fullScreen(fullscreen: Boolean) {
        isFullscreenLiveDataInner.value = fullscreen
    }

    // Reads the controller's state; the stored value is only written on each move
    var currentTransitionState = OptionState.FULL
        get() = transitionController?.currentState ?: OptionState.FULL
        private set
    val nonFullscreenState get() = if (isFullscreen) OptionState.IMMERSE else OptionState.SIMPLE
    val isFullscreen get() = isFullscreenLiveData.value ?: false
    fun moveToState(optionState: OptionState) {
        LogUtils.d("TransitionViewModel", "current: $currentTransitionState option:$optionState")
        // The controller is only asked to move when hasSideEffect holds for the current and target
        // states.
        if (currentTransitionState.hasSideEffect(optionState)) {
            transitionController?.moveTo(optionState)
            currentTransitionState = optionState
        }
    }

    private var disposable: Disposable? = null
    override fun onCleared() {
        super.onCleared()
        // Stops a pending timer so it cannot fire after the view model is cleared.
        disposable?.dispose()
    }

    fun resetIdleTimer() {
        // Disposing first keeps only one pending timer, so each call restarts the countdown.
        disposable?.dispose()
        disposable = Observable.timer(4, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The target is read when the timer fires, so it reflects fullscreen mode at that
                // moment.
                moveToState(nonFullscreenState)
            }
    }

    fun stopIdleTimer() {
        disposable?.dispose()
    }
}
