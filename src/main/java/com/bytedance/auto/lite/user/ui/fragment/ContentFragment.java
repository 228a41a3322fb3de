/*
 * Lists one tab of the user's content, chosen by the string argument: "collect", "like" or
 * TYPE_DOUYIN_WORKS. Each tab has its own LiveData and paging offset in the activity-scoped
 * UserViewModel. refreshData serves both the first load and load-more: each call fetches the next
 * page, and the tab's observer appends it to the adapter. UgcEvent messages and opening a type-5
 * item set mIsNeedRefresh; onResume then clears the list, resets the tab's offset and loads again
 * from the start. Clicks dispatch on the item's view type to audio, video, article or external
 * video screens.
 */
package com.bytedance.auto.lite.user.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.audiobar.AudioBarViewModel;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.eventbus.UgcEvent;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.ToastUtils;
import com.bytedance.auto.lite.dataentity.ugc.UgcContent;
import com.bytedance.auto.lite.network.util.NetUtils;
import com.bytedance.auto.lite.player.data.Audio;
import com.bytedance.auto.lite.player.utils.VideoUtils;
import com.bytedance.auto.lite.user.R;
import com.bytedance.auto.lite.user.ui.adapter.ContentAdapter;
import com.bytedance.auto.lite.user.ui.vm.UserViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContentFragment extends Fragment {
    public static final String TYPE_DOUYIN_WORKS = "douyin_works";
    /**
     * Column count of the grid used only by the TYPE_DOUYIN_WORKS tab; the other tabs use a
     * vertical list.
     */
    private static final int GRID_SIZE = 3;
    private static final String ARG_PARAM = "param";
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private ConstraintLayout mEmptyView;
    private TextView mMessageText;
    private ContentAdapter mContentAdapter;
    /**
     * Tab key taken from the arguments. If there are no arguments it stays null, and then no list
     * is observed or loaded.
     */
    private String mParam;
    private UserViewModel mUserViewModel;
    private AudioBarViewModel mAudioBarViewModel;
    /**
     * Set by UgcEvent and by opening a type-5 item; read and cleared in onResume.
     */
    private boolean mIsNeedRefresh = false;

    public static ContentFragment newInstance(String param) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam = getArguments().getString(ARG_PARAM);
        }
        // Both view models are scoped to the activity, so every tab shares the same instances,
        // including the same message LiveData.
        mUserViewModel = new ViewModelProvider(requireActivity()).get(UserViewModel.class);
        mAudioBarViewModel = new ViewModelProvider(requireActivity()).get(AudioBarViewModel.class);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.content_recyclerView);
        mSmartRefreshLayout = view.findViewById(R.id.content_refresh_layout);
        mEmptyView = view.findViewById(R.id.empty_view);
        mMessageText = view.findViewById(R.id.message_text);
        mContentAdapter = new ContentAdapter(getActivity());
        if (TYPE_DOUYIN_WORKS.equals(mParam)) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), GRID_SIZE));
        } else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        mRecyclerView.setAdapter(mContentAdapter);
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        observeData();
        // Loads the first page. Later pages come from the load-more listener calling the same
        // method.
        refreshData();
        initLoadMore();
        addListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    // Events 1 and 2 mark the like tab for refresh, events 3 and 4 the collect tab.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UgcEvent ugcEvent) {
        // Only sets a flag. The reload happens in onResume, so changes made elsewhere are picked
        // up when this fragment is resumed.
        switch (ugcEvent.eventType) {
            case 1:
            case 2:
                if ("like".equals(mParam)) {
                    mIsNeedRefresh = true;
                }
                break;
            case 3:
            case 4:
                if ("collect".equals(mParam)) {
                    mIsNeedRefresh = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsNeedRefresh) {
            // The adapter is emptied first so the observer treats the next result as a first page
            // and re-evaluates the empty view. Then the tab's offset is reset so loading restarts
            // from the beginning.
            mContentAdapter.getList().clear();
            mContentAdapter.notifyDataSetChanged();
            if ("collect".equals(mParam)) {
                mUserViewModel.resetCollectOffset();
            } else if ("like".equals(mParam)) {
                mUserViewModel.resetLikeOffset();
            } else if (TYPE_DOUYIN_WORKS.equals(mParam)) {
                mUserViewModel.resetDouYinWorksOffset();
            }
            // Without this, a tab that had reached its last page would keep refusing load-more
            // after the reload.
            mSmartRefreshLayout.setNoMoreData(false);
            refreshData();
            mIsNeedRefresh = false;
        }
    }

    private void addListener() {
        mContentAdapter.setItemClickListener(
                (v, position) -> {
                    List<UgcContent> list = mContentAdapter.getList();
                    // Ignores clicks on positions no longer in the list, for example after
                    // onResume has cleared it.
                    if (list.isEmpty() || position >= list.size()) {
                        return;
                    }
                    UgcContent data = list.get(position);
                    // View types: 1 audio, 2 video, 3 long video, 4 article, 5 and 6 go to
                    // handleDouYinVideo. Any other type opens nothing but is still reported below.
                    switch (data.getViewType()) {
                        case 1:
                            handleAudio(data, position);
                            break;
                        case 2:
                            handleVideo(data);
                            break;
                        case 3:
                            handleLongVideo(data);
                            break;
                        case 4:
                            handleArticle(data);
                            break;
                        case 5:
                        case 6:
                            handleDouYinVideo(data);
                            break;
                        default:
                            break;
                    }
                    // The report records the tab and the clicked item's view type.
                    EventReporter.report(
                            "event_user_home",
                            2,
                            map -> {
                                map.put("tab", mParam);
                                map.put("play", String.valueOf(data.getViewType()));
                            });
                });
    }

    private void handleArticle(UgcContent data) {
        String id = String.valueOf(data.groupId);
        // monologueId replaces groupId as the article id only when it has at least two characters.
        // For example, "7" falls back to groupId, while "77" is used.
        if (!TextUtils.isEmpty(data.monologueId) && data.monologueId.length() > 1) {
            id = data.monologueId;
        }

        Intent intent =
                new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("byted://link/article?article_id=" + id));
        startActivity(intent);
    }

    private void handleAudio(UgcContent data, int position) {
        List<Audio> audioList = mUserViewModel.getAudioList(mContentAdapter.getList());
        // Does nothing when there is no audio or the item has no positive groupId.
        if (audioList == null || audioList.isEmpty() || data.groupId <= 0) {
            return;
        }
        int size = audioList.size();

        // Maps the adapter position to the item's index in audioList by comparing groupId as
        // strings. If no audio matches, the adapter position is passed on unchanged. Example: an
        // item clicked at adapter position 4 whose audio sits at index 1 results in playAudio(1).
        for (int i = 0; i < size; i++) {
            if (String.valueOf(data.groupId).equals(audioList.get(i).groupId)) {
                position = i;
                break;
            }
        }
        // The whole audio list becomes the play list and playback starts at the matched index
        // before the detail screen opens.
        mAudioBarViewModel.setPlayList(audioList);
        mAudioBarViewModel.playAudio(position);
        Intent intent =
                new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("byted://link/audio_detail"));
        startActivity(intent);
    }

    private void handleDouYinVideo(UgcContent data) {
        // When offline, shows a toast and opens nothing.
        if (!NetUtils.isNetworkAvailable(AndroidUtils.getAppContext())) {
            ToastUtils.show(R.string.network_offline, com.bytedance.auto.lite.base.util.AndroidUtils.getAppContext());
            return;
        }
        // Only type 5 marks this tab for a reload on return; type 6 does not.
        if (5 == data.getViewType()) {
            mIsNeedRefresh = true;
        }
        // An IllegalStateException from startActivity is caught and printed, so a failed launch
        // does not crash the fragment.
        try {
            Intent intent =
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("snssdk1128_SDK://aweme/detail/" + data.id));
            startActivity(intent);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void handleLongVideo(UgcContent data) {
        Intent intent =
                new Intent(Intent.ACTION_VIEW, Uri.parse("byted://link/video"));
        // Same as handleVideo except for the value 20 passed to buildUserVideo.
        intent.putExtra("video_list",
            VideoUtils.buildUserVideo(data, 20));
        startActivity(intent);
    }

    private void handleVideo(UgcContent data) {
        Intent intent =
                new Intent(Intent.ACTION_VIEW, Uri.parse("byted://link/video"));
        intent.putExtra("video_list",
            VideoUtils.buildUserVideo(data, 0));
        startActivity(intent);
    }

    private void initLoadMore() {
        mSmartRefreshLayout.setOnLoadMoreListener(
                refreshLayout -> {
                    // Load-more reuses refreshData; the view model's offset decides which page
                    // comes next.
                    refreshData();
                });
    }

    private void observeData() {
        if ("collect".equals(mParam)) {
            mUserViewModel
                    .getCollectionListLiveData()
                    .observe(
                            getViewLifecycleOwner(),
                            contents -> {
                                // The empty view is decided only while the adapter is empty,
                                // meaning the first page after creation or a reset. Later pages
                                // are just appended, so an empty later page does not bring the
                                // empty view back.
                                if (mContentAdapter.getItemCount() == 0) {
                                    if (contents == null || contents.isEmpty()) {
                                        updateEmptyView(true, R.string.empty_collection);
                                    } else {
                                        updateEmptyView(false, R.string.empty_collection);
                                    }
                                }
                                mContentAdapter.addList(contents);
                            });
        } else if ("like".equals(mParam)) {
            mUserViewModel
                    .getLikeListLiveData()
                    .observe(
                            getViewLifecycleOwner(),
                            contents -> {
                                if (mContentAdapter.getItemCount() == 0) {
                                    if (contents == null || contents.isEmpty()) {
                                        updateEmptyView(true, R.string.empty_digg_content);
                                    } else {
                                        updateEmptyView(false, R.string.empty_digg_content);
                                    }
                                }
                                mContentAdapter.addList(contents);
                            });
        } else if (TYPE_DOUYIN_WORKS.equals(mParam)) {
            mUserViewModel
                    .getDouYinWorksLiveData()
                    .observe(
                            getViewLifecycleOwner(),
                            contents -> {
                                if (mContentAdapter.getItemCount() == 0) {
                                    if (contents == null || contents.isEmpty()) {
                                        updateEmptyView(true, R.string.empty_douyin_works);
                                    } else {
                                        updateEmptyView(false, R.string.empty_douyin_works);
                                    }
                                }
                                mContentAdapter.addList(contents);
                            });
        }
        // Codes: 0 means a page loaded; 1, 2 and 6 mark the end of the collect, like and
        // TYPE_DOUYIN_WORKS lists; anything else is an error. All tabs share this LiveData, so
        // each end code is handled only by its own tab, while 0 and errors affect every observing
        // tab.
        mUserViewModel
                .getMessageLiveData()
                .observe(
                        getViewLifecycleOwner(),
                        loadType -> {
                            switch (loadType) {
                                case 0:
                                    mSmartRefreshLayout.finishLoadMore(true);
                                    break;
                                case 1:
                                    if ("collect".equals(mParam)) {
                                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                        if (mContentAdapter.getItemCount() == 0) {
                                            mMessageText.setText(R.string.empty_collection);
                                        }
                                    }
                                    break;
                                case 2:
                                    if ("like".equals(mParam)) {
                                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                        if (mContentAdapter.getItemCount() == 0) {
                                            mMessageText.setText(R.string.empty_digg_content);
                                        }
                                    }
                                    break;
                                case 6:
                                    if (TYPE_DOUYIN_WORKS.equals(mParam)) {
                                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                        if (mContentAdapter.getItemCount() == 0) {
                                            mMessageText.setText(R.string.empty_douyin_works);
                                        }
                                    }
                                    break;
                                default:
                                    // On an error with nothing listed, the load error text is
                                    // shown and the refresh layout is hidden. With items already
                                    // listed, load-more is finished as successful and the items
                                    // stay visible.
                                    if (mContentAdapter.getItemCount() == 0) {
                                        mMessageText.setText(R.string.load_error);
                                        mSmartRefreshLayout.finishLoadMore(false);
                                        mSmartRefreshLayout.setVisibility(View.GONE);
                                    } else {
                                        mSmartRefreshLayout.finishLoadMore(true);
                                    }
                                    break;
                            }
                        });
    }

    /**
     * Fetches the next page for this tab. A null or unknown param does nothing.
     */
    private void refreshData() {
        if ("collect".equals(mParam)) {
            mUserViewModel.loadCollectionList();
        } else if ("like".equals(mParam)) {
            mUserViewModel.loadLikeList();
        } else if (TYPE_DOUYIN_WORKS.equals(mParam)) {
            mUserViewModel.loadDouYinWorksList();
        }
    }

    private void updateEmptyView(boolean isEmpty, @StringRes int stringRes) {
        // When empty, shows the empty view with stringRes and hides the list. Otherwise it does
        // the reverse and leaves the message text unchanged.
        if (isEmpty) {
            mEmptyView.setVisibility(View.VISIBLE);
            mMessageText.setText(stringRes);
            mSmartRefreshLayout.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
        }
    }
}
