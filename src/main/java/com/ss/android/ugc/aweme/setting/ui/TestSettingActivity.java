/*
 * Debug settings screen with five clickable items: a player-type picker, an event-sender switch, a
 * device-info dialog, and links to the flavor list and the FPS monitor screen. onCreate shows the
 * stored player type and registers the activity as the click listener of every item.
 * OnSettingItemClick dispatches on the view id. The player dialog passes the chosen index to
 * onPlayerChoice, which stores the new type and updates the item's label.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.common.util.EventsSender;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppSettings;
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity;
import com.ss.android.ugc.aweme.setting.SettingItem;
import com.ss.android.ugc.aweme.setting.debug.DebugPlayerSettings;
import com.ss.android.ugc.aweme.setting.fps.FpsMonitorActivity;
import com.ss.android.ugc.aweme.utils.AppExpireUtils;

/**
 * 测试设置页面
 *
 */
public class TestSettingActivity extends AmeSSActivity implements SettingItem.OnSettingItemClickListener{
    @OnClick(R.id.back_btn)
    public void exit(View view) { finish();}

    @BindView(R.id.title_layout)
    ViewGroup mTitleLayout;

    // 选择播放器
    @BindView(R.id.local_player_switch)
    SettingItem mExoPlayerSwitch;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.et_platform_item)
    SettingItem etPlatformItem;

    @BindView(R.id.flavor_choice)
    SettingItem mFlavorChoice;

    @BindView(R.id.did_version_item)
    SettingItem didVersionItem;

    @BindView(R.id.local_fps_monitor)
    SettingItem localFpsMonitor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_setting);

        AppSettings.getInstance();
        mTitleLayout.setBackgroundColor(getResources().getColor(R.color.s2));
        // Stored codes map to labels: 1 is TT, 0 is EXO and -1 is EMPTY. Any other value leaves
        // the label empty.
        int type = DebugPlayerSettings.getDebugPlayerType();
        String text = "";
        switch (type) {
            case 1:
                text = "TT";
                break;
            case 0:
                text = "EXO" ;
                break;
            case -1:
                text = "EMPTY";
                break;
            default:
                break;
        }
        mExoPlayerSwitch.setLeftText(text);
        mTitle.setText(getText(R.string.test));

        getSharedPreferences("test_data", MODE_PRIVATE);

        // The activity itself listens on all five items, and OnSettingItemClick tells them apart
        // by view id.
        mExoPlayerSwitch.setOnSettingItemClickListener(this);
        etPlatformItem.setOnSettingItemClickListener(this);
        mFlavorChoice.setOnSettingItemClickListener(this);
        didVersionItem.setOnSettingItemClickListener(this);
        localFpsMonitor.setOnSettingItemClickListener(this);
    }

    @Override
    public void OnSettingItemClick(View view) {
        switch (view.getId()){
            case R.id.local_player_switch: {
                // The title warns, in Chinese, that a choice made here overrides the delivered
                // settings value and takes effect after the process is killed. The item order
                // matters because onPlayerChoice receives the index.
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle("设置了这里，settings下发无效;杀进程生效")
                        .setItems(new String[]{"清空本地，与EMPTY作用一样", "EMPTY", "EXO", "TT"},
                                (dialog, which) -> onPlayerChoice(dialog, which));
                builder.create().show();
                break;
            }

            case R.id.et_platform_item: {
                // Flips the box state. Only the newly checked state shows the toast and turns the
                // event sender on; unchecking calls nothing on EventsSender.
                etPlatformItem.setChecked(!etPlatformItem.checkBox.isChecked());
                if(etPlatformItem.checkBox.isChecked()){
                    UIUtils.displayToastWithIcon(this, R.drawable.doneicon_popup_textpage, R.string.event_host_success);
                    EventsSender.inst().setSenderEnable(true);
                }
                break;
            }
            case R.id.flavor_choice: {
                startActivity(new Intent(this, FlavorSettingActivity.class));
                break;
            }
            case R.id.did_version_item: {
                AppExpireUtils.showDeviceInfoDialog(this);
                break;
            }
            case R.id.local_fps_monitor: {
                startActivity(new Intent(this, FpsMonitorActivity.class));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Index 0 (clear) and index 1 (EMPTY) both store -1. Index 2 stores 0 for EXO and index 3
     * stores 1 for TT, matching the labels onCreate maps those codes back to. Any other index
     * changes nothing.
     */
    private void onPlayerChoice(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
            case 1: {
                DebugPlayerSettings.setDebugPlayerType(-1);
                mExoPlayerSwitch.setLeftText("EMPTY");
                break;
            }
            case 2: {
                DebugPlayerSettings.setDebugPlayerType(0);
                mExoPlayerSwitch.setLeftText("EXO");
                break;
            }
            case 3: {
                DebugPlayerSettings.setDebugPlayerType(1);
                mExoPlayerSwitch.setLeftText("TT");
            }
        }
    }
}
