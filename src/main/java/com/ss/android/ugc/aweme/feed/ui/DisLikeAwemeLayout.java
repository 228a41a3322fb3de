/*
 * A full-screen mask that offers a horizontal row of option items over a video. updateOptions
 * rebuilds the list from three flags, and show refreshes the adapter before fading in. The first
 * show or dismiss inflates the layout and binds the adapter to the shared list. A background tap
 * reports onResult(false) to the listener, and onTouchEvent consumes touches, only while
 * inDislikeMode is set.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.common.MaskOption;
import com.ss.android.ugc.aweme.carplay.common.MaskOptionAdapter;
import com.ss.android.ugc.aweme.carplay.common.widget.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DisLikeAwemeLayout extends FrameLayout {
    private FrameLayout bgCover;
    private LinearLayout titleAndOptions;
    private final Context context;
    private MaskOptionAdapter optionsAdapter;
    private final List<MaskOption> options = new ArrayList(5);
    /**
     * Public and also set through setInDislikeMode; it gates both the background-tap result and
     * touch consumption.
     */
    public boolean inDislikeMode;
    DisLikeListener listener;

    public DisLikeAwemeLayout(Context context) {
        this(context, null);
    }

    public DisLikeAwemeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisLikeAwemeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void hide() {
        setVisibility(GONE);
    }

    public interface DisLikeListener {
        void onResult(boolean confirm);
    }

    /**
     * The body runs once, guarded by bgCover and the child count. View.inflate with this as root
     * returns this layout, so its click listener covers taps outside the options. The adapter
     * copies the listener here, so a listener set afterwards does not reach it.
     */
    private void ensureInflated() {
        if (this.bgCover == null && getChildCount() == 0) {
            View v = View.inflate(this.context, R.layout.aweme_mask_layer_layout, this);
            this.bgCover = (FrameLayout) findViewById(R.id.dislike_bg_cover);
            RecyclerView optionsList = (RecyclerView) findViewById(R.id.mask_options_list_view);
            this.titleAndOptions = (LinearLayout) findViewById(R.id.title_and_options_container);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DisLikeListener listener = DisLikeAwemeLayout.this.listener;
                    if (listener != null && DisLikeAwemeLayout.this.inDislikeMode) {
                        listener.onResult(false);
                    }
                }
            });
            optionsList.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
            optionsList.addItemDecoration(new SpacingItemDecoration(12));
            optionsList.setItemAnimator(new DefaultItemAnimator());
            this.optionsAdapter = new MaskOptionAdapter(this.context, this.options);
            MaskOptionAdapter optionsAdapter = this.optionsAdapter;
            optionsAdapter.dislikeListener = this.listener;
            optionsList.setAdapter(optionsAdapter);
        }
    }

    /**
     * Rebuilds the list from scratch in a fixed order, types 3, 4 and then 5, each only when its
     * flag is set; all false leaves it empty. It does not notify the adapter, so call it before
     * show, which does.
     */
    public final void updateOptions(boolean canDip, boolean isAutoPlaying, boolean isCommercial) {
        this.options.clear();
        if (canDip) {
            this.options.add(new MaskOption(3, R.drawable.icon_press_no_insteresting,
                    R.string.car_play_no_interesting));
        }
        if (isAutoPlaying) {
            this.options.add(
                    new MaskOption(4, R.drawable.icon_new_press_autoplay, R.string.carousel));
        }
        if (isCommercial) {
            this.options.add(new MaskOption(5, R.drawable.icon_press_report, R.string.report));
        }
    }

    public final void show() {
        ensureInflated();
        setVisibility(View.VISIBLE);
        // The adapter is refreshed here, after inflation, so options set by an earlier
        // updateOptions appear before the 150 ms cover fade and 300 ms options fade start.
        this.optionsAdapter.notifyDataSetChanged();
        this.bgCover.setAlpha(0.0f);
        this.titleAndOptions.setAlpha(0.0f);
        this.bgCover.animate().alpha(1.0f).setDuration(150).withLayer()
                .withStartAction(
                        this.titleAndOptions.animate().alpha(1.0f).setDuration(300).withLayer()::start).start();
    }

    public final void dismiss() {
        ensureInflated();
        this.bgCover.setAlpha(1.0f);
        this.titleAndOptions.setAlpha(1.0f);
        // The 150 ms cover fade starts the 200 ms options fade, whose end action sets the view
        // GONE, so hiding waits for the longer fade.
        this.bgCover.animate().alpha(0.0f).setDuration(150).withLayer()
                .withStartAction(
                        this.titleAndOptions.animate().alpha(0.0f).setDuration(200).withLayer().withEndAction(
                                () -> hide())::start).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("DisLikeAwemeLayout", "onTouchEvent" + event.getAction());
        // Outside dislike mode it returns false so touches reach views below; in the mode it
        // blocks parent interception and lets FrameLayout handle the event.
        if (!this.inDislikeMode) {
            return false;
        }
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }

    public void setInDislikeMode(boolean inDislikeMode) {
        this.inDislikeMode = inDislikeMode;
    }

    public void setListener(DisLikeListener listener) {
        this.listener = listener;
    }
}
