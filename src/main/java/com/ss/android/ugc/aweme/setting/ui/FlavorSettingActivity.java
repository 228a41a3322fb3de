/*
 * Shows a list of CheckItem entries for the build flavor. onCreate sets the header texts, then
 * gathers lists from FlavorItemManager.FLAVOR_MAP under several fixed keys into one list and hands
 * it to a FlavorChoiceAdapter. The gathering happens only when two fixed build-type literals
 * match; otherwise the adapter receives null.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity;
import com.ss.android.ugc.aweme.checklist.CheckItem;
import com.ss.android.ugc.aweme.checklist.FlavorItemManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class FlavorSettingActivity extends AmeSSActivity {
    @OnClick(2131427413)
    public void exit(View view) {
        finish();
    }

    @BindView(2131428130)
    ViewGroup mTitleLayout;
    @BindView(2131428120)
    TextView mTitle;
    @BindView(2131427659)
    TextView mFlavorName;
    @BindView(2131427660)
    RecyclerView mFlavorRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_flavor_setting);

        mTitleLayout.setBackgroundColor(getResources().getColor(R.color.s2));
        mTitle.setText(getText(R.string.show_flavor_choice));
        // The flavor name is a fixed literal, not read at runtime.
        mFlavorName.setText("当前Flavor: superappChanganC281");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mFlavorRecyclerView.setLayoutManager(layoutManager);

        // Flavor items are only collected for debug builds
        List<CheckItem> dataList = null;
        // Both sides are string literals, so the outcome is fixed at build time. When they differ,
        // dataList stays null.
        if (Intrinsics.areEqual("release", "debug")) {
            dataList = new ArrayList<>();
            // Lists are appended in a fixed order: the first key's list, then the prefix list and
            // the second key's list, then the last key's list. A key that is absent from the map,
            // or mapped to null, adds nothing.
            if (FlavorItemManager.FLAVOR_MAP.keySet().contains("superapp")) {
                List<CheckItem> temp = FlavorItemManager.FLAVOR_MAP.get("superapp");
                if (temp != null) {
                    dataList.addAll(temp);
                }
            }
            if (FlavorItemManager.FLAVOR_MAP.keySet().contains("Changan")) {
                // This prefix test is case-sensitive because ignoreCase is false. When it holds,
                // the prefix's list goes before the key's own list.
                if (StringsKt.startsWith("Changan", "bux", false)) {
                    List<CheckItem> temp = FlavorItemManager.FLAVOR_MAP.get("bux");
                    if (temp != null) {
                        dataList.addAll(temp);
                    }
                }
                List<CheckItem> temp = FlavorItemManager.FLAVOR_MAP.get("Changan");
                if (temp != null) {
                    dataList.addAll(temp);
                }
            }
            // There is no keySet check here; the null test alone skips an absent key.
            List<CheckItem> tempTest = FlavorItemManager.FLAVOR_MAP.get("superappv2");
            if (tempTest != null) {
                dataList.addAll(tempTest);
            }
        }

        FlavorChoiceAdapter adapter = new FlavorChoiceAdapter(dataList);
        mFlavorRecyclerView.setAdapter(adapter);
    }
}
