/*
 * Shows an author's profile page. It reads a positive numeric user_id from the launching URI, asks
 * AuthorViewModel to load that author, and fills the header views each time the view model's
 * author LiveData emits. Below the header, a ViewPager2 holds one AuthorFragment page per tab
 * title from the view model, linked to a TabLayout. The follow button uses the author id and
 * follow state stored from the last emitted detail, so it does nothing until a detail has arrived.
 * A new intent on the running activity replaces the stored intent and reloads through the same
 * path.
 */
package com.bytedance.auto.lite.author.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.auto.lite.account.utils.UgcUtils;
import com.bytedance.auto.lite.audiobar.AudioBarActivity;
import com.bytedance.auto.lite.author.R;
import com.bytedance.auto.lite.author.databinding.ActivityAuthorBinding;
import com.bytedance.auto.lite.author.ui.fragment.AuthorFragment;
import com.bytedance.auto.lite.author.ui.vm.AuthorViewModel;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.eventbus.UgcEvent;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.base.util.ViewUtils;
import com.bytedance.auto.lite.dataentity.author.Detail;
import com.bytedance.auto.lite.player.data.AudioItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AuthorActivity extends AudioBarActivity {

    private final String TAG = "AuthorActivity";

    private AuthorViewModel mAuthorViewModel;
    private ViewPager2 mAuthorViewPager;
    private TabLayout mAuthorTab;
    private ActivityAuthorBinding mBinding;
    /**
     * Width and height in pixels that the avatar bitmap is resized to before center cropping.
     */
    private final static int IMG_SIZE = 120;
    /**
     * Set from each emitted detail and null until the first one arrives, which keeps the follow
     * click inert.
     */
    private String mAuthorId;
    /**
     * Current follow state, taken from the detail and flipped after each successful follow call.
     */
    private boolean hasFollow;

    @Override
    protected void onConnected() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_author;
    }

    @Override
    protected ViewStub.OnInflateListener getOnInflateListener() {
        // Keeps the binding for the stub's inflated view; initUserInfo, setListener and
        // updateFollow all read mBinding, so this inflation must have happened before they run.
        return (viewStub, view) -> mBinding = ActivityAuthorBinding.bind(view);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAuthorTab = findViewById(R.id.author_tab);
        mAuthorViewPager = findViewById(R.id.author_viewpager);
        mAuthorViewModel = new ViewModelProvider(this).get(AuthorViewModel.class);
        // This activity is the lifecycle owner, so updates reach initUserInfo only while the
        // activity is at least started.
        observeViewModel();

        final ArrayList tabs = mAuthorViewModel.initTab();
        mAuthorViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Pages 0 to 2 each get their own argument and every later position gets 60, so
                // the page count depends only on the tab list.
                switch(position) {
                    case 0:
                        return AuthorFragment.newInstance(1111);
                    case 1:
                        return AuthorFragment.newInstance(0);
                    case 2:
                        return AuthorFragment.newInstance(49);
                    default:
                        return AuthorFragment.newInstance(60);
                    }
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });
        // Each tab's label is the element at the same index in the tab list, cast to CharSequence;
        // attach() creates one tab per adapter item.
        new TabLayoutMediator(mAuthorTab, mAuthorViewPager,
                (tab, position) -> tab.setText((CharSequence) tabs.get(position))
        ).attach();

        initAuthorInfo();
        setListener();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d(TAG, "onNewIntent()");
        // initAuthorInfo reads getIntent(), so without replacing the stored intent the old URI
        // would be parsed again.
        setIntent(intent);
        // Flags the view model before the reload request that follows.
        mAuthorViewModel.setReloadData(true);
        initAuthorInfo();
    }

    private void initAuthorInfo() {
        final Intent intent = getIntent();
        final Uri data = intent.getData();
        if (data != null) {
            final String userIdStr = data.getQueryParameter("user_id");
            // An empty or missing user_id returns early, which also skips the open event below; an
            // intent with no URI still reports it.
            if (TextUtils.isEmpty(userIdStr)) {
                return;
            }

            try {
                final long userId = Long.parseLong(userIdStr);
                // For example, user_id=42 stores and loads author 42, user_id=0 or -5 logs an
                // error, and user_id=abc ends in the format error below.
                if (userId > 0) {
                    mAuthorViewModel.setUserId(userId);
                    mAuthorViewModel.loadAuthorInfo(userId);
                } else {
                    LogUtils.e(TAG, "wrong user_id params." + userId);
                }
            } catch (NumberFormatException e) {
                LogUtils.e(TAG, "wrong user_id params format." + e);
            }
        }
        EventReporter.report("event_author_page", 2, map -> {
            map.put("action", "open");
            map.put("from", getSource());
        });
    }

    @Override
    protected void onCurrentChanged(AudioItem audioItem) {
    }

    private void observeViewModel() {
        mAuthorViewModel.getAuthorLiveData().observe(this, this::initUserInfo);
    }

    private void initUserInfo(Detail detail) {
        mBinding.tvAuthorName.setText(detail.name);
        // A later detail without a description hides the icon and clears the earlier text.
        if (!TextUtils.isEmpty(detail.description)) {
            mBinding.imgIntroduce.setVisibility(View.VISIBLE);
            mBinding.tvAuthorDef.setText(getString(R.string.author_introduce, detail.description));
        } else {
            mBinding.imgIntroduce.setVisibility(View.GONE);
            mBinding.tvAuthorDef.setText("");
        }

        mAuthorId = String.valueOf(detail.userId);

        mBinding.tvAuthorDigCount.setText(ViewUtils.getDigCount(this, detail.diggCount));
        mBinding.tvAuthorSeeCount.setText(ViewUtils.getDigCount(this, detail.followingsCount));
        mBinding.tvAuthorFollowCount.setText(ViewUtils.getDigCount(this, detail.followersCount));

        // The verify line is filled even when the userAuthInfo check below hides it.
        mBinding.tvVerify.setText(getString(R.string.author_verify, detail.verifiedContent));

        // Decodes at 120 by 120 pixels with center crop and shows the default head image until the
        // avatar loads.
        Glide.with(this).setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                .asBitmap().load(detail.avatarUrl)
                .placeholder(R.mipmap.author_def_head)
                .apply(new RequestOptions().centerCrop())
                .override(IMG_SIZE, IMG_SIZE)
                .into(mBinding.authorImage);

        if (!TextUtils.isEmpty(detail.userAuthInfo)) {
            mBinding.authorVerified.setVisibility(View.VISIBLE);
            mBinding.verifyGroup.setVisibility(View.VISIBLE);
        } else {
            mBinding.authorVerified.setVisibility(View.GONE);
            mBinding.verifyGroup.setVisibility(View.GONE);
        }

        // Only a value of 1 counts as followed; any other value shows the unfollowed state.
        hasFollow = detail.isFollowed == 1;
        updateFollow(hasFollow);
    }

    private void setListener() {
        // While a touch on the follow button is in progress, the scroll view is asked not to take
        // it, and lifting the finger releases that request; returning false lets the click
        // listener still fire.
        mBinding.tvSee.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mBinding.authorScrollview.requestDisallowInterceptTouchEvent(false);
            } else {
                mBinding.authorScrollview.requestDisallowInterceptTouchEvent(true);
            }
            return false;
        });

        mBinding.tvSee.setOnClickListener(view -> {
            if (mAuthorId == null) {
                return;
            }
            // Passes the state from before the toggle. The state, the label and the posted event
            // change only when the call reports success, with 5 posted after following and 6 after
            // unfollowing.
            boolean isSuccess = UgcUtils.follow("toutiao", mAuthorId, "111000", hasFollow);
            if (isSuccess) {
                hasFollow = !hasFollow;
                updateFollow(hasFollow);
                UgcEvent ugcEvent = new UgcEvent(hasFollow ? 5 : 6);
                EventBus.getDefault().post(ugcEvent);
            }
        });
    }

    private void updateFollow(boolean isFollow) {
        // Selected state and text both come from isFollow, so the button's look and label stay in
        // step.
        mBinding.tvSee.setSelected(isFollow);
        mBinding.tvSee.setText(isFollow ? R.string.author_followed : R.string.author_see);
    }
}
