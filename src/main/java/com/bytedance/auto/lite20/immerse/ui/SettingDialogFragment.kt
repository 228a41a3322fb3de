/*
 * Shows a slide-in settings dialog for the playing media, with a grid of playback speeds, a grid
 * of resolutions and an action that marks the media as uninteresting. Both grids are built from
 * PlayViewModel LiveData, and observers rebuild them whenever the current speed or resolution
 * changes, so the selected flag follows the player. A grid click applies the choice to the player,
 * reports a popup event with action 1 and closes the dialog through navigateUp, while a cancel
 * reports action 0. The binding is valid only between onCreateView and onDestroyView, and the
 * dialog closes itself if a different media item starts playing while it is open.
 */
package com.bytedance.auto.lite20.immerse.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.base.util.dp2px
import com.bytedance.auto.lite20.immerse.PlaybackSpeed
import com.bytedance.auto.lite20.immerse.R
import com.bytedance.auto.lite20.immerse.adapter.SimpleData
import com.bytedance.auto.lite20.immerse.adapter.SimpleDataClickEvent
import com.bytedance.auto.lite20.immerse.adapter.SimpleListAdapter
import com.bytedance.auto.lite20.immerse.databinding.ImmerseSettingLayoutBinding
import com.bytedance.auto.lite20.uishell.data.MediaType
import com.bytedance.auto.lite20.uishell.data.getMediaType
import com.bytedance.auto.lite20.uishell.ext.GlobalViewModel
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel
import com.bytedance.auto.lite20.uishell.ui.BaseSlideDialogFragment
import com.bytedance.auto.lite20.uishell.vm.FloatLayoutViewModel
import com.bytedance.cube.launch.applog.EventReporter
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.model.VideoRef
import me.jessyan.autosize.utils.ScreenUtils
import kotlin.collections.getOrNull

class SettingDialogFragment : BaseSlideDialogFragment() {

    private var _binding: ImmerseSettingLayoutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    private val floatViewModel: FloatLayoutViewModel by GlobalViewModel.get(FloatLayoutViewModel::class)
    internal val vmPlayer: PlayViewModel by viewModels<PlayViewModel>()
    /**
     * Lazy, so requireContext runs only on first read, which needs an attached fragment; for
     * example, a 1920 px wide screen gives 1920 * 0.33 = 633.6, truncated to 633.
     */
    private val windowWidthPx: Int by lazy {
        (ScreenUtils.getScreenSize(requireContext())[0] * WIDTH_PERCENT).toInt()
    }

    private val speedAdapter by lazy {
        SimpleListAdapter(object : SimpleDataClickEvent {
            override fun onClick(position: Int, secondPosition: Int, data: SimpleData) {
                // The position equals the PlaybackSpeed ordinal because updatePlaySpeedContent
                // builds the list in values() order.
                val speed = PlaybackSpeed.values()[position]
                EventReporter.report("popup") {
                    put("content", "speed")
                    put("action", 1)
                }
                vmPlayer.setPlaybackSpeed(speed.getValue())
                findNavController().navigateUp()
            }
        })
    }

    private val resolutionAdapter by lazy {
        SimpleListAdapter(object : SimpleDataClickEvent {
            override fun onClick(position: Int, secondPosition: Int, data: SimpleData) {
                // The position indexes the same supportResolutions array that updateResolutionList
                // used; getOrNull makes the click do nothing if the array is null or has shrunk
                // since then.
                vmPlayer.supportResolutions.value?.getOrNull(position)?.let { resolution ->
                    EventReporter.report("popup") {
                        put("content", "resolution")
                        put("action", 1)
                    }
                    vmPlayer.setResolution(resolution)
                    ToastUtils.show(
                        String.format(
                            resources.getString(R.string.uishell_switching_resolution),
                            resolution.toString(VideoRef.TYPE_VIDEO)
                        ),
                        context
                    )
                    findNavController().navigateUp()
                }
            }
        })
    }

    companion object {
        const val WIDTH_PERCENT = 0.33f
    }

    private fun initObserve() {
        // Rebuilds the whole speed list on every emission so that only the new speed is flagged as
        // selected.
        vmPlayer.currentPlaySpeed.observe(viewLifecycleOwner) {
            updatePlaySpeedContent()
        }

        // The resolution grid is filled only when currentResolution emits, and only if
        // supportResolutions already holds a value; otherwise it stays as it was.
        vmPlayer.currentResolution.observe(viewLifecycleOwner) {
            vmPlayer.supportResolutions.value?.let { resolutions ->
                updateResolutionList(resolutions)
            }
        }
    }

    private fun initView() {
        binding.immerseUninterestingTx.setOnClickListener {
            // Does nothing when there is no current media; the toast is shown only if removeItem
            // reports that the item was actually removed.
            vmPlayer.media?.let { video ->
                floatViewModel.uninteresting(video).observe(viewLifecycleOwner) { resp ->
                    if (vmPlayer.removeItem(video)) {
                        ToastUtils.show(resp.tips, context)
                    }
                }
            }
        }

        binding.immerseSpeedRv.apply {
            // Four columns with a 6 dp gap; the resolution grid below uses the same layout.
            layoutManager = GridLayoutManager(requireContext(), 4)
            addItemDecoration(GridItemDecoration(dp2px(requireContext(), 6).toInt(), 0))
            adapter = speedAdapter
        }

        binding.immerseResolutionRv.apply {
            layoutManager = GridLayoutManager(requireContext(), 4)
            addItemDecoration(GridItemDecoration(dp2px(requireContext(), 6).toInt(), 0))
            adapter = resolutionAdapter
        }
    }

    private fun updatePlaySpeedContent() {
        val simpleList = mutableListOf<SimpleData>()
        PlaybackSpeed.values().forEachIndexed { index, config ->
            simpleList.add(
                SimpleData(
                    config.toString(), index, config.getValue() == vmPlayer.currentPlaySpeed.value
                )
            )
        }
        speedAdapter.submitList(simpleList)
    }

    private fun updateResolutionList(list: Array<Resolution>) {
        val simpleList = mutableListOf<SimpleData>()
        list.forEachIndexed { index, resolution ->
            simpleList.add(
                SimpleData(
                    resolution.toString(VideoRef.TYPE_VIDEO), index, resolution == vmPlayer.currentResolution.value
                )
            )
        }
        resolutionAdapter.submitList(simpleList)
    }

    override val windowWidth: Int
        get() = windowWidthPx

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        EventReporter.report("popup") {
            // Audio media is labelled "speed", and any other type, including no media, is labelled
            // "speed_w_resolution".
            put("content", if (vmPlayer.media?.getMediaType() == MediaType.AUDIO) "speed" else "speed_w_resolution")
            put("action", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ImmerseSettingLayoutBinding.inflate(inflater, container, false)
        binding.vm = floatViewModel;
        binding.vmPlayer = vmPlayer;
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserve()

        // The item id is captured once, when the view is created, so any later emission with a
        // different id closes the dialog; if no media was set at that moment, the id is null and
        // any emitted item with an id closes it.
        val curElemId = vmPlayer.media?.itemId
        vmPlayer.mediaLiveData.observe(viewLifecycleOwner) { video ->
            if (curElemId != video.itemId) {
                findNavController().navigateUp()
            }
        }
    }

}
