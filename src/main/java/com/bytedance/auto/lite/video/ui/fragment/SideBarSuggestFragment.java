/*
 * Shows a side-bar list of suggested videos driven by a VideoViewModel shared at activity scope.
 * Views and listeners are built in onCreateView, and the LiveData observers attach later in
 * onActivityCreated. Load results fill the adapter and close the refresh layout's load-more state,
 * and the first non-empty batch also starts playback. Clicks and load-more requests go back to the
 * view model, whose index and scroll signals move the highlighted item and the list.
 */
package com.bytedance.auto.lite.video.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.eventbus.EventBusObserver;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.player.data.Video;
import com.bytedance.auto.lite.video.R;
import com.bytedance.auto.lite.video.ui.adapter.VideoAdapter;
import com.bytedance.auto.lite.video.ui.mvvm.VideoViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class SideBarSuggestFragment extends Fragment {
    private static final String TAG = SideBarSuggestFragment.class.getSimpleName();

    private TextView mTvSuggestListTitle;
    private View mTvLine;
    private RecyclerView mRvSuggest;
    private SmartRefreshLayout mSrl;
    private VideoAdapter mAdapterSuggest;
    private LinearLayoutManager mLayoutMgrSuggest;

    private VideoViewModel mVideoViewModel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observers bind to getViewLifecycleOwner, which is only available after onCreateView has
        // returned.
        initObserve();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_side_bar_suggest, container, false);
        // initView must run first because initListener reads mSrl and mAdapterSuggest, which stay
        // null until initView assigns them.
        initView(view);
        initListener();
        return view;
    }

    private void initObserve() {
        mVideoViewModel = new ViewModelProvider(requireActivity()).get(VideoViewModel.class);

        mVideoViewModel.getCurrentVideoModeLiveData().observe(getViewLifecycleOwner(), this::onVideoModeUpdate);
        mVideoViewModel.getSuggestListTitleLiveData().observe(getViewLifecycleOwner(), this::onSuggestListTitleUpdate);
        mVideoViewModel.getSuggestLoadResultLiveData().observe(getViewLifecycleOwner(), this::onSuggestDataUpdate);
        mVideoViewModel.getCurrentVideoIndexLiveData().observe(getViewLifecycleOwner(), this::onPlayIndexInListUpdate);
        mVideoViewModel.getCurrentVideoScrollToTopLiveData().observe(getViewLifecycleOwner(), this::onCurrentVideoScrollToTop);
    }


    private void initView(View view) {
        mTvSuggestListTitle = view.findViewById(R.id.tv_list_title);
        mTvLine = view.findViewById(R.id.tv_line);
        mSrl = view.findViewById(R.id.srl);
        mRvSuggest = view.findViewById(R.id.rv_suggest);
        mLayoutMgrSuggest = new LinearLayoutManager(getContext());
        mAdapterSuggest = new VideoAdapter(getContext());
        getLifecycle().addObserver(new EventBusObserver(mAdapterSuggest));
        mRvSuggest.setLayoutManager(mLayoutMgrSuggest);
        mRvSuggest.setAdapter(mAdapterSuggest);
        mRvSuggest.setHasFixedSize(true);
        // Passing null disables item animations, so changes to the current position redraw without
        // animated transitions.
        mRvSuggest.setItemAnimator(null);
    }

    private void initListener() {
        mSrl.setOnLoadMoreListener(refreshLayout -> loadMoreContent());
        mAdapterSuggest.setOnItemViewClickListener((view, pos) -> onItemClickSuggest(view, pos));
    }

    private void loadMoreContent() {
        mVideoViewModel.loadMoreDataForSuggestList();
    }

    private void onItemClickSuggest(View view, int pos) {
        // A click on the item already marked current is ignored, so no restart request is made and
        // no click event is reported.
        if (mAdapterSuggest.getCurrentPos() == pos) {
            return;
        }
        startPlayVideo(pos);
        EventReporter.report("event_video_play_suggest_list_item_click", 1, param -> param.put("position", pos));
    }

    private void startPlayVideo(int position) {
        mVideoViewModel.requestStartPlayVideoAtPosition(position, false);
    }

    /**
     * The group id is not used; the list scrolls so the adapter's current position sits at the
     * very top, with offset 0.
     */
    private void onCurrentVideoScrollToTop(Long groupId) {
        int position = mAdapterSuggest.getCurrentPos();
        mLayoutMgrSuggest.scrollToPositionWithOffset(position, 0);

    }

    private void onPlayIndexInListUpdate(int index) {
        // Indexes outside the loaded list, such as -1 or a value past the last item, leave the
        // current position unchanged.
        if (index >= 0 && index < mAdapterSuggest.getItemCount()) {
            mAdapterSuggest.setCurrentPos(index);
        }
    }


    private void onSuggestDataUpdate(List<Video> videos) {
        LogUtils.i(TAG, "onSuggestDataUpdate" + videos);
        // A null list marks a failed load and an empty list marks the end of data; in both cases
        // only the load-more state is closed and the adapter is left alone.
        if (videos == null) {
            mSrl.finishLoadMore(false);
        } else if (videos.isEmpty()) {
            mSrl.finishLoadMoreWithNoMoreData();
        } else {
            mSrl.finishLoadMore(true);
            // This is checked before setData so that only the batch arriving while the adapter is
            // still empty triggers autoplay.
            boolean firstLoad = mAdapterSuggest.getContentList().isEmpty();
            mAdapterSuggest.setData(videos);
            if (firstLoad) {
                int index = mVideoViewModel.getFirstPlayIndex();
                // Playback falls back to the first item when the preferred index is out of range;
                // for example, a first-play index of 5 with 3 loaded items starts position 0.
                if (index >= 0 && index < mAdapterSuggest.getItemCount()) {
                    startPlayVideo(index);
                } else {
                    startPlayVideo(0);
                }
            }
        }
    }

    private void onSuggestListTitleUpdate(String suggestTitle) {
        mTvSuggestListTitle.setText(suggestTitle);
    }

    private void onVideoModeUpdate(int mode) {
        // Mode 10 keeps the text set by the title LiveData, while 20 and 30 overwrite it with
        // guess_like. Any other mode hides the title and the divider, and only this branch touches
        // the divider.
        switch (mode) {
            case 10:
                mTvSuggestListTitle.setVisibility(View.VISIBLE);
                break;
            case 20:
            case 30:
                mTvSuggestListTitle.setVisibility(View.VISIBLE);
                mTvSuggestListTitle.setText(R.string.guess_like);
                break;
            default:
                mTvSuggestListTitle.setVisibility(View.GONE);
                mTvLine.setVisibility(View.GONE);
                break;
        }
    }
}
