/*
 * Pairs a vertical tab list with one MotorCategoryFragment per tab in a shared container.
 * Listeners route tab taps to switchFragment, and initData fills the tabs and adds the fragments;
 * each fragment is added once, then only shown or hidden, with mCurrentFragment holding the one a
 * tap last showed.
 */
package com.bytedance.auto.lite.motor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.adaption.func.finish.FinishCtrl;
import com.bytedance.auto.lite.audiobar.AudioBarActivity;
import com.bytedance.auto.lite.base.ui.adapter.CommonTabAdapter;
import com.bytedance.auto.lite.motor.R;
import com.bytedance.auto.lite.motor.ui.fragment.MotorCategoryFragment;
import com.bytedance.auto.lite.player.data.AudioItem;

import java.util.ArrayList;
import java.util.List;

public class MotorActivity extends AudioBarActivity {

    private final List<Fragment> mFragments = new ArrayList<>();
    private final CommonTabAdapter mAdapterCategory = new CommonTabAdapter();
    private ImageView mIvLogo;
    private RecyclerView mRvIndicator;
    /**
     * Null until the first tab tap; the fragment at index 0 is visible at start without being
     * stored here.
     */
    private Fragment mCurrentFragment;

    @Override
    protected void onConnected() {}

    @Override
    protected void onCurrentChanged(AudioItem item) {}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_motor;
    }

    /**
     * initView must run before initListener, since the listeners are set on views it looks up.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
        initListener();
        initObserve();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FinishCtrl.INSTANCE.registerFinishCtrl("com.bytedance.byteautoservice.action.motor_video_close", this);
    }

    private void initData() {
        List<String> list = new ArrayList<>();
        // One title gives one tab and one fragment; the line break splits the label over two
        // lines.
        list.add("视频\n说明书");
        mAdapterCategory.setList(list);
        initFragment(list);
    }

    private void initFragment(List<String> title) {
        // Starts at the current count, so only fragments for new titles are created; title needs
        // at least as many entries as mFragments because each tag is title.get(i).
        for (int i = mFragments.size(); i < title.size(); i++) {
            MotorCategoryFragment fragment = new MotorCategoryFragment();
            mFragments.add(fragment);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            ft.add(R.id.fl_motor_container_category, fragment, title.get(i));
            // All but the first are hidden, so only index 0 is visible after commit.
            if (i != 0) {
                ft.hide(fragment);
            }
        }
        // Unlike commit, this does not throw if state has already been saved, at the cost of the
        // change possibly being lost on restore.
        ft.commitAllowingStateLoss();
    }

    private void initView() {
        mIvLogo = findViewById(R.id.iv_motor_logo);
        mRvIndicator = findViewById(R.id.rv_motor_tab_category);

        mRvIndicator.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL,false));
        mRvIndicator.setAdapter(mAdapterCategory);
    }

    private void initListener() {
        mIvLogo.setOnClickListener(this::onLogoClick);
        mAdapterCategory.setOnItemViewClickListener((view, pos) -> {
            mAdapterCategory.setCurrentPos(pos);
            switchFragment(pos);
        });
    }

    private void initObserve(){

    }

    private void onLogoClick(View view){}

    private void switchFragment(int position) {
        // Positions past the last fragment are ignored.
        if (position >= mFragments.size()) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            ft.hide(mCurrentFragment);
        }
        Fragment fragment = mFragments.get(position);
        ft.show(fragment);
        mCurrentFragment = fragment;
        ft.commitAllowingStateLoss();
    }
}
