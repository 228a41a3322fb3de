/*
 * Holds feeder playback, target index and scroll state as plain properties. Each assignment is
 * mirrored into LiveData, so code sets values directly and observers receive changes.
 */
package com.bytedance.auto.lite20.uishell.play.feeder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates

class FeederState : IFeederState {

    /**
     * The setter writes LiveData.value, so it must be called on the main thread. This LiveData
     * holds no value until the first assignment.
     */
    override var isPlayingByFeeder by Delegates.observable(false) { _, _, newValue ->
        _isPlayingByFeederLiveData.value = newValue
    }
    private val _isPlayingByFeederLiveData = MutableLiveData<Boolean>()
    override val isPlayingByFeederLiveData: LiveData<Boolean> = _isPlayingByFeederLiveData


    override var feederTargetIndex by Delegates.observable(0) { _, _, newValue ->
        _feederTargetIndexLiveData.value = newValue
    }
    private val _feederTargetIndexLiveData = MutableLiveData<Int>()
    /**
     * Assigning the same index again does not notify observers again.
     */
    override val feederTargetIndexLiveData: LiveData<Int> = _feederTargetIndexLiveData.distinctUntilChanged()

    override var feederScrollState by Delegates.observable(RecyclerView.SCROLL_STATE_IDLE) { _, _, newValue ->
        _feederScrollStateLiveData.value = newValue
    }
    /**
     * Starts at SCROLL_STATE_IDLE, so observers get a value before any assignment.
     */
    private val _feederScrollStateLiveData = MutableLiveData(RecyclerView.SCROLL_STATE_IDLE)
    override val feederScrollStateLiveData: LiveData<Int> = _feederScrollStateLiveData
}
