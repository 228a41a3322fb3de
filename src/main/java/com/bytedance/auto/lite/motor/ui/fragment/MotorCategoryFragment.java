/*
 * Shows motor videos as a row of category tabs above a horizontal list, driven by
 * MotorManualViewModel. The posted tab list rebuilds the tabs and selects the first one, that
 * selection asks the view model for the matching videos, and the posted video list refills the
 * adapter. Clicking a card opens all cards in a player at the clicked index and reports the click.
 */
package com.bytedance.auto.lite.motor.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.ui.widget.CustomerItemDecoration;
import com.bytedance.auto.lite.dataentity.motor.display.MotorTabItemInfo;
import com.bytedance.auto.lite.dataentity.motor.display.MotorVideoItemInfo;
import com.bytedance.auto.lite.motor.R;
import com.bytedance.auto.lite.motor.ui.adapter.MotorAdapterPrimary;
import com.bytedance.auto.lite.motor.ui.vm.MotorManualViewModel;
import com.bytedance.auto.lite.player.data.Video;
import com.bytedance.auto.lite.player.utils.VideoUtils;
import com.bytedance.common.utility.Lists;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class MotorCategoryFragment extends Fragment {

    private static final String TAG = MotorCategoryFragment.class.getSimpleName();

    private static final int DIVIDER_WIDTH = 20;

    private final MotorAdapterPrimary mAdapter = new MotorAdapterPrimary();
    private MotorManualViewModel mMotorViewModel;

    private TabLayout mTl;
    private RecyclerView mRv;
    private View mIvEmpty;

    /**
     * mMotorViewModel is only assigned in onActivityCreated, but tabs appear only once the tab
     * list LiveData delivers, and that observer is also registered there, so a selection never
     * arrives before the view model exists.
     */
    private void initListener() {
        mTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                Object type = tab.getTag();

                if (type instanceof Integer) {
                    mMotorViewModel.updateVideoListBySelectedTabType((Integer) type);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mAdapter.setOnItemViewClickListener((view, position)-> {
            playCurrentClickAlbum(view, position);
        });
    }

    private void playCurrentClickAlbum(View view, int position) {

        // Every row is rebuilt through VideoUtils.buildVideo in adapter order, so the passed index
        // still points at the clicked item.
        ArrayList<Video> list = mAdapter.getList().stream().map(VideoUtils::buildVideo)
                .collect(Collectors.toCollection(ArrayList::new));


        // The player is reached through a view intent on a link URI and reads the whole list and
        // the starting index from the two extras.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("byted://link/video"));
        intent.putExtra("video_motor_list", list);
        intent.putExtra("video_index", position);
        startActivity(intent);

        // 上报列表 Item 点击事件

        String title = "";

        // The bounds check guards only the title lookup; a position outside the list, such as -1
        // from getAdapterPosition, gives an empty title and so no report.
        if (position >= 0 && position < list.size()) {

            Video video = list.get(position);

            if (video != null) {
                title = video.title;
            }

        }

        String category = mMotorViewModel.getCurrentCategory();

        // The event is skipped when either field is empty, for example while no tab type has a
        // matching category in the view model.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(category)) {

            // Copied into a final local because the lambda can only capture effectively final
            // variables, and title is reassigned above.
            String finalTitle = title;
            EventReporter.report("event_motor_list_item_click",
                    VIDEO_LIST_ITEM_CLICK_REPORT_FIELD_CAPACITY, params-> {
                params.put("category", category);
                params.put("title", finalTitle);
                params.put("position", position);
            });
        }
    }



    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_motor_category, container, false);
        initView(view);
        initListener();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mMotorViewModel = new ViewModelProvider(this).get(MotorManualViewModel.class);

        // Observers are attached before loadIntro runs, so the first posted tab list and video
        // list reach onLoadResult and onVideoListUpdate.
        initObserve();
        initData();
    }

    private void initData() {
        mRv.setAdapter(mAdapter);

        mMotorViewModel.loadIntro();
    }

    private void initObserve() {
        mMotorViewModel.getLiveDataTabList().observe(this, this::onLoadResult);
        mMotorViewModel.getLiveDataVideoList().observe(this, this::onVideoListUpdate);
    }

    private void initView(View view) {
        mTl = view.findViewById(R.id.tl_motor);
        mIvEmpty = view.findViewById(R.id.rv_motor_primary_list_empty);
        mRv = view.findViewById(R.id.rv_motor);
        mRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRv.addItemDecoration(new CustomerItemDecoration(DIVIDER_WIDTH));
        mRv.setHasFixedSize(true);
    }

    private void onLoadResult(List<MotorTabItemInfo> list) {

        // Clearing first keeps a repeated delivery, such as a network result arriving after a
        // cached one, from duplicating the tabs.
        mTl.removeAllTabs();

        for (int i = 0; i < list.size(); i++) {
            MotorTabItemInfo infoTabItem = list.get(i);
            TabLayout.Tab tab = mTl.newTab();
            tab.setText(infoTabItem.title);
            tab.setTag(infoTabItem.type);
            // Adding the first tab as selected fires onTabSelected, which loads that tab's videos
            // without any user action.
            mTl.addTab(tab, i == 0);
        }
    }

    private void onVideoListUpdate(List<MotorVideoItemInfo> data) {
        mAdapter.updateData(data);
        mRv.scrollToPosition(0);
        // The empty view shows when the selected type has no videos, since the view model posts an
        // empty list in that case.
        mIvEmpty.setVisibility(Lists.isEmpty(data) ? View.VISIBLE : View.GONE);
    }

    /**
     * Sized for the three fields put into the click event.
     */
    private static final int VIDEO_LIST_ITEM_CLICK_REPORT_FIELD_CAPACITY = 3;
}
