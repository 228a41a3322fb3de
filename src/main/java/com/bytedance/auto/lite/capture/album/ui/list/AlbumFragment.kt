/*
 * Shows the album as a seven-column grid whose last item spans a whole row, and sends item clicks
 * to the activity-scoped AlbumViewModel. The grid redraws from that view model's LiveData.
 * onCreateView binds the layout to the view model. onViewCreated then sets up the RecyclerView
 * before observing materials, mode and storage tips, so the adapter and layout manager exist
 * before the first list arrives. A private decoration resizes each single-span item to a square
 * and offsets it so the columns are evenly spaced.
 */
package com.bytedance.auto.lite.capture.album.ui.list

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.capture.album.core.data.Material
import com.bytedance.auto.lite.capture.album.ui.dialog.AlbumDialogPump
import com.bytedance.auto.lite.capture.databinding.FragmentAlbumBinding
import com.bytedance.auto.lite.capture.R

class AlbumFragment: Fragment() {
    /**
     * activityViewModels gives this fragment the same instance as the host activity and any
     * sibling fragments.
     */
    internal val vm by activityViewModels<AlbumViewModel>()
    /**
     * The adapter is built lazily on first use in initView. Each click handler runs the base
     * handler first, then passes the adapter position to the view model.
     */
    private val albumAdapter by lazy {
        object : AlbumAdapter() {
            override fun onItemRootClick(position: Int) {
                super.onItemRootClick(position)
                vm.previewMaterialByPosition(position)
            }

            override fun onItemSelectClick(position: Int) {
                super.onItemSelectClick(position)
                vm.toggleSelectItemByPosition(position)
            }

            override fun onItemUploadClick(position: Int) {
                super.onItemUploadClick(position)
                // The lambda redraws only this row when the view model invokes it, so the item
                // shows its new upload state.
                vm.uploadMaterialByPosition(position) {
                    LogUtils.d(
                        "AutoCapture",
                        "Upload item at: $position"
                    )
                    notifyItemChanged(position)
                }
            }
        }
    }

    private lateinit var binding: FragmentAlbumBinding

    //region lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAlbumBinding.inflate(inflater, container, false)
        binding.vm = vm
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initObserve()
    }
    //endregion


    //region initialize
    private fun initView() {
        binding.rv.apply {
            context?.let {
                // The column count 7 here must match the span returned below. Otherwise the last
                // item would not fill exactly one row.
                val gridLayoutManager = GridLayoutManager(it, 7)
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // With 15 items, position 14 gets all 7 spans and sits alone on its own
                        // row. Every other position takes one column.
                        return if (position == albumAdapter.itemCount - 1) {//最后一个item, 占据一行
                            7
                        } else {
                            1
                        }
                    }
                }
                layoutManager = gridLayoutManager
            }
            addItemDecoration(AverageGridItemDecoration())
            setHasFixedSize(true)
            // With no item animator, notifyItemChanged rebinds the row in place without a change
            // animation.
            itemAnimator = null
            adapter = albumAdapter
        }
    }

    private fun initObserve() {
        // The fragment's own lifecycle is observed here, not the view's, so the observer follows
        // the fragment as a whole.
        lifecycle.addObserver(vm.lifecycleObserverAlbumFragment)

        vm.materials.observe(viewLifecycleOwner, ::onListUpdate)
        vm.mode.observe(viewLifecycleOwner) { albumAdapter.applyModeChange(it) }
        vm.storageTip.observeUnSticky(viewLifecycleOwner, ::onStorageTip)
    }
    //endregion


    //region data callback
    private fun onListUpdate(list: List<Material>) {
        LogUtils.d("AutoCapture", "onListUpdate(), size: ${list.size}")
        albumAdapter.let {
            // The count is read before submitList. The commit callback runs after the diff is
            // applied, so the two counts can be compared. For example, going from 10 to 12 items
            // scrolls to position 0, while a shrink or an equal size keeps the current scroll.
            val preSize = it.itemCount
            it.submitList(list) {
                val currentSize = it.itemCount
                LogUtils.d(
                    "AutoCapture",
                    "onListUpdate(), preSize: $preSize, currentSize: $currentSize"
                )
                if (preSize < currentSize) {
                    binding.rv.scrollToPosition(0)
                }
            }
        }
    }

    private fun onStorageTip(tipCode: Int) {
        // Nothing is shown while the fragment is detached. Any code other than 201 or 202 is
        // ignored.
        activity?.let { activity ->
            when (tipCode) {
                201 ->
                    AlbumDialogPump.showInsufficientCapacityDialog(activity, R.string.str_album_insufficient_capacity_tip_80)

                202 ->
                    AlbumDialogPump.showInsufficientCapacityDialog(activity, R.string.str_album_insufficient_capacity_tip_90)
            }
        }
    }
    //endregion

    private class AverageGridItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Offsets are skipped when there are fewer than two items, when the layout is not a
            // multi-column grid, or when the item spans more than one column, such as the full-row
            // last item.
            if ((parent.adapter?.itemCount?:0) < 2) {
                return
            }
            val layoutManager = parent.layoutManager
            val (spanCount, spanSizeLookup) = when (layoutManager) {
                is GridLayoutManager -> {
                    if (layoutManager.spanCount == 1) return
                    layoutManager.spanCount to layoutManager.spanSizeLookup
                }
                else -> return
            }
            val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
            if (params.spanSize > 1) {
                return
            }

            val parentRealWidth = parent.run {
                measuredWidth - paddingStart - paddingEnd
            }
            val itemMargin = view.resources.getDimensionPixelSize(R.dimen.album_item_margin)

            // For a 700 px inner width, a 10 px margin and 7 columns, the size is (700 − 60) / 7 =
            // 91 px, using integer division.
            val itemSize = (parentRealWidth - ((spanCount - 1) * itemMargin)) / spanCount

            params.run {
                // The layout params are changed here, during offset calculation, so every
                // single-span item is forced to a square of itemSize.
                width = itemSize
                height = itemSize

                view.layoutParams = this
            }//强行改变所有item的大小

            // Each column slot is 700 / 7 = 100 px wide. Shifting by spanIndex × (itemSize +
            // margin) − spanIndex × slot places column 3 at 303 px: 303 − 300 gives a 3 px left
            // offset.
            val averageAvailWidth = parentRealWidth / spanCount

            val viewPos = parent.getChildAdapterPosition(view)
            val spanIndex = spanSizeLookup.getSpanIndex(viewPos, spanCount)

            outRect.left = ((spanIndex * (itemSize + itemMargin)) - (spanIndex * averageAvailWidth)).toInt()

            val spanGroupIndex = spanSizeLookup.getSpanGroupIndex(viewPos, spanCount)
            // Only rows after the first get a top margin, so the grid starts flush with the top.
            if (spanGroupIndex > 0) {//非第一组
                outRect.top = itemMargin
            }
        }
    }
}
