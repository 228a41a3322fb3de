/*
 * Shows an episode grid in an expanded panel, fed by the VideoViewModel shared with the activity.
 * The episode count becomes labels "1" to "N", the current index is passed to the adapter, and a
 * tap sends that position back to the view model. The adapter is built once in the constructor, so
 * it keeps its data when the view is recreated. An EventBusObserver on the fragment lifecycle also
 * receives the adapter.
 */
package com.bytedance.auto.lite.video.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.base.eventbus.EventBusObserver;
import com.bytedance.auto.lite.base.ui.widget.CustomerItemDecoration;
import com.bytedance.auto.lite.video.R;
import com.bytedance.auto.lite.video.ui.adapter.PopEpisodesAdapter;
import com.bytedance.auto.lite.video.ui.mvvm.VideoViewModel;

import java.util.ArrayList;
import java.util.List;

public class ExpandBarEpisodeFragment extends Fragment {
    private static final String TAG = ExpandBarEpisodeFragment.class.getSimpleName();
    private static final int DIVIDER_WIDTH = 20;
    private static final int EPISODE_LIST_SPAN_COUNT = 6;
    private static final int EPISODE_LIST_SPAN_COUNT_LAND = 8;

    private VideoViewModel mVideoViewModel;

    /**
     * Final and created in the constructor with argument 1. It outlives each view that shows it.
     */
    private final PopEpisodesAdapter mAdapterEpisode;

    private void initListener() {
        mAdapterEpisode.setOnItemViewClickListener(this::onItemClickEpisode);
    }

    private void initObserve() {
        mVideoViewModel = new ViewModelProvider(requireActivity()).get(VideoViewModel.class);
        // Both observers use the fragment as owner, not the view lifecycle owner.
        mVideoViewModel.getEpisodeCountLiveData().observe(this,
                result -> onEpisodeCountUpdate(result));
        mVideoViewModel.getCurrentEpisodeIndexLiveData().observe(this,
                result -> onCurrentEpisodeIndexUpdate(result));
    }

    private void initView(View root) {
        RecyclerView rvEpisode = root.findViewById(R.id.rv_select_episode);
        // The grid always uses the eight-column count, and cells are separated by a 20-unit
        // decoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), EPISODE_LIST_SPAN_COUNT_LAND);
        rvEpisode.setLayoutManager(gridLayoutManager);
        rvEpisode.addItemDecoration(new CustomerItemDecoration(DIVIDER_WIDTH));
        rvEpisode.setAdapter(mAdapterEpisode);
        rvEpisode.setHasFixedSize(true);
        // Removing the item animator means changes to the highlighted position are not animated.
        rvEpisode.setItemAnimator(null);

        getLifecycle().addObserver(new EventBusObserver(mAdapterEpisode));
    }

    private void onCurrentEpisodeIndexUpdate(int index) {
        mAdapterEpisode.setCurrentPos(index);
    }

    /**
     * Rebuilds all labels from the count. For example, 3 gives "1", "2", "3", and zero or a
     * negative count gives an empty list.
     */
    private void onEpisodeCountUpdate(int episodeCount) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < episodeCount; i++) {
            data.add(String.valueOf(i + 1));
        }
        mAdapterEpisode.setList(data);
    }

    private void onItemClickEpisode(View viewHolder, int position) {
        // The adapter position is passed on unchanged as the zero-based episode index.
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
        View root = inflater.inflate(R.layout.fragment_expand_panel_episode, container, false);
        initView(root);
        initListener();
        return root;
    }

    public ExpandBarEpisodeFragment() {
        mAdapterEpisode = new PopEpisodesAdapter(1);
    }
}
