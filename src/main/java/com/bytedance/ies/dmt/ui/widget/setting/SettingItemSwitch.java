/*
 * A setting row whose right side is a switch: it supplies the switch layout through
 * getRightLayoutId, finds the switch in initView, tints it for the current color mode, and
 * forwards every Checkable call to that switch.
 */
package com.bytedance.ies.dmt.ui.widget.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;

import com.bytedance.ies.dmt.R;
import com.bytedance.ies.dmt.ui.common.ColorModeManager;

/**
 * 有Switch的单项设置控件
 */
public class SettingItemSwitch extends SettingItemBase implements Checkable {

    /**
     * Null until initView runs; isChecked, setChecked and toggle all dereference it.
     */
    protected Checkable rightSwitch;

    public SettingItemSwitch(Context context) {
        super(context);
    }

    public SettingItemSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingItemSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getRightLayoutId() {
        // The inflated layout has to contain a view with id right_switch, or the lookup in
        // initView finds nothing.
        return R.layout.uikit_layout_setting_right_switch;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);

        rightSwitch = (Checkable) view.findViewById(R.id.right_switch);

        // Tints are picked once, when the view is built; a later mode change does not re-tint. The
        // view must also be a SwitchCompat or the casts throw ClassCastException.
        int trackTintRes = ColorModeManager.isDarkMode()
                ? R.color.color_switch_track_dark
                : R.color.color_switch_track;
        int thumbTintRes = ColorModeManager.isDarkMode()
                ? R.color.color_switch_thumb_dark
                : R.color.color_switch_thumb;

        ((SwitchCompat) rightSwitch).setTrackTintList(AppCompatResources.getColorStateList(getContext(), trackTintRes));
        ((SwitchCompat) rightSwitch).setThumbTintList(AppCompatResources.getColorStateList(getContext(), thumbTintRes));

    }

    /**
     * Same result as isChecked and isSwitcherChecked.
     */
    public boolean isCheckBoxChecked() {
        return isChecked();
    }

    @Override
    public boolean isChecked() {
        return rightSwitch.isChecked();
    }

    public boolean isSwitcherChecked() {
        return isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        rightSwitch.setChecked(checked);
    }

    @Override
    public void toggle() {
        // Reads the switch and writes back the opposite, so a checked switch becomes
        // setChecked(false).
        setChecked(!isChecked());
    }
}
