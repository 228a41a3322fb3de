/*
 * Shows a category tab list beside a two-column grid of audio items, all driven by an
 * AudioViewModel whose LiveData streams feed the observers registered in initObserve. initView
 * creates the view model and then runs, in order, the launch-URI read, view lookup, listeners,
 * observers and adapter setup, ending with a request for the tab list. A tab update selects a tab,
 * which shows a spinner and asks the view model for that tab's list. The loaded list replaces the
 * grid and marks the playing row again. mCategory, the value of the selected tab, is compared with
 * the view model's playing category wherever a row is highlighted or the play list is swapped.
 */
package com.bytedance.auto.lite.audio.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.adaption.func.finish.FinishCtrl;
import com.bytedance.auto.lite.audio.R;
import com.bytedance.auto.lite.audio.adapter.AudioListAdapter;
import com.bytedance.auto.lite.audio.vm.AudioViewModel;
import com.bytedance.auto.lite.audiobar.AudioBarActivity;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.eventbus.EventBusObserver;
import com.bytedance.auto.lite.base.ui.adapter.CommonTabAdapter;
import com.bytedance.auto.lite.base.ui.widget.TitleImageView;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.dataentity.TabTitle;
import com.bytedance.auto.lite.player.data.Audio;
import com.bytedance.auto.lite.player.data.AudioItem;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.stream.Collectors;

public class AudioListActivity
    extends AudioBarActivity {

    private TitleImageView mBack;
    private ProgressBar mPbLoading;
    private SmartRefreshLayout mSrl;
    private ConstraintLayout mGroupEmpty;
    private RecyclerView mRvNav, mRvAudioList;
    private final CommonTabAdapter mAdapterNav = new CommonTabAdapter();

    private final AudioListAdapter mAdapterAudioList = new AudioListAdapter();
    private AudioViewModel mAudioViewModel;
    /**
     * Set as soon as a tab is picked, before its list arrives, so highlight checks refer to the
     * picked tab.
     */
    private String mCategory;
    /**
     * Makes onAudioListLoaded call reloadCurrent only once per activity instance.
     */
    private boolean mIsFirstLoad = true;

    /**
     * A missing intent, URI or audio_category parameter becomes an empty string, so the view model
     * never gets a null category.
     */
    private void initArgs() {
        Intent intent = getIntent();
        String name = null;
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                name = uri.getQueryParameter("audio_category");
            }
        }
        mAudioViewModel.setSourceCategory(name == null ? "" : name);
    }

    /**
     * Adapters are attached only after initViews has found the RecyclerViews. The list adapter
     * carries an EventBus subscriber and is handed to a lifecycle-bound EventBusObserver.
     */
    private void initData() {
        mRvNav.setAdapter(mAdapterNav);
        mRvAudioList.setAdapter(mAdapterAudioList);
        getLifecycle().addObserver(new EventBusObserver(mAdapterAudioList));

        mAudioViewModel.loadNav();
    }

    private void initListener() {
        mBack.setOnClickListener(v -> finish());
        mAdapterNav.setOnItemViewClickListener(this::onNavSelect);
        mAdapterAudioList.setOnItemViewClickListener(this::onAudioItemSelect);
        // Pull-to-refresh passes mode 1 and load-more passes mode 0.
        mSrl.setOnRefreshListener(refresh -> srlLoad(1));
        mSrl.setOnLoadMoreListener(loadMore -> srlLoad(0));
    }

    private void initObserve() {
        mAudioViewModel.getLiveDataAudioNav().observe(this, this::onNavUpdate);
        mAudioViewModel.getLiveDataAudioList().observe(this, this::onAudioListLoaded);
        mAudioViewModel.getLiveDataAudioListAddition().observe(this, this::onAudioListAddition);
        mAudioViewModel.getLiveDataSelectedPosition().observe(this, this::onPlayingPositionChanged);
        mAudioViewModel.getLiveDataPrimaryListPositionAndOffset()
                       .observe(this, this::onPrimaryListRestorePositionAndOffset);
    }

    private void initViews() {
        mBack = findViewById(R.id.back_button);

        mPbLoading = findViewById(R.id.pb_loading);
        mSrl = findViewById(R.id.swip_refresh);
        mGroupEmpty = findViewById(R.id.empty_view);
        mGroupEmpty.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.message_text)).setText(
            getString(R.string.str_empty));

        mRvNav = findViewById(R.id.audio_tablayout);
        mRvNav.setLayoutManager(new LinearLayoutManager(this));
        mRvNav.setHasFixedSize(true);

        mRvAudioList = findViewById(R.id.audio_recycler);
        mRvAudioList.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRvAudioList.setLayoutManager(manager);
        // With no item animator, the frequent notifyItemChanged calls from highlight changes
        // redraw rows without change animations.
        mRvAudioList.setItemAnimator(null);

        // The GQ channel shows its own left tab and bar views; other channels show this screen's
        // back button and hide the base one.
        if (AndroidUtils.isGQChannel()) {
            View gqLeftRvLL = findViewById(R.id.gq_left_tab_view);
            View gqLeftBottomLL = findViewById(R.id.gq_left_bar_view);
            gqLeftRvLL.setVisibility(View.VISIBLE);
            gqLeftBottomLL.setVisibility(View.VISIBLE);
        } else {
            mBack.setVisibility(View.VISIBLE);
            findViewById(R.id.base_back_button).setVisibility(View.GONE);
        }
    }

    /**
     * A click on the row already marked current does nothing. If the shown tab is not the playing
     * category, the audio bar's play list is first replaced with this grid's list, so pos indexes
     * the right list when playAudio runs.
     */
    private void onAudioItemSelect(View view, int pos) {
        if (mAdapterAudioList.getCurrentPos() == pos) {
            return;
        }
        String playingCategory = mAudioViewModel.getCurrentPlayingCategory();
        if (!TextUtils.equals(mCategory, playingCategory)) {
            mAudioBarViewModel.setPlayList(mAdapterAudioList.getList());
        }

        mAudioBarViewModel.playAudio(pos);
        mAdapterAudioList.setCurrentPos(pos);
        mRvAudioList.scrollToPosition(pos);
        EventReporter.report("event_audio_action", 1, map -> map.put("select", "audio_list_page"));

    }

    /**
     * Whether the extra items are appended is read from the view model's last load mode.
     */
    private void onAudioListAddition(List<Audio> audioList) {
        boolean append = mAudioViewModel.isLastLoadModeAppend();
        mAudioBarViewModel.addPlayList(append, audioList);
    }

    /**
     * The playing category and item are read before the grid is replaced. For example, if the
     * shown tab is also playing and playingAudio.position is 3, row 3 is highlighted. If another
     * category is playing or there is no item, Integer.MIN_VALUE marks no row.
     */
    private void onAudioListLoaded(List<Audio> audioList) {
        mPbLoading.setVisibility(View.GONE);
        mSrl.setVisibility(View.VISIBLE);
        mSrl.finishRefresh();
        mSrl.finishLoadMore(true);
        String playingCategory = mAudioViewModel.getCurrentPlayingCategory();
        AudioItem playingAudio = getAudioItem();
        mAdapterAudioList.updateData(audioList);
        if (mIsFirstLoad) {
            mAudioViewModel.reloadCurrent();
            mIsFirstLoad = false;
        }

        mAdapterAudioList.setCurrentPos(
            TextUtils.equals(mCategory, playingCategory) && (playingAudio != null)
                ? playingAudio.position
                : Integer.MIN_VALUE);
        mGroupEmpty.setVisibility(mAdapterAudioList.getList().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Records the adapter position and top pixel offset of the grid's first laid-out child, or 0
     * and 0 if it has none, and passes them to the view model with the new tab index. The refresh
     * layout stays hidden behind the spinner until onAudioListLoaded shows it again.
     */
    private void onNavSelect(View view, int pos) {
        RecyclerView.LayoutManager layoutManager = mRvAudioList.getLayoutManager();
        View firstChild;
        int firstPosition = 0;
        int firstPositionOffset = 0;

        if ((layoutManager != null) && ((firstChild = layoutManager.getChildAt(0)) != null)) {
            firstPosition = layoutManager.getPosition(firstChild);
            firstPositionOffset = firstChild.getTop();
        }
        List<TabTitle> listNav = mAudioViewModel.getLiveDataAudioNav().getValue();
        // The category is read from the LiveData, where pos must be a valid index; with no value
        // yet it becomes empty.
        mCategory = listNav != null ? listNav.get(pos).value : "";
        mSrl.setVisibility(View.GONE);
        mPbLoading.setVisibility(View.VISIBLE);
        mAudioViewModel.updateListByPosition(pos, firstPosition, firstPositionOffset);
        mAdapterNav.setCurrentPos(pos);

    }

    /**
     * The titles come from titleName, and mCategory is first taken at the view model's current
     * index. The tab actually selected is the source index, which onNavSelect uses to overwrite
     * mCategory. A null list still triggers the selection.
     */
    private void onNavUpdate(List<TabTitle> navList) {
        if (navList != null) {
            mAdapterNav.setList(
                navList.stream().map(tabTitle -> tabTitle.titleName).collect(Collectors.toList()));
            mCategory = navList.get(mAudioViewModel.getCurrentIndex()).value;
        }
        onNavSelect(null, mAudioViewModel.getSourceIndex());
    }

    /**
     * pair.first is the playing position and pair.second says whether to scroll. If the shown tab
     * is not playing, the highlight is cleared instead. The scroll is skipped outside 0 to
     * itemCount-1.
     */
    private void onPlayingPositionChanged(Pair<Integer, Boolean> pair) {
        if (pair == null) {
            return;
        }
        String playingCategory = mAudioViewModel.getCurrentPlayingCategory();

        if (!TextUtils.equals(mCategory, playingCategory)) {
            mAdapterAudioList.setCurrentPos(Integer.MIN_VALUE);
            return;
        }

        int playingPosition = pair.first;
        boolean scroll = pair.second;
        mAdapterAudioList.setCurrentPos(playingPosition);
        if (scroll && playingPosition >= 0 && playingPosition < mAdapterAudioList.getItemCount()) {
            mRvAudioList.scrollToPosition(playingPosition);
        }

    }

    /**
     * A position equal to the item count passes the bound check. GridLayoutManager extends
     * LinearLayoutManager, so for the grid set in initViews both checks match and the same scroll
     * is requested twice.
     */
    private void onPrimaryListRestorePositionAndOffset(Pair<Integer, Integer> pair) {
        if (pair == null) {
            return;
        }

        int position = pair.first;
        int offset = pair.second;
        if (position < 0 || position > mAdapterAudioList.getItemCount()) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = mRvAudioList.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        }
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        }
    }

    /**
     * The mode is stored for the current tab index before loadAudioList runs.
     */
    private void srlLoad(int mode) {
        mAudioViewModel.setLoadModeOfIndex(mAudioViewModel.getCurrentIndex(), mode);
        mAudioViewModel.loadAudioList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_list;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        // The view model must exist before the init steps, all of which use it.
        mAudioViewModel = new ViewModelProvider(this).get(AudioViewModel.class);

        initArgs();
        initViews();
        initListener();
        initObserve();
        initData();
        hideMenu();
    }

    /**
     * Hands the service's play list and current item to the view model before localAudioService
     * runs.
     */
    @Override
    protected void onConnected() {
        mAudioViewModel.setSourceAudioList(getPlayListInAudioService());
        mAudioViewModel.setAudioItem(getAudioItem());
        mAudioViewModel.localAudioService();
        notifyPlayStatus();
    }

    @Override
    protected void onCurrentChanged(AudioItem audio) {
        mAudioViewModel.setAudioItem(audio);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FinishCtrl.INSTANCE.registerFinishCtrl("com.bytedance.byteautoservice.action.audio_close", this);
    }
}
