/*
 * Shows the category page, which is a RecyclerView whose items come from CategoryAdapter and are
 * laid out by a 12-span GridLayoutManager. The grid scrolls vertically when mPortrait is true and
 * horizontally otherwise. onCreateView inflates the binding, and onViewCreated then runs initView
 * and observe. observe ties HomeViewModel's load status to the loading, error and list views, its
 * categoryList to the adapter, and its rollback event to a jump back to the start of the list. The
 * adapter and layout manager are lazy and outlive the view, so onDestroyView detaches them before
 * it drops the binding.
 */
package com.bytedance.auto.lite20.main.category.prime

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.voiceorders.VoiceTriggerManager
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.common.ItemDecorationHorizontalScroll
import com.bytedance.auto.lite20.main.databinding.HomeFragmentCategoryBinding
import com.bytedance.auto.lite20.main.home.HomeDataRepo
import com.bytedance.auto.lite20.main.home.HomeViewModel
import com.bytedance.auto.lite20.navigation.findRootNavController
import com.bytedance.auto.lite20.navigation.navGraphViewModels
import com.bytedance.cube.launch.applog.EventReporter
import kotlinx.coroutines.launch

/**
 * 分类页
 */
class CategoryFragment :
    BaseFragment() {
    companion object {
        private const val TAG = "CategoryFragment"
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so the binding getter throws if it is
     * used outside that window.
     */
    private var _binding: HomeFragmentCategoryBinding? = null

    private val binding: HomeFragmentCategoryBinding
        get() {
            return _binding!!
        }

    override fun getLifeEventTag(): String = "CategoryFragment"

    /**
     * The view model is resolved through the root nav controller with the navigation_home_flow
     * graph id.
     */
    private val vmHome: HomeViewModel by navGraphViewModels({ findRootNavController() }, R.id.navigation_home_flow)

    /**
     * 卡片列表的 适配器
     */
    private val cardAdapter: CategoryAdapter by lazy {
        // Created once per fragment instance, so the same adapter and its click handler are reused
        // when the view is recreated.
        CategoryAdapter(vmHome)
    }
    private val cardLayoutManager: GridLayoutManager by lazy {
        // Created once per fragment instance, so the orientation chosen from mPortrait on first
        // access stays fixed for this fragment.
        val gridLayoutManager =
            GridLayoutManager(
                context,
                12,
                if (mPortrait) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL,
                false
            )
        // Reading the adapter's lookup here also creates the adapter if it does not exist yet.
        gridLayoutManager.spanSizeLookup = cardAdapter.gridSpanSizeLookup
        gridLayoutManager
    }
    private val itemDecorationPx: Int by lazy {
        // requireContext throws unless the fragment is attached when this is first read.
        requireContext().resources.getDimensionPixelSize(R.dimen.home_recommend_item_divider)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reported once per fragment instance, not on each view recreation or restart.
        EventReporter.report("enter_page") {
            it.put("page_name", "Catalog")
            it.put("enter_from_page", "Main")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HomeFragmentCategoryBinding.inflate(inflater, container, false)
        // LiveData bound in the layout then follows the view's lifecycle instead of the
        // fragment's.
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    /**
     * Set in onStart and read in onStop; for example, a start at 10000 ms and a stop at 25000 ms
     * report a duration of 15000 ms.
     */
    private var pageEnterTime = 0L

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy layout manager outlives this view, and RecyclerView refuses a layout manager
        // that is still attached to another RecyclerView, so it is detached before the next view
        // reuses it.
        binding.rvHomeCategory.layoutManager = null
        binding.rvHomeCategory.adapter = null
        _binding = null
    }

    private fun initView() {
        binding.lsvHomeCategoryRoot.onErrorRetryListener = {
            lifecycleScope.launch {
                HomeDataRepo.fetchData()
            }
        }

        binding.rvHomeCategory.setHasFixedSize(true)
        // Each call adds the decoration to a newly inflated RecyclerView, so decorations do not
        // pile up across view recreations.
        binding.rvHomeCategory.addItemDecoration(
            ItemDecorationHorizontalScroll(
                itemDecorationPx
            )
        )
        binding.rvHomeCategory.layoutManager = cardLayoutManager
        binding.rvHomeCategory.adapter = cardAdapter
    }

    private fun observe() {
        vmHome.loadStatusCategory.observe(viewLifecycleOwner, Observer {
            // Status 0 shows loading, status 3 shows the error view, and any other value shows the
            // list; INVISIBLE keeps the list's space in the layout.
            when (it) {
                0 -> {
                    binding.lsvHomeCategoryRoot.showLoading()
                    binding.rvHomeCategory.visibility = View.INVISIBLE
                }
                3 -> {
                    binding.lsvHomeCategoryRoot.showError()
                    binding.rvHomeCategory.visibility = View.INVISIBLE
                }
                else -> {
                    binding.lsvHomeCategoryRoot.hide()
                    binding.rvHomeCategory.visibility = View.VISIBLE
                }
            }
        })
        val cardAdapter = this.cardAdapter
        vmHome.categoryList.observe(viewLifecycleOwner, Observer {
            // Each new list is diffed by schema against the current one (see the adapter's
            // DiffUtil callback).
            cardAdapter.submitList(it)
        })

        vmHome.eventCategoryListRollback.observeUnSticky(
            viewLifecycleOwner
        ) {
            // 停止列表滚动
            binding.rvHomeCategory.stopScroll()
            // 回到列表顶部
            cardLayoutManager.scrollToPositionWithOffset(0, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on resume and removed on pause, so the voice order only reaches showRecommend
        // while this page is in the foreground.
        VoiceTriggerManager.putOrders("OPEN_HOMEPAGE") {
            vmHome.showRecommend()
        }
    }

    override fun onPause() {
        super.onPause()
        VoiceTriggerManager.resetOrdersMap("OPEN_HOMEPAGE")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        observe()
    }

    override fun onStart() {
        super.onStart()
        // elapsedRealtime is monotonic, so wall-clock changes do not distort the reported stay
        // duration.
        pageEnterTime = SystemClock.elapsedRealtime()
    }

    override fun onStop() {
        super.onStop()
        EventReporter.report("stay_page") {
            it.put("page_name", "Catalog")
            it.put("duration", SystemClock.elapsedRealtime() - pageEnterTime)
        }
    }
}
