/*
 * Gives car screens a shared fragment skeleton: a subclass layout, a status view whose error
 * screen can retry or go back, an embedded video list fragment, and an automatic first load. In
 * onCreate it reads the arguments and registers for network changes. It unregisters in
 * onDestroyView. onViewCreated looks up views through getCachedView, wires the header and status
 * view, adds the list fragment, and then calls loadData(false). Subclasses provide the layout, the
 * fragment tag, the list fragment and the loading logic. They can set shouldReload so that a
 * returning network triggers loadData(true).
 */
package com.ss.android.ugc.aweme.carplay.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.dmt.ui.widget.ButtonStyle
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.google.android.material.appbar.AppBarLayout
import com.hannesdorfmann.mosby.mvp.MvpFragment
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.carplay.common.widget.BackView
import com.ss.android.ugc.aweme.carplay.detail.DetailAwemeListFragment
import com.ss.android.ugc.aweme.carplay.utils.CarErrorView
import com.ss.android.ugc.aweme.carplay.utils.StatusConfig
import com.ss.android.ugc.aweme.net.cronet.monitor.NetworkMonitor
import com.ss.android.ugc.aweme.net.cronet.monitor.NetworkStateListener
import java.util.HashMap

abstract class BaseCarPlayFragment<V : MvpView, P : MvpPresenter<V>> : MvpFragment<V, P>(), NetworkStateListener {

    protected lateinit var mDetailHeader: View
    protected lateinit var mStatusView: DmtStatusView
    /**
     * Created on first access, which onViewCreated makes on the main thread. There is no
     * synchronization, and createDetailFragment runs once per fragment instance.
     */
    protected val mDetailAwemeListFragment: DetailAwemeListFragment by lazy(LazyThreadSafetyMode.NONE) {createDetailFragment()}

    /**
     * 标记网络正常恢复之后，是否自动调用loadData
     */
    protected var shouldReload: Boolean = false
    /**
     * A missing id is stored as null, but a null entry is treated as not cached, so that id is
     * looked up again on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private val containerId = R.id.fl_content_container

    abstract fun loadData(isFromRetry: Boolean)
    abstract fun createDetailFragment(): DetailAwemeListFragment
    abstract fun getLayoutId(): Int
    abstract fun getFragmentTag(): String

    open fun onArgumentsParsed(bundle: Bundle?) {}

    override fun onNetworkStateChanged(networkState: NetworkMonitor.NetworkState?) {
        // Reloads only when the subclass asked for it, the network is back, and the fragment is
        // visible to the user.
        if (shouldReload && networkState == NetworkMonitor.NetworkState.NetworkAvailable && userVisibleHint) {
            loadData(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so fields parsed from the arguments are ready when
        // onViewCreated calls loadData.
        onArgumentsParsed(arguments)
        NetworkMonitor.addListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(getLayoutId(), container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        NetworkMonitor.removeListener(this)
        // Cached views belong to the destroyed hierarchy, so they must not survive into a new
        // view.
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! and the cast require the subclass layout to contain both the header view and a
        // DmtStatusView with these ids.
        mDetailHeader = getCachedView(R.id.discovery_header_view)!!
        mStatusView = getCachedView(R.id.status_view) as DmtStatusView
        mDetailHeader = getCachedView(R.id.discovery_header_view)!!

        val builder = DmtStatusView.Builder.createDefaultBuilder(context)
        val context = requireContext()
        val backListener = View.OnClickListener { activity?.onBackPressed() }
        // The error screen's retry button reloads as a retry.
        val reloadListener = View.OnClickListener { loadData(true) }
        val errorView = CarErrorView(context)
        errorView.setStatus(StatusConfig.ConfigBuilder(context)
                        .setTitle(R.string.uikit_network_error)
                        .setDescription(R.string.uikit_check_and_retry)
                        .setButton(ButtonStyle.BORDER, R.string.uikit_retry, reloadListener)
                        .setBackListener(backListener)
                        .build()
                )
        mStatusView.setBuilder(builder.setErrorView(errorView))
        (getCachedView(R.id.back_view) as BackView?)?.setOnClickListener { activity?.onBackPressed() }
        // The list fragment is placed under the subclass tag. commit() is asynchronous, so the
        // fragment is attached later.
        childFragmentManager.beginTransaction().replace(containerId, mDetailAwemeListFragment, getFragmentTag()).commit()
        mDetailAwemeListFragment.userVisibleHint = true
        if (CarModelDetector.isVerticalScreen()) {
            (getCachedView(R.id.discovery_appbar_layout) as AppBarLayout?)?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
                val range = appBarLayout.totalScrollRange
                // The offset runs from 0 down to -range, so the header fades from 1 to 0. For
                // example, with range 200 and offset -50, alpha is 150 / 200 = 0.75.
                mDetailHeader.alpha = (1F * range.toFloat() + i) / range
            })
        }
        // The first load runs only after the views and the list fragment are set up.
        loadData(false)
    }

    /**
     * Returns null if the fragment has no view yet or the id is not in the layout. Otherwise the
     * first lookup is cached.
     */
    open fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            val root = this.view ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    open fun clearViewCache() {
        // A null cache means nothing was ever looked up, so there is nothing to clear.
        viewCache?.clear()
    }
}
