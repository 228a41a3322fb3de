/*
 * Shows a three-column grid of videos for one music, challenge or sticker id and opens the detail
 * page for a tapped video. newInstance packs the id, label, source and list type into arguments,
 * and onCreate reads them back. createPresenter picks the data model for the list type. Loading
 * runs from tryLoadData to loadAwemeList to the presenter, which calls back into the showRefresh
 * and showLoadMore methods to update the adapter and the status view. firstLoadPending allows one
 * first refresh per view. On a click, the model's items, cursor and has-more flag are stored in
 * CarPlayManager before the detail route is opened.
 */
package com.ss.android.ugc.aweme.carplay.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.UIUtils
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.callback.AwemeItemClickListener
import com.ss.android.ugc.aweme.carplay.challenge.presenter.ChallengePresenter
import com.ss.android.ugc.aweme.carplay.CarPlayManager
import com.ss.android.ugc.aweme.carplay.common.base.BaseCarPlayFragment2
import com.ss.android.ugc.aweme.carplay.detail2.AwemeDetailAdapter
import com.ss.android.ugc.aweme.carplay.list.CarPlayListPresenter
import com.ss.android.ugc.aweme.carplay.list.CarPlayListView
import com.ss.android.ugc.aweme.carplay.detail.model.AwemeListRequest
import com.ss.android.ugc.aweme.carplay.detail.model.AwemeListResultFactory
import com.ss.android.ugc.aweme.carplay.music.mvp.MusicDetailModel
import com.ss.android.ugc.aweme.carplay.sticker.paging.StickerAwemeDataSource
import com.ss.android.ugc.aweme.carplay.utils.ClickDebouncer
import com.ss.android.ugc.aweme.common.adapter.FeedAdapter
import com.ss.android.ugc.aweme.common.widget.LoadingStatusView
import com.ss.android.ugc.aweme.feed.AwemeManager
import com.ss.android.ugc.aweme.feed.listener.LoadMoreController
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.lifecycle.RouteUrlBuilder
import com.ss.android.ugc.aweme.lifecycle.RouterFacade
import com.ss.android.ugc.aweme.profile.ProfileHelper
import com.ss.android.ugc.aweme.profile.ui.WrapGridLayoutManager
import com.ss.android.ugc.aweme.profile.widget.SpaceItemDecoration
import com.ss.android.ugc.aweme.utils.RecyclerViewHelper
import com.ss.android.ugc.aweme.views.FpsRecyclerView
import java.math.BigDecimal

class DetailAwemeListFragment : BaseCarPlayFragment2(), CarPlayListView, FeedAdapter.AdapterCallback,
    AwemeItemClickListener, LoadMoreController {

  /**
   * Types 0 and 1 use the music model, 2 and 3 the challenge model, and 6 the sticker source; any
   * other type leaves the presenter without a model set here.
   */
  override fun createPresenter(): MvpPresenter<*> {
    val presenter = CarPlayListPresenter()
    when (awemeListType) {
      0, 1 -> presenter.setModel(MusicDetailModel())
      2, 3 -> presenter.setModel(ChallengePresenter())
      6 -> presenter.setModel(StickerAwemeDataSource())
    }
    return presenter
  }

  companion object {
    /**
     * The argument keys written here must match the keys that onCreate reads.
     */
    fun newInstance(awemeListType: Int,
                    eventLabel: String, id: String,
                    awemeFrom: String?): DetailAwemeListFragment {
      val fragment = DetailAwemeListFragment()
      val bundle = Bundle()
      bundle.putString("detail_id", id)
      bundle.putString("event_label", eventLabel)
      bundle.putString("detail_aweme_from", awemeFrom)
      bundle.putInt("detail_aweme_list_type", awemeListType)
      fragment.arguments = bundle
      return fragment
    }

    /**
     * Returns true when BigDecimal can parse the whole string, as with "12345" or "1.5e3", and
     * false for "abc", because the parse throws.
     */
    private fun isNumeric(arg: String): Boolean {
      return try {
        BigDecimal(arg).toString()
        true
      } catch (e: Exception) {
        false
      }
    }
  }

  private lateinit var mStatusView: LoadingStatusView
  private lateinit var mRecyclerView: RecyclerView
  private lateinit var mAdapter: AwemeDetailAdapter
  /**
   * Reported through hasMore; it becomes false once the presenter signals that no further page
   * exists.
   */
  private var loadMoreEnabled: Boolean = true
  /**
   * Stays true until loadAwemeList sends the first refresh; onDestroyView sets it back to true.
   */
  private var firstLoadPending = true
  /**
   * Sent in the requests for types 0 to 3; sticker requests always send false.
   */
  private var isChallengeNonNumeric = false
  private var detailId = ""
  private var isLoading: Boolean = false
  private var eventLabel: String = ""
  private var awemeFrom: String? = ""
  private var awemeListType = 0
  /**
   * Column count for the grid layout manager.
   */
  private var SPAN_COUNT = 3

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val args = arguments
    if (args != null) {
      detailId = args.getString("detail_id", "")
      awemeFrom = args.getString("detail_aweme_from", "")
      awemeListType = args.getInt("detail_aweme_list_type", 0)
      eventLabel = args.getString("event_label", "")
    }
    // For example, label "challenge" with id "abc" gives true, id "123" gives false, and any other
    // label gives false.
    isChallengeNonNumeric = TextUtils.equals("challenge",
        eventLabel) && !isNumeric(detailId)

  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.carplay_fragment_detail_aweme_list, container, false)
  }

  override fun onDestroy() {
    super.onDestroy()
    // The presenter must be a CarPlayListPresenter or this cast throws; the model's current items
    // are passed to AwemeManager to clear their cache.
    AwemeManager.getInstance().lifeCycleClearCache((presenter as CarPlayListPresenter).getModel().getItems())
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The next view starts with an empty adapter, so it loads the list again.
    firstLoadPending = true
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mStatusView = view.findViewById<LoadingStatusView>(R.id.status_view)!!
    mRecyclerView = view.findViewById<FpsRecyclerView>(R.id.recycler_view)!!
    mStatusView.setBuilder(LoadingStatusView.Builder(context).apply {
      setTextColor(ContextCompat.getColor(requireContext(),
          R.color.setting_item_right_tx_color))
      setEmptyText(R.string.empty_works)
      setLoadingText(R.string.load_status_loading)
      // The retry button calls loadAwemeList directly, so it skips the network check in
      // tryLoadData.
      setErrorView(R.string.load_status_error, RetryClickListener(this@DetailAwemeListFragment))
    })

    mRecyclerView.setLayoutManager(
        WrapGridLayoutManager(context, SPAN_COUNT, RecyclerView.VERTICAL, false))
    mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    mRecyclerView.addItemDecoration(
        SpaceItemDecoration(UIUtils.dip2Px(context, 6F).toInt()))
    mRecyclerView.setHasFixedSize(true)
    mRecyclerView.isNestedScrollingEnabled = true
    RecyclerViewHelper.attachListeners(mRecyclerView, this)
    mAdapter = AwemeDetailAdapter(eventLabel).apply {
      setLoadingTextColor(ContextCompat.getColor(requireContext(),
          R.color.aweme_list_loading_text_color))
      // The adapter asks for further pages through this callback until setLoading(false) removes
      // it.
      setLoadMoreCallback(this@DetailAwemeListFragment)
      setLabel("detail_list")
      clickListener = this@DetailAwemeListFragment
    }
    mRecyclerView.adapter = mAdapter
    if (mRecyclerView is FpsRecyclerView) {
      (mRecyclerView as FpsRecyclerView).setLabel("detail_list")
    }

    // loadAwemeList returns early while the view is not ready, so this call is the first point at
    // which the first load can go out.
    tryLoadData()
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    // This hint can arrive before the view exists; then loadAwemeList returns without clearing
    // firstLoadPending, and the load happens later in onViewCreated.
    tryLoadData()
  }

  /**
   * When offline, it shows a toast if an activity is attached and loads nothing. Both branches
   * require firstLoadPending, so it sends at most one first refresh per view.
   */
  fun tryLoadData() {
    if (!NetworkUtils.isNetworkAvailable(activity)) {
      if (getActivity() == null) {
        return
      }
      UIUtils.displayToast(activity, R.string.network_unavailable)
      return
    }
    if (!isLoading && firstLoadPending) {
      loadAwemeList()
    } else if (userVisibleHint && firstLoadPending) {
      loadAwemeList()
    }
  }

  private fun loadAwemeList() {
    if (!isViewReady) return
    // Cleared only after the view check, so an early call leaves the first load pending.
    firstLoadPending = false
    // All branches build the same request except that the sticker type always sends false for the
    // challenge flag; any other type sends no request.
    when (awemeListType) {
      0, 1 -> (presenter as CarPlayListPresenter).refresh(
          AwemeListRequest(detailId,
              awemeListType, isChallengeNonNumeric))
      2, 3 -> (presenter as CarPlayListPresenter).refresh(
          AwemeListRequest(detailId,
              awemeListType, isChallengeNonNumeric))
      6 -> (presenter as CarPlayListPresenter).refresh(
          AwemeListRequest(detailId,
              awemeListType, false))
    }
  }

  private fun isChallengeType(): Boolean {
    return (awemeListType == 3) || (awemeListType == 2)
  }

  override fun onItemClick(v: View?, aweme: Aweme?, eventType: String?) {
    // A tap that ClickDebouncer judges too soon, with a 1200 ms window, is dropped.
    if (ClickDebouncer.isFastClick(v, 1200L)) {
      return
    }
    if (!NetworkUtils.isNetworkAvailable(context)) {
      UIUtils.displayToast(context, R.string.network_unavailable)
      return
    }
    if (aweme == null || getActivity() == null) {
      return
    }

    if (activity!!.isFinishing) {
      Logger.i("AudioManagerHelper", "DetailAwemeListFragment isFinishing click block")
      return
    }

    Logger.i("AudioManagerHelper", "DetailAwemeListFragment click")

    // For a list type outside 0 to 3 and 6, both stay empty and the route carries empty values for
    // them.
    var detailFrom = ""
    var keyId = ""

    if (isChallengeType()) {
      detailFrom = "from_challenge"
      keyId = "challenge_id"
    } else if (awemeListType == 1 || awemeListType == 0) {
      detailFrom = "from_music"
      keyId = "music_id"
    } else if (awemeListType == 6) {
      detailFrom = "from_sticker"
      keyId = "sticker_id"
    }
    ProfileHelper.register(this)

    val model = (presenter as CarPlayListPresenter).getModel()
    // The has-more flag is passed as 1 or 0, together with the model's items and cursor.
    CarPlayManager.Holder.INSTANCE.resultFactory = AwemeListResultFactory.create(model.getItems(), model.getCursor(),
        if (model.hasMore()) 1 else 0)

    val url = RouteUrlBuilder.of("aweme://aweme/detail/${aweme.aid}")
        .addStringParam("refer", eventType)
        .addStringParam("video_from", detailFrom)
        .addStringParam("video_challenge_profile_from", if (isChallengeType()) awemeFrom else "")
        .addIntParam("video_type", awemeListType)
        .addIntParam("profile_enterprise_type", aweme.enterpriseType)
        .addStringParam(keyId, detailId)
        .build()

    RouterFacade.open(activity, url)
    // The tapped video is cached in AwemeManager after the route is opened.
    AwemeManager.getInstance().cacheAweme(aweme)
  }

  override fun hasMore(): Boolean {
    return loadMoreEnabled
  }

  override fun loadMore() {
    loadMoreAwemeList()
  }

  /**
   * false detaches the load-more callback and shows the end footer; true only sets the flag and
   * leaves the callback as it was.
   */
  override fun setLoading(enable: Boolean) {
    loadMoreEnabled = enable
    if (!enable) {
      mAdapter.setLoadMoreCallback(null as FeedAdapter.AdapterCallback?)
      mAdapter.showLoadMoreEnd()
    }
  }


  /**
   * Mirrors loadAwemeList but asks the presenter for the next page, with the same per-type
   * requests; unlike loadAwemeList, it does not check isViewReady.
   */
  fun loadMoreAwemeList() {
    when (awemeListType) {
      0, 1 -> (presenter as CarPlayListPresenter).loadMore(
          AwemeListRequest(detailId,
              awemeListType, isChallengeNonNumeric))
      2, 3 -> (presenter as CarPlayListPresenter).loadMore(
          AwemeListRequest(detailId,
              awemeListType, isChallengeNonNumeric))
      6 -> (presenter as CarPlayListPresenter).loadMore(
          AwemeListRequest(detailId, awemeListType, false))
    }
  }


  override fun showRefreshLoading() {
    mStatusView.visibility = View.VISIBLE
    mStatusView.showLoading()
  }

  override fun showRefreshEmpty() {
    mStatusView.visibility = View.VISIBLE
    mStatusView.showEmpty()
  }

  override fun showRefreshError(e: Exception) {
    mStatusView.visibility = View.VISIBLE
    mStatusView.showError()
  }

  /**
   * A refresh replaces the adapter data and hides the status view; hasMore then decides whether
   * paging continues.
   */
  override fun showRefreshList(list: List<Aweme>, hasMore: Boolean) {
    mAdapter.resetLoadMoreState()
    mAdapter.setData(list)
    mStatusView.hideCurrent()
    mStatusView.visibility = View.GONE
    this.setLoading(hasMore)
  }

  override fun showLoadMoreLoading() {
    mAdapter.showLoadMoreLoading()
  }

  override fun showLoadMoreEmpty() {
    // An empty page ends paging in the same way as hasMore being false.
    this.setLoading(false)
  }

  override fun showLoadMoreList(list: List<Aweme>, hasMore: Boolean) {
    // A new page is appended to the existing items instead of replacing them.
    mAdapter.addData(list)
    mAdapter.resetLoadMoreState()
    this.setLoading(hasMore)
  }

  override fun showLoadMoreError(e: Exception) {
    // Only the footer shows the error; loadMoreEnabled keeps its value.
    mAdapter.showLoadMoreError()
  }

  // Retries loading the list from the error view.
  private class RetryClickListener(private val fragment: DetailAwemeListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
      fragment.loadAwemeList()
    }
  }
}
