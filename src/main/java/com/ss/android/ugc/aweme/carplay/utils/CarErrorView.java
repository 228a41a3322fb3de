/*
 * Placeholder view for error and empty states. It inflates its layout once and keeps references to
 * the title, description, button and back views. setStatus copies a StatusConfig onto those views:
 * the texts, whether the button and back view show, dark colours, horizontal alignment and the
 * button's top margin. Dark colours and horizontal alignment are only applied when requested,
 * never reverted, so calling setStatus again does not restore the light look or the centred
 * position. The frame itself stays clickable so that touches stop here.
 */
package com.ss.android.ugc.aweme.carplay.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.common.widget.BackView;

/**
 * Description 错误提示布局
 */
public final class CarErrorView extends FrameLayout {

    private LinearLayout layoutParent;
    private TextView titleView;
    private TextView descView;
    private TextView buttonView;
    private BackView backView;

    private StatusConfig config;

    public CarErrorView(Context context) {
        this(context, null);
    }

    private CarErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private CarErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_car_error, this, true);
        // These casts and the later layout-param casts rely on the view types and parents defined
        // in layout_car_error; a different layout would throw ClassCastException.
        layoutParent = (LinearLayout) findViewById(R.id.layout_parent);
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
        buttonView = (TextView) findViewById(R.id.tv_button);
        backView = findViewById(R.id.back_view);
        //处理背景,防止穿透
        setClickable(true);
    }

    /**
     * Click listeners go to the inner content layout, not the frame, so taps on the empty area
     * around the content reach no listener.
     */
    @Override
    public final void setOnClickListener(OnClickListener l) {
        // layoutParent is still null while the superclass constructor runs, so any call that
        // arrives before inflation is dropped.
        if (layoutParent != null) {
            layoutParent.setOnClickListener(l);
        }
    }

    /**
     * 更新视图配置
     *
     * @param config 错误配置
     */
    public final void setStatus(StatusConfig config) {
        // config must not be null; its fields are read directly.
        this.config = config;
        titleView.setText(config.title);
        descView.setText(config.description);
        buttonView.setText(config.buttonText);
        // INVISIBLE keeps the button's space, so the text above does not move when there is no
        // action; the back view below uses GONE instead.
        if (config.buttonListener != null) {
            buttonView.setVisibility(View.VISIBLE);
        } else {
            buttonView.setVisibility(View.INVISIBLE);
        }
        // Passing a null listener here also clears any listener set by an earlier call.
        buttonView.setOnClickListener(config.buttonListener);
        if (config.darkMode) {
            titleView.setTextColor(Color.WHITE);
            descView.setTextColor(Color.parseColor("#99FFFFFF"));
            buttonView.setBackgroundResource(R.drawable.bg_default_button_border_dark);
            buttonView.setTextColor(Color.WHITE);
            backView.backIcon.setBackgroundResource(R.drawable.ic_list_back_arrow_dark);
            backView.backText.setTextColor(backView.getResources().getColor(R.color.back_view_text_color_dark));
        }
        if (config.backListener != null) {
            backView.setOnClickListener(config.backListener);
            backView.setVisibility(View.VISIBLE);
        } else {
            backView.setOnClickListener(null);
            backView.setVisibility(View.GONE);
        }
        // 设置水平居中显示
        if (config.alignment == StatusConfig.Align.CENTER_HORIZONTAL) {
            // Swaps CENTER_IN_PARENT for CENTER_HORIZONTAL, so the content sits at the top edge
            // and is centred only across.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutParent.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParent.setLayoutParams(layoutParams);
        }

        //设置button的位置
        if (config.buttonMarginDp != -1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, (int) UIUtils.dip2Px(getContext(), config.buttonMarginDp), layoutParams.rightMargin, layoutParams.bottomMargin);
            buttonView.setLayoutParams(layoutParams);
        }
    }
}
