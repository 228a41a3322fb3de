package com.bytedance.auto.lite20.uishell.play.feeder

import androidx.lifecycle.LiveData

interface IFeederState {

	/**
	 * 需要进入播放页的 item 的索引
	 */
	var feederTargetIndex: Int

	/**
	 * 需要进入播放页的 item 的索引 LiveData，指 ViewPager 的索引
	 */
	val feederTargetIndexLiveData: LiveData<Int>

	/**
	 * Feeder 页是否正在播放
	 */
	var isPlayingByFeeder: Boolean

	/**
	 * Feeder 页是否正在播放 LiveData
	 */
	val isPlayingByFeederLiveData: LiveData<Boolean>

	/**
	 * Feeder 页的滚动状态
	 */
	var feederScrollState: Int

	/**
	 * FeederViewModel writes each ViewPager2 scroll state here from onPageScrollStateChanged.
	 */
	val feederScrollStateLiveData: LiveData<Int>

}
