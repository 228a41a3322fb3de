/*
 * Image view that acts as a title-bar button. Its mode is read once from XML attributes at
 * construction, and it registers itself as its own click listener. In back mode a click closes the
 * hosting activity.
 */
package com.bytedance.cube.launch.webview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bytedance.auto.lite.base.R;

public class TitleImageView extends AppCompatImageView implements View.OnClickListener {

    private static final int TOP_BACK = 0;
    private static final int TOP_SEARCH = 1;

    private final int viewMode;
    private final Context context;
    private int searchType = 0;

    public TitleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleImageView);
        // The mode defaults to TOP_BACK when the attribute is absent, so a plain TitleImageView
        // works as a back button.
        viewMode = ta.getInt(R.styleable.TitleImageView_topImage, TOP_BACK);
        searchType = ta.getInt(R.styleable.TitleImageView_searchType, 0);
        ta.recycle();
        initListener();
    }

    private void initListener() {
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (viewMode) {
            case TOP_BACK:
                // Closes only when the view's context is itself an Activity. Any other context, or
                // any mode other than TOP_BACK, leaves the click without effect.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                break;

            default:
                break;
        }
    }
}
