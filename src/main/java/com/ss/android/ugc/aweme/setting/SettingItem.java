/*
 * Builds one row of a settings screen. The constructor inflates the setting_item layout into this
 * view, looks up its child views, then lets applyAttributes copy XML attributes onto them and
 * record the leftStyle, rightStyle and background choices. Those recorded values are only acted on
 * after applyAttributes returns, when two switches pick which left and right children are shown.
 * Clicks anywhere on the root layout go to the listener set through setOnSettingItemClickListener,
 * and setChecked, setLeftText and setRightTxt change the row after construction.
 */
package com.ss.android.ugc.aweme.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.views.SwitchIconCheckedView;

/**
 * 设置选项条目UI
 * <p>
 * 需要根据条目类型选择显示右侧的哪个视图,默认为 rightIcon（图标）
 */
public class SettingItem extends RelativeLayout {

    private RelativeLayout rootLayout;

    /**
     * Null until set; clicks are ignored while it is null.
     */
    OnSettingItemClickListener listener;
    // 左侧图标、文字的显示样式
    private int leftStyle = 1;
    // 右侧视图的显示样式
    private int rightStyle = 0;
    // 是否使用页面默认的背景色
    private boolean useItemDefaultBackground = false;
    private boolean enabledFlag = false;
    private TextView leftText;
    private ImageView rightIcon;
    private TextView rightText;
    /**
     * Same object as this SettingItem, because inflate with a parent returns that parent.
     */
    View rootView;
    private ImageView leftIcon;
    private FrameLayout rightLayout;
    public AppCompatCheckBox checkBox;
    private SwitchIconCheckedView rightSwitch;
    private View underline;

    public SettingItem(Context context) {
        this(context, null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Log.i("setting_style", "SettingItem");
        rootView = inflate(context, R.layout.setting_item, this);
        rootLayout = rootView.findViewById(R.id.root_layout);

        leftText = rootView.findViewById(R.id.tv_left_text);
        leftIcon = rootView.findViewById(R.id.iv_left_icon);
        rightIcon = rootView.findViewById(R.id.iv_right_icon);
        rightLayout = rootView.findViewById(R.id.right_layout);
        checkBox = rootView.findViewById(R.id.right_check);
        rightSwitch = rootView.findViewById(R.id.right_switch);
        rightText = rootView.findViewById(R.id.tv_right_text);
        underline = rootView.findViewById(R.id.underline);

        // Must run before the two switches below, since it sets leftStyle, rightStyle and
        // useItemDefaultBackground from XML. Without those attributes the field initialisers
        // apply: right style 0 and left style 1.
        applyAttributes(context, attrs);

        // Right-side choice by style: 0 shows only the right icon, 1 hides the whole right frame
        // and the right text, 2 only the checkbox, 3 only the switch, 4 the icon plus the right
        // text, and 5 the right text alone. Any other value leaves the layout's own visibility.
        switch (rightStyle) {
            case 0:
                rightIcon.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
                rightSwitch.setVisibility(View.GONE);
                rightText.setVisibility(View.GONE);
                break;
            case 1:
                rightLayout.setVisibility(View.GONE);
                rightText.setVisibility(View.GONE);

                break;
            case 2:
                rightIcon.setVisibility(View.GONE);
                rightSwitch.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
                rightText.setVisibility(View.GONE);
                break;

            case 3:
                rightIcon.setVisibility(View.GONE);
                checkBox.setVisibility(View.GONE);
                rightSwitch.setVisibility(View.VISIBLE);
                rightText.setVisibility(View.GONE);
                break;
            case 4:
                rightIcon.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
                rightSwitch.setVisibility(View.GONE);
                rightText.setVisibility(View.VISIBLE);
                break;
            case 5:
                rightIcon.setVisibility(View.GONE);
                checkBox.setVisibility(View.GONE);
                rightSwitch.setVisibility(View.GONE);
                rightText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Left-side choice: 0 shows the icon without text, and 1 makes the text visible while
        // leaving the icon as the layout set it. 2 and 3 hide both, 4 shows both, and other values
        // change nothing.
        switch (leftStyle) {
            case 0:
                leftIcon.setVisibility(View.VISIBLE);
                leftText.setVisibility(View.GONE);
                break;
            case 1:
                leftText.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
                leftIcon.setVisibility(View.GONE);
                leftText.setVisibility(View.GONE);
                break;
            case 4:
                leftIcon.setVisibility(View.VISIBLE);
                leftText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes rootView, which is this row, so one listener shared by several rows
                    // can tell them apart by view.
                    listener.OnSettingItemClick(rootView);
                }
            }
        });
        // Applied after the attributes are read so the XML flag decides; otherwise the layout's
        // own background stays.
        if (useItemDefaultBackground) {
            rootLayout.setBackgroundColor(context.getResources().getColor(R.color.pages_background));
        }
    }

    private static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue / fontScale + 0.5f);
    }


    private void applyAttributes(Context context, AttributeSet attrs) {
        // getIndexCount counts only attributes actually set on this view. Each branch below
        // therefore runs only for attributes present in the XML, and the defaults passed to the
        // getters are fallbacks, not values applied when an attribute is missing.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);
        int indexCount = array.getIndexCount();
        for (int i = 0; i < indexCount; ++i) {
            int attr = array.getIndex(i);
            if (attr == R.styleable.SettingItem_useItemDefaultBackground) {
                useItemDefaultBackground = array.getBoolean(attr, false);

            } else if (attr == R.styleable.SettingItem_leftText) {
                leftText.setText(array.getString(attr));

            } else if (attr == R.styleable.SettingItem_leftIcon) {
                leftIcon.setImageDrawable(array.getDrawable(attr));

            } else if (attr == R.styleable.SettingItem_textSize) {
                // textSize sets both texts in pixels; the fallback is 14sp converted with the
                // current display metrics.
                leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
                rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));

            } else if (attr == R.styleable.SettingItem_leftTextSize) {
                float sp = array.getDimension(attr, 14);
                leftText.setTextSize(spToPx(context, sp));

            } else if (attr == R.styleable.SettingItem_rightTextSize) {
                float sp = array.getDimension(attr, 14);
                rightText.setTextSize(spToPx(context, sp));

            } else if (attr == R.styleable.SettingItem_textColor) {
                leftText.setTextColor(array.getColor(attr, ContextCompat.getColor(getContext(), R.color.s11)));
                rightText.setTextColor(array.getColor(attr, ContextCompat.getColor(getContext(), R.color.setting_item_right_tx_color)));

            } else if (attr == R.styleable.SettingItem_leftTextColor) {
                // Besides the left colour, this also resets the right text to the default right
                // colour, replacing any right colour a textColor attribute set before it.
                leftText.setTextColor(array.getColor(attr, ContextCompat.getColor(getContext(), R.color.s11)));

                rightText.setTextColor(getResources().getColor(R.color.setting_item_right_tx_color));

            } else if (attr == R.styleable.SettingItem_leftStyle) {
                leftStyle = array.getInt(attr, 0);

                Log.i("setting_style", "leftStyle" + array.getInt(attr, 0));
            } else if (attr == R.styleable.SettingItem_rightStyle) {
                rightStyle = array.getInt(attr, 0);

                Log.i("setting_style", "rightStyle" + array.getInt(attr, 0));

            } else if (attr == R.styleable.SettingItem_isShowUnderLine) {
                // Only an explicit false hides the underline; true keeps the layout's visibility.
                if (!array.getBoolean(attr, true))
                    underline.setVisibility(GONE);
            } else if (attr == R.styleable.SettingItem_rightText) {
                rightText.setText(array.getString(attr));
            } else if (attr == R.styleable.SettingItem_leftIconResize) {
                ViewGroup.LayoutParams params = leftIcon.getLayoutParams();
                // Width and height take the same dimension, so the left icon becomes square, with
                // 50dp as the fallback.
                params.width = array.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
                params.height = array.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
                leftIcon.setLayoutParams(params);
            }


        }

        // Returns the TypedArray to the framework; it must not be read after this.
        array.recycle();
    }

    /**
     * Sets both controls so whichever one rightStyle made visible shows the state; the hidden one
     * keeps the same value.
     */
    public void setChecked(boolean checked) {
        rightSwitch.setChecked(checked);
        checkBox.setChecked(checked);
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setOnSettingItemClickListener(OnSettingItemClickListener listener) {
        this.listener = listener;
    }

    public void setRightTxt(String text) {
        rightText.setText(text);
    }

    /**
     * Receives the row view when its root layout is clicked.
     */
    public interface OnSettingItemClickListener {
        void OnSettingItemClick(View view);
    }
}
