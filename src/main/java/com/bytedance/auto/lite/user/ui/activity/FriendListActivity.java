/*
 * Shows two friend-list pages, one for each TAB_LIST entry, with a vertical tab list on the left
 * that drives a ViewPager2 with swiping turned off. The starting page comes from the "select_tab"
 * intent extra. That index picks a display label, the English key passed to each FriendFragment,
 * and the tab reported in the open event. initView relies on mBinding already having been bound by
 * the listener from getOnInflateListener.
 */
package com.bytedance.auto.lite.user.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bytedance.auto.lite.audiobar.AudioBarActivity;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.ui.adapter.CommonTabAdapter;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.player.data.AudioItem;
import com.bytedance.auto.lite.user.R;
import com.bytedance.auto.lite.user.databinding.ActivityFriendListBinding;
import com.bytedance.auto.lite.user.ui.fragment.FriendFragment;
import com.bytedance.auto.lite.user.ui.vm.FriendViewModel;

import java.util.ArrayList;
import java.util.List;

public class FriendListActivity extends AudioBarActivity {

    /**
     * These labels pair with TAB_LIST_EN by index: index 0 is the fans page and index 1 is the
     * following page.
     */
    private final String[] TAB_LIST = {"粉丝","关注"};
    private final String[] TAB_LIST_EN = {"fans","follower"};
    private FriendViewModel mViewModel;
    private final CommonTabAdapter mLeftTabAdapter = new CommonTabAdapter();

    private ActivityFriendListBinding mBinding;
    private int mSelectTab = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(FriendViewModel.class);

        mBinding.friendTabRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mBinding.friendTabRecyclerview.setAdapter(mLeftTabAdapter);
        mBinding.friendFrameViewpager.setUserInputEnabled(false);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate the other
        // fragment.
        mBinding.friendFrameViewpager.setOffscreenPageLimit(2);

        if (AndroidUtils.isGQChannel()) {
            View gqLeftBarView = findViewById(R.id.gq_left_bar_view);
            mBinding.gqLeftTabView.setVisibility(View.VISIBLE);
            gqLeftBarView.setVisibility(View.VISIBLE);
        }

        // Defaults to 0 when the extra is absent. Callers should pass 0 or 1, because the value
        // indexes the two-element tab arrays both here and in the event below.
        mSelectTab = getIntent().getIntExtra("select_tab",0);
        initLeftTab();

        EventReporter.report("event_user_friend", 2, map -> {
            map.put("action","open");
            map.put("tab",TAB_LIST_EN[mSelectTab]);
        });
    }

    private void initLeftTab() {
        final List<String> tabLists = new ArrayList<>();
        tabLists.add(TAB_LIST[0]);
        tabLists.add(TAB_LIST[1]);
        mLeftTabAdapter.setList(tabLists);
        mLeftTabAdapter.setCurrentPos(mSelectTab);

        // The page count follows tabLists, and each position maps to the English key at the same
        // index, so position 1 creates the "follower" fragment.
        mBinding.friendFrameViewpager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return FriendFragment.newInstance(TAB_LIST_EN[position]);
            }

            @Override
            public int getItemCount() {
                return tabLists.size();
            }
        });
        // Passing false skips the scroll animation, so the requested page appears directly.
        mBinding.friendFrameViewpager.setCurrentItem(mSelectTab, false);

        // Swiping is disabled, so this click handler is what changes pages; it keeps the tab
        // highlight and the pager in step.
        mLeftTabAdapter.setOnItemViewClickListener((v, position) -> {
            mLeftTabAdapter.setCurrentPos(position);
            mBinding.friendFrameViewpager.setCurrentItem(position,false);
        });
    }

    @Override
    protected void onConnected() {

    }

    @Override
    protected void onCurrentChanged(AudioItem currentItem) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_list;
    }

    @Override
    protected ViewStub.OnInflateListener getOnInflateListener() {
        // Binds the inflated stub content to mBinding, which initView then reads.
        return (stub, inflated) -> mBinding = ActivityFriendListBinding.bind(inflated);
    }
}
