/*
 * User home screen showing the signed-in user's avatar, name and verified badge, the fan and
 * following totals, and a tabbed content pager. Tab titles come from the view model and are linked
 * to the pager by TabLayoutMediator. The counts arrive through LiveData and are refreshed on each
 * resume while the user is logged in. The fan and following views open FriendListActivity on the
 * matching tab. mBinding must already be bound by the inflate listener before initView runs.
 */
package com.bytedance.auto.lite.user.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.auto.lite.account.AccountManager;
import com.bytedance.auto.lite.audiobar.AudioBarActivity;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.util.ToastUtils;
import com.bytedance.auto.lite.base.util.ViewUtils;
import com.bytedance.auto.lite.account.data.UserInfo;
import com.bytedance.auto.lite.dataentity.ugc.FriendCount;
import com.bytedance.auto.lite.player.data.AudioItem;
import com.bytedance.auto.lite.user.R;
import com.bytedance.auto.lite.user.databinding.ActivityUserBinding;
import com.bytedance.auto.lite.user.ui.fragment.ContentFragment;
import com.bytedance.auto.lite.user.ui.vm.UserViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class UserActivity extends AudioBarActivity {
    private UserViewModel mViewModel;
    private ViewPager2 mViewPager; //内容viewpager
    private TabLayout mTab;

    private ActivityUserBinding mBinding;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        mTab = mBinding.userTabLayout;
        mViewPager = mBinding.userViewpager;
        //设置界面tab
        mBinding.settingTabLayout.setOnClickListener(view -> startActivity(SettingsActivity.class));

        initUser();
        initTabs();
        observeData();

        EventReporter.report("event_user_home", 1, map -> {
            map.put("action","open");
        });
    }

    /**
     * Without user info, the avatar and name stay as laid out, but the click listeners below are
     * still attached.
     */
    private void initUser() {
        UserInfo userInfo = AccountManager.instance().getUserInfo();
        if (userInfo != null) {
            final RequestManager requestManager = Glide.with(this);
            // Sets the manager's default to ARGB_8888 decoding; the circle crop below applies only
            // to this bitmap request.
            requestManager.applyDefaultRequestOptions(
                    new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
            );
            RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();
            requestBuilder.load(userInfo.getAvatarImage());
            requestBuilder.apply(
                    new RequestOptions()
                    .circleCrop()
            ).into(mBinding.userImage);

            mBinding.userName.setText(userInfo.getScreenName());
            // The badge is only ever made visible here, never hidden, so its hidden state comes
            // from the layout.
            if (userInfo.getUserVerified()) {
                mBinding.userVerified.setVisibility(View.VISIBLE);
            }
        }

        // 点击粉丝item进入friend activity，默认展示粉丝
        mBinding.userFans.setOnClickListener(v -> gotoFriendActivity(0));
        // 点击粉丝进入friend activity，默认展示粉丝
        mBinding.fansCount.setOnClickListener(v -> gotoFriendActivity(0));

        // 点击关注item进入friend activity，默认展示关注页面
        mBinding.userFollower.setOnClickListener(v -> gotoFriendActivity(1));
        // 点击关注进入friend activity，默认展示关注页面
        mBinding.followerCount.setOnClickListener(v -> gotoFriendActivity(1));
    }

    /**
     * FriendListActivity reads this value as "select_tab": 0 opens the fans page and 1 opens the
     * following page.
     */
    private void gotoFriendActivity(int selectTab) {
        final Intent intent = new Intent(this, FriendListActivity.class);
        intent.putExtra("select_tab",selectTab);
        startActivity(intent);
    }

    private void initTabs(){
        // This list sets the tab count and titles, while the switch below picks the page for each
        // position.
        final ArrayList<String> tabs = mViewModel.initTab();

        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                Fragment fragment;
                // Positions 1 and 2 get the "collect" and "like" feeds; position 0 and any
                // position past 2 get the works feed.
                switch (position) {
                    case 1:
                        fragment = ContentFragment.newInstance("collect");
                        break;
                    case 2:
                        fragment = ContentFragment.newInstance("like");
                        break;
                    default:
                        fragment = ContentFragment.newInstance("douyin_works");
                }
                return fragment;
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });

        // TabLayoutMediator将TabLayout和ViewPager2同步
        new TabLayoutMediator(mTab, mViewPager, (tab, position)
                -> tab.setText((CharSequence) tabs.get(position))).attach();
    }

    private void observeData(){
        mViewModel.getFriendCountLiveData().observe(this, new Observer<FriendCount>() {
            @Override
            public void onChanged(FriendCount friendCount) {
                // Each counter sums the two sources before formatting, for example 120 plus 30
                // followers is passed to getDigCount as 150.
                mBinding.followerCount.setText(
                        ViewUtils.getDigCount(
                                UserActivity.this,friendCount.ttFollowerCount + friendCount.dyFollowerCount
                        )
                );
                mBinding.fansCount.setText(
                        ViewUtils.getDigCount(
                                UserActivity.this, friendCount.ttFansCount + friendCount.dyFansCount
                        )
                );

            }
        });

        mViewModel.getMessageLiveData().observe(this, messageId -> {
            // Message 4 means the login has expired. Logout runs before login(), and the
            // screen closes so stale data is not left showing.
            if(4 == messageId) {
                ToastUtils.show(R.string.login_expired, com.bytedance.auto.lite.base.util.AndroidUtils.getAppContext());
                AccountManager.instance().logout();
                AccountManager.instance().login();
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back after a logout elsewhere closes the screen
        // instead of showing stale data.
        if (!AccountManager.instance().isLogin()) {
            finish();
        } else {
            refreshFriendCount();
        }
    }

    private void refreshFriendCount() {
        // The result comes back through getFriendCountLiveData, whose observer updates both
        // counters.
        mViewModel.loadFriendCount();
    }

    @Override
    protected void onConnected() {

    }

    @Override
    protected void onCurrentChanged(AudioItem currentItem) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected ViewStub.OnInflateListener getOnInflateListener() {
        // Binds the inflated stub content to mBinding, which initView reads.
        return (stub, inflated) -> mBinding = ActivityUserBinding.bind(inflated);
    }

}
