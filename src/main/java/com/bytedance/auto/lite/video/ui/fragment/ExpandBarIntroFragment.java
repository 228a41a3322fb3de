/*
 * Fills an expanded intro panel from the album-intro LiveData of the VideoViewModel shared with
 * the activity. The panel shows a title, a tag line, a description and a list of performers. Views
 * and the performer adapter are wired in onCreateView. The observer is attached in
 * onActivityCreated with the view lifecycle owner, so each recreated view receives the latest
 * album data.
 */
package com.bytedance.auto.lite.video.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.dataentity.cinema.omp.CinemaAlbumData;
import com.bytedance.auto.lite.video.R;
import com.bytedance.auto.lite.video.cinema.CinemaAlbumTagUtil;
import com.bytedance.auto.lite.video.ui.adapter.PopPerformerAdapter;
import com.bytedance.auto.lite.video.ui.mvvm.VideoViewModel;

public class ExpandBarIntroFragment extends Fragment {
    private static final String TAG = ExpandBarIntroFragment.class.getSimpleName();
    private TextView mTvVideoTitle;
    private TextView mTvVideoTag;
    private RecyclerView mRvVideoActor;
    private TextView mTvVideoDetail;

    /**
     * Created once in the constructor and reattached to each new RecyclerView in initView.
     */
    private PopPerformerAdapter mAdapterActor;
    private VideoViewModel mVideoViewModel;

    private void initListener() {

    }

    private void initObserve() {
        mVideoViewModel = new ViewModelProvider(requireActivity()).get(VideoViewModel.class);
        mVideoViewModel.getAlbumIntroLiveData().observe(getViewLifecycleOwner(),
                result -> onAlbumIntroUpdate(result));
    }

    private void initView(View root) {
        mTvVideoTitle = root.findViewById(R.id.tv_intro_title);
        mTvVideoTag = root.findViewById(R.id.tv_intro_tag);
        mRvVideoActor = root.findViewById(R.id.rv_intro_actor);
        mTvVideoDetail = root.findViewById(R.id.tv_intro_detail);

        mRvVideoActor.setAdapter(mAdapterActor);
        mRvVideoActor.setHasFixedSize(true);
        mRvVideoActor.setItemAnimator(null);
    }

    private void onAlbumIntroUpdate(CinemaAlbumData data) {
        // Null data or missing album info returns early and leaves the previous content on screen.
        if (data == null || data.mAlbumInfo == null) {
            return;
        }
        mTvVideoDetail.setText(data.mAlbumInfo.mIntro);
        mTvVideoTitle.setText(data.mAlbumInfo.mTitle);
        // The tag line is built by CinemaAlbumTagUtil from the same album info object.
        mTvVideoTag.setText(CinemaAlbumTagUtil.createTagText(data.mAlbumInfo));
        LogUtils.d(TAG, data.toString());
        // The album's celebrity list goes straight to the adapter as the performer rows.
        mAdapterActor.updateData(data.mAlbumInfo.mCelebrityInfoList);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initObserve();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_expand_panel_intro, container, false);

        initView(root);
        initListener();

        return root;
    }

    public ExpandBarIntroFragment() {
        mAdapterActor = new PopPerformerAdapter();
    }
}
