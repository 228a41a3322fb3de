/*
 * Reads its mode and search type from layout attributes once, in the constructor, and handles its
 * own clicks. In back mode a click finishes the hosting activity. In search mode it starts the
 * activity named by a class string, with a link that carries the search type. Any other mode value
 * makes clicks do nothing.
 */
package com.bytedance.auto.lite.base.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bytedance.auto.lite.base.R;

/**
 * The title-bar image of the older (1.5.8) screens: in "back" mode (the default) a click finishes the
 * activity; in "search" mode it opens the old search screen with its search type.
 */
public class TitleImageView extends AppCompatImageView implements View.OnClickListener {

    /**
     * Values of the topImage attribute; TOP_BACK is used when the attribute is absent.
     */
    private static final int TOP_BACK = 0;
    private static final int TOP_SEARCH = 1;
    private static final String SEARCH_ACTIVITY = "com.bytedance.auto.lite.search.SearchActivity";

    private final int viewMode;
    private final int searchType;

    public TitleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleImageView);
        viewMode = ta.getInt(R.styleable.TitleImageView_topImage, TOP_BACK);
        searchType = ta.getInt(R.styleable.TitleImageView_searchType, 0);
        ta.recycle();
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        if (viewMode == TOP_BACK) {
            // Only a context that is itself an Activity is finished; under a wrapping context the
            // click does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else if (viewMode == TOP_SEARCH) {
            Intent intent = new Intent();
            intent.setClassName(context, SEARCH_ACTIVITY);
            intent.setData(Uri.parse("byted://link/search?type=" + searchType));
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
