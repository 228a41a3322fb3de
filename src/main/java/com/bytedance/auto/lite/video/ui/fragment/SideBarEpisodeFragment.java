/*
 * A side bar with a horizontal episode strip, plus a button that opens the expanded episode panel
 * through the VideoViewModel shared with the activity. The episode count sets both a total label
 * and the strip's labels. The current index highlights and scrolls the strip, and tapping an item
 * selects that episode. An index that arrives before a large enough count is dropped, because it
 * is checked against the adapter's current item count.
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

import com.bytedance.auto.lite.base.eventbus.EventBusObserver;
import com.bytedance.auto.lite.video.R;
import com.bytedance.auto.lite.video.ui.adapter.PopEpisodesAdapter;
import com.bytedance.auto.lite.video.ui.mvvm.VideoViewModel;

import java.util.ArrayList;
import java.util.List;

public class SideBarEpisodeFragment extends Fragment {
    private static final String TAG = SideBarEpisodeFragment.class.getSimpleName();

    private View mBtnSelectEpisode;
    private TextView mTvEpisodeCount;

    private RecyclerView mRvEpisode;
    private LinearLayoutManager mLayoutMgrEpisode;

    /**
     * Created in the constructor with argument 0, so the adapter and its data persist when the
     * view is recreated.
     */
    private final PopEpisodesAdapter mAdapterEpisode;
    private VideoViewModel mVideoViewModel;

    private void initListener() {
        mBtnSelectEpisode.setOnClickListener(this::onClickBtnSelectEpisode);
        mAdapterEpisode.setOnItemViewClickListener(this::onItemClickEpisode);
    }

    private void initObserve() {
        mVideoViewModel = new ViewModelProvider(requireActivity()).get(VideoViewModel.class);
        mVideoViewModel.getEpisodeCountLiveData().observe(this,
                result -> onEpisodeCountUpdate(result));
        mVideoViewModel.getCurrentEpisodeIndexLiveData().observe(this,
                result -> onCurrentEpisodeIndexUpdate(result));
    }

    private void initView(View root) {
        mBtnSelectEpisode = root.findViewById(R.id.bg_select_episode);
        mTvEpisodeCount = root.findViewById(R.id.tv_episode_count);

        mRvEpisode = root.findViewById(R.id.rv_select_episode);
        // Kept in a field so onCurrentEpisodeIndexUpdate can scroll the strip directly.
        mLayoutMgrEpisode = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRvEpisode.setLayoutManager(mLayoutMgrEpisode);
        mRvEpisode.setAdapter(mAdapterEpisode);
        mRvEpisode.setHasFixedSize(true);
        mRvEpisode.setItemAnimator(null);

        getLifecycle().addObserver(new EventBusObserver(mAdapterEpisode));
    }

    private void onClickBtnSelectEpisode(View view) {
        // Asks the shared view model to open the expanded episode panel rather than changing views
        // here.
        mVideoViewModel.expandEpisodePanel(true);
    }

    private void onCurrentEpisodeIndexUpdate(int index) {
        // With 10 episodes, an index of -1 or 10 is ignored and the highlight is not stored.
        if (index < 0 || index >= mAdapterEpisode.getItemCount()) {
            return;
        }
        mAdapterEpisode.setCurrentPos(index);
        // Keep the previous episode visible at the start of the list
        if (index != 0) {
            // For example, index 4 puts item 3 at the start edge with zero offset, and item 4
            // follows it.
            mLayoutMgrEpisode.scrollToPositionWithOffset(index - 1, 0);
        } else {
            // Index 0 has no previous episode, so the strip is pinned to its start.
            mLayoutMgrEpisode.scrollToPositionWithOffset(0, 0);
        }
    }

    private void onEpisodeCountUpdate(int episodeCount) {
        // The total uses the series_all format string with the raw count, even when that count is
        // zero.
        mTvEpisodeCount.setText(getString(R.string.series_all, episodeCount));
        List<String> data = new ArrayList<>();
        for (int i = 0; i < episodeCount; i++) {
            data.add(String.valueOf(i + 1));
        }
        mAdapterEpisode.setList(data);
    }

    private void onItemClickEpisode(View viewHolder, int position) {
        mVideoViewModel.selectEpisode(position);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initObserve();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_side_bar_episode, container, false);

        initView(root);
        initListener();

        return root;
    }

    public SideBarEpisodeFragment() {
        mAdapterEpisode = new PopEpisodesAdapter(0);
    }
}
