/*
 * Lists the accounts of one tab, "follower" or "fans", using data, paging and status codes from an
 * activity-scoped FriendViewModel. observeData attaches the tab's list observer and then requests
 * the first page; load-more requests further pages, which the observer appends. Incoming friends
 * with followType "FOLLOWING" are rewritten to the relation that tab implies. A click sends a
 * follow or unfollow through UgcUtils, and when it reports a change, the follow side of the item's
 * followType is flipped in place. A shared message LiveData reports paging results as codes.
 */
package com.bytedance.auto.lite.user.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.account.utils.UgcUtils;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.dataentity.ugc.Friend;
import com.bytedance.auto.lite.user.R;
import com.bytedance.auto.lite.user.ui.adapter.FriendAdapter;
import com.bytedance.auto.lite.user.ui.vm.FriendViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.stream.Collectors;

public class FriendFragment extends Fragment {
    public static final String TAB_FOLLOWER = "follower";
    public static final String TAB_FANS = "fans";
    public static final String ARG_PARAM = "param";
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Empty-state container. While it is visible, each result decides between keeping the empty
     * message and showing the list.
     */
    private ConstraintLayout mDefaultImage;
    private ImageView mEmptyImg;
    private TextView mMessageText;
    private FriendViewModel mFriendViewModel;
    private FriendAdapter mFriendAdapter;
    private String mParam;

    public static FriendFragment newInstance(String param) {
        FriendFragment fragment = new FriendFragment();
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
        // Activity-scoped, so both tabs share this view model and its message LiveData.
        mFriendViewModel = new ViewModelProvider(requireActivity()).get(FriendViewModel.class);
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
        mDefaultImage = view.findViewById(R.id.empty_view);
        mEmptyImg = view.findViewById(R.id.img_empty_icon);
        // The layout is the same as ContentFragment's, so the empty icon is replaced with the
        // friend icon.
        mEmptyImg.setImageResource(R.drawable.ic_friend_empty_icon);
        mMessageText = view.findViewById(R.id.message_text);
        mFriendAdapter = new FriendAdapter(getActivity());
        // The adapter receives the tab key as its item type.
        mFriendAdapter.setItemType(mParam);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mFriendAdapter);
        // observeData also requests the first page, so there is no separate initial load here.
        observeData();
        initLoadMore();
        addListener();
    }

    private void addListener() {
        mFriendAdapter.setItemClickListener(
                (v, position) -> {
                    Friend friend = mFriendAdapter.getList().get(position);
                    // Counts as already followed when the relation is FRIEND or ONLY_FOLLOWED;
                    // this decides whether the call below unfollows or follows.
                    boolean hasFollowed =
                            "FRIEND".equals(friend.followType)
                                    || "ONLY_FOLLOWED".equals(friend.followType);

                    String tagType = "111000";
                    // userType 13 selects the first source string; any other value selects the
                    // second.
                    String source =
                            friend.userType == 13
                                    ? "toutiao"
                                    : "douyin";

                    // follow returns whether the relation changed. On false, followType is left as
                    // it was.
                    boolean stateChanged = UgcUtils.follow(source, friend.id, tagType, hasFollowed);
                    LogUtils.d("debug", "ClickListener: " + friend.followType);
                    if (stateChanged) {
                        // Toggle the follow side of the relation.
                        if ("FRIEND".equals(friend.followType)) {
                            friend.followType = "ONLY_FANS";
                        } else if ("ONLY_FOLLOWED".equals(friend.followType)) {
                            friend.followType = "NO_RELATION";
                        } else if ("ONLY_FANS".equals(friend.followType)) {
                            friend.followType = "FRIEND";
                        } else if ("NO_RELATION".equals(friend.followType)) {
                            friend.followType = "ONLY_FOLLOWED";
                        }

                        // Reports "true" when the click followed and "false" when it unfollowed.
                        EventReporter.report(
                                "event_user_friend",
                                1,
                                map -> map.put("follow", hasFollowed ? "false" : "true"));
                    }
                    // Rebinds the row so it shows the current followType, whether or not the call
                    // changed it.
                    mFriendAdapter.notifyItemChanged(position);
                });
    }

    private void initLoadMore() {
        mSmartRefreshLayout.setOnLoadMoreListener(
                refreshLayout -> {
                    // The literals match TAB_FOLLOWER and TAB_FANS; any other param loads nothing.
                    if ("follower".equals(mParam)) {
                        mFriendViewModel.loadFollowerList();
                    } else if ("fans".equals(mParam)) {
                        mFriendViewModel.loadFansList();
                    }
                });
    }

    private void observeData() {
        if ("follower".equals(mParam)) {
            mFriendViewModel
                    .getFollowerListLiveData()
                    .observe(
                            getViewLifecycleOwner(),
                            friendList -> {
                                // Example: an empty first page keeps the empty view with the
                                // follower message and makes the list invisible; a non-empty one
                                // hides the empty view. Once it is hidden, later results skip this
                                // block.
                                if (mDefaultImage.getVisibility() == View.VISIBLE) {
                                    if (friendList == null || friendList.isEmpty()) {
                                        mMessageText.setText(R.string.empty_follower);
                                        mSmartRefreshLayout.setVisibility(View.INVISIBLE);
                                    } else {
                                        mDefaultImage.setVisibility(View.GONE);
                                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                                    }
                                }

                                if (friendList != null && !friendList.isEmpty()) {
                                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                                    // The map step changes the Friend objects themselves, so the
                                    // friendList passed to addList carries ONLY_FOLLOWED in place
                                    // of FOLLOWING.
                                    friendList.stream()
                                            .map(
                                                    friend -> {
                                                        if ("FOLLOWING".equals(friend.followType)) {
                                                            friend.followType = "ONLY_FOLLOWED";
                                                        }
                                                        return friend;
                                                    })
                                            .collect(Collectors.toList());
                                }

                                mFriendAdapter.addList(friendList);
                            });
            // Requests the first page right after the observer is attached.
            mFriendViewModel.loadFollowerList();

        } else if ("fans".equals(mParam)) {
            mFriendViewModel
                    .getFansListLiveData()
                    .observe(
                            getViewLifecycleOwner(),
                            friendList -> {
                                if (mDefaultImage.getVisibility() == View.VISIBLE) {
                                    if (friendList == null || friendList.isEmpty()) {
                                        mMessageText.setText(R.string.empty_fans);
                                        mSmartRefreshLayout.setVisibility(View.INVISIBLE);
                                    } else {
                                        mDefaultImage.setVisibility(View.GONE);
                                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (friendList != null && !friendList.isEmpty()) {
                                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                                    // In the fans tab a FOLLOWING entry becomes ONLY_FANS, while
                                    // the follower tab maps it to ONLY_FOLLOWED.
                                    friendList.stream()
                                            .map(
                                                    friend -> {
                                                        if ("FOLLOWING".equals(friend.followType)) {
                                                            friend.followType = "ONLY_FANS";
                                                        }
                                                        return friend;
                                                    })
                                            .collect(Collectors.toList());
                                }

                                mFriendAdapter.addList(friendList);
                            });
            mFriendViewModel.loadFansList();
        }

        mFriendViewModel
                .getMessageLiveData()
                .observe(
                        getViewLifecycleOwner(),
                        state -> {
                            // Codes: 0 means a page loaded, 1 the end of the follower list, 2 the
                            // end of the fans list, and anything else an error. Both tabs observe
                            // this LiveData, so each end code is handled only by the matching tab.
                            switch (state) {
                                case 0:
                                    mSmartRefreshLayout.finishLoadMore(true);
                                    break;
                                case 1:
                                    if ("follower".equals(mParam)) {
                                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                        if (mFriendAdapter.getItemCount() == 0) {
                                            mMessageText.setText(R.string.empty_follower);
                                        }
                                    }
                                    break;
                                case 2:
                                    if ("fans".equals(mParam)) {
                                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                        if (mFriendAdapter.getItemCount() == 0) {
                                            mMessageText.setText(R.string.empty_fans);
                                        }
                                    }
                                    break;
                                default:
                                    // On an error with no items, the load error is shown and the
                                    // list area is hidden. With items already listed, load-more is
                                    // ended by finishing with no more data.
                                    if (mFriendAdapter.getItemCount() == 0) {
                                        mMessageText.setText(R.string.load_error);
                                        mSmartRefreshLayout.finishLoadMore(false);
                                        mSmartRefreshLayout.setVisibility(View.GONE);
                                    } else {
                                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                    break;
                            }
                        });
    }
}
